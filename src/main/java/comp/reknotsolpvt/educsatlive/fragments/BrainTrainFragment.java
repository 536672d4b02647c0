/*
 * Shows a menu of three tiles, and each tap opens its own screen through
 * BaseFragment.showFragment. onCreateView binds the tiles, calls setupViews and then makes this
 * fragment the click listener of all three.
 */
package comp.reknotsolpvt.educsatlive.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import comp.reknotsolpvt.educsatlive.R;

public class BrainTrainFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.ll_tricky_quest)
    LinearLayout llTrickyQuest;
    @BindView(R.id.ll_time_challenge)
    LinearLayout llTimeChallenge;
    @BindView(R.id.ll_daily_formula)
    LinearLayout llDailyFormula;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_braintrain, container, false);
        ButterKnife.bind(this, view);

        setupViews(view);

        setClickListeners();
        return view;
    }


    private void setClickListeners() {
        llTrickyQuest.setOnClickListener(this);
        llTimeChallenge.setOnClickListener(this);
        llDailyFormula.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // Picks the screen by the clicked view's id; any other id does nothing.
        switch (v.getId()) {

            case R.id.ll_tricky_quest:

                // Each tap makes a new fragment instance, so no state carries over from an earlier
                // visit.
                showFragment(new TrickyQuestionFragment(),true);

                break;
            case R.id.ll_time_challenge:

                showFragment(new TimeChallengeFragment(), true);

                break;
            case R.id.ll_daily_formula:

                showFragment(new DailyFormulaFragment(), true);

                break;
        }

    }

    private void setupViews(View groupView) {


    }


}
