/*
 * Shows the about-us screen: onCreateView inflates fragment_about_academy and binds its three text
 * views. Nothing here writes to those views afterwards, so all of the wording comes from the
 * layout.
 */
package comp.reknotsolpvt.educsatlive.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import comp.reknotsolpvt.educsatlive.R;

/**
 * The "aboutus" section: the academy's text and contact lines, all held by the layout.
 */
public class AboutAcademyFragment extends BaseFragment {
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.tv_con1)
    TextView tv_con1;
    @BindView(R.id.tv_con2)
    TextView tv_con2;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_about_academy, container, false);
        ButterKnife.bind(this, view);
        return view;
    }
}
