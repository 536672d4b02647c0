/*
 * Shows the publication layout and opens a fixed product page in WebViewPublicationActivity when
 * its one bound row is tapped. onCreateView binds the row and registers this fragment as the row's
 * click listener.
 */
package comp.reknotsolpvt.educsatlive.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import comp.reknotsolpvt.educsatlive.R;
import comp.reknotsolpvt.educsatlive.WebViewPublicationActivity;

public class PuvblicationFragment extends BaseFragment implements View.OnClickListener {
  @BindView(R.id.ll_saravprashna) LinearLayout ll_saravprashna;

  @Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.layout_publication, container, false);
    ButterKnife.bind(this, view);
    setUpViews(view);
    bindListeners();
    return view;
  }
  /**
   * Without this registration, taps on the row would never reach onClick.
   */
  private void bindListeners() {
    ll_saravprashna.setOnClickListener(this);
  }

  @Override public void onClick(View view) {
    switch (view.getId()) {
      case R.id.ll_saravprashna:
        // Passes fromFormula, fromNotes set to "publication", and a fixed url as extras.
        // ll_saravprashna is the only registered view, so this is the only case.
        startActivity(new Intent(getActivity(), WebViewPublicationActivity.class).putExtra("fromFormula", "fromFormula").putExtra("fromNotes", "publication").putExtra("url", "https://shop.example/publisher/csat-book"));
    }
  }

  private void setUpViews(View view) {
  }
}
