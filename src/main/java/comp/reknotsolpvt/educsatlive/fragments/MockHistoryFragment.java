/*
 * Shows the signed-in user's past mock tests as a list loaded from the server, and sends taps on
 * an entry to a question screen or a rank dialog. Creating the view binds the layout, sets up the
 * RecyclerView and posts a JSON request that carries the stored userId. The response listener
 * turns the data field into testHistoryList and gives that list to a new MockHistoryAdapter. A
 * progress dialog opens before the request and closes on a response, on an error and when the view
 * is destroyed. onHistoryChanged reads testHistoryList at the adapter's position, so it depends on
 * the same response that built the adapter.
 */
package comp.reknotsolpvt.educsatlive.fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import comp.reknotsolpvt.educsatlive.AppContext;
import comp.reknotsolpvt.educsatlive.R;
import comp.reknotsolpvt.educsatlive.adapter.MockHistoryAdapter;
import comp.reknotsolpvt.educsatlive.constants.UrlConstant;
import comp.reknotsolpvt.educsatlive.interfaces.MockHistoryInteface;
import comp.reknotsolpvt.educsatlive.model.DeserializeUtils;
import comp.reknotsolpvt.educsatlive.model.TestHistoryList;
import comp.reknotsolpvt.educsatlive.networkUtils.CustomVolleyPostRequestWithApplicationJson;

import java.util.List;

import org.json.JSONObject;

public class MockHistoryFragment extends BaseFragment implements View.OnClickListener, MockHistoryInteface {
  @BindView(R.id.recylv_subject) RecyclerView recylvSubject;
  @BindView(R.id.tv_no_data) TextView tvNoData;
  ProgressDialog progressDialog;
  /**
   * Stays true until the first showProgress call, so that first call always creates a dialog
   * without checking the current one.
   */
  boolean firstLoad = true;
  /**
   * Stays null until a successful response is parsed. After that it is the same list the adapter
   * displays, so adapter positions index straight into it.
   */
  List<TestHistoryList> testHistoryList = null;

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    View view = inflater.inflate(R.layout.layout_mock_history_fragment, container, false);
    // Must run before setUpRecycler, which uses recylvSubject; the binding fills the annotated
    // fields from the inflated view.
    ButterKnife.bind(this, view);
    setUpRecycler(view);
    // Starts a new network fetch every time the view is created, including when it is recreated
    // from the back stack.
    loadData();
    return view;
  }

  @Override public void onResume() {
    super.onResume();
  }

  @Override public void onPause() {
    super.onPause();
  }

  private void setUpRecycler(View view) {
    recylvSubject.setLayoutManager(new LinearLayoutManager(getContext()));
    recylvSubject.setItemAnimator(new DefaultItemAnimator());
    // The RecyclerView does not pass nested-scroll events to a scrolling parent, so any enclosing
    // scroll container handles scrolling.
    recylvSubject.setNestedScrollingEnabled(false);
  }

  private void loadData() {
    fetchHistory();
  }

  private void showHistory(List<TestHistoryList> testHistoryList) {
    // Builds a fresh adapter for each result instead of updating an old one, and passes this
    // fragment, which implements MockHistoryInteface, along with the list.
    MockHistoryAdapter mockHistoryAdapter = new MockHistoryAdapter(MockHistoryFragment.this, testHistoryList);
    recylvSubject.setAdapter(mockHistoryAdapter);

    mockHistoryAdapter.notifyDataSetChanged();
  }

  @Override public void onClick(View view) {
  }

  protected void fetchHistory() {
    showProgress();
    try {
      // Sends an empty string when no userId has been stored; the request still goes out.
      String userId = PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("userId", "");
      String url = UrlConstant.authUrl;
      JSONObject jsonObject = new JSONObject();
      jsonObject.put("method", "testhistory");
      jsonObject.put("userId", userId);

      // The body is the JSON text {"method":"testhistory","userId":...}, and the listener treats
      // the delivered response object as a String.
      CustomVolleyPostRequestWithApplicationJson postRequestWithApplicationJson = new CustomVolleyPostRequestWithApplicationJson(Request.Method.POST, url, jsonObject.toString(), new Response.Listener() {
        @Override public void onResponse(Object response) {
          parseResponse((String) response);
        }

        public void parseResponse(String result) {
          // Runs before any parsing, so the dialog closes even when the body is not valid JSON.
          hideProgress();
          try {
            JSONObject responseObject = new JSONObject(result);
            // A missing success key throws and lands in the catch below, which shows the
            // empty-data message.
            String success = responseObject.getString("success");
            if (success.equalsIgnoreCase("true")) {
              // The data value is read as a string and parsed a second time by the deserializer.
              String data = responseObject.getString("data");
              testHistoryList = DeserializeUtils.deserializeHistoryTestListResponse(data);
              // A null result means there is nothing to show. A non-null but empty list still
              // hides the message and sets an adapter with no rows.
              if (testHistoryList != null) {
                tvNoData.setVisibility(View.GONE);
                showHistory(testHistoryList);
              } else {
                tvNoData.setVisibility(View.VISIBLE);
              }
            }
          } catch (Exception e) {
            // Any failure from JSON parsing, deserializing or adapter setup ends here.
            tvNoData.setVisibility(View.VISIBLE);
          }
        }
      }, new Response.ErrorListener() {
        @Override public void onErrorResponse(VolleyError error) {
          // On a network error only the dialog is closed and a toast appears; tvNoData keeps its
          // current visibility.
          hideProgress();
          Toast.makeText(AppContext.getAppContext(), AppContext.getAppContext().getResources().getString(R.string.internet_conn), Toast.LENGTH_LONG).show();
        }
      });
      // Caching is turned off so each fetch asks the server again.
      postRequestWithApplicationJson.setShouldCache(false);
      // Sets a 30000 ms initial timeout and keeps Volley's default retry count and backoff
      // multiplier.
      postRequestWithApplicationJson.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
      postRequestWithApplicationJson.addToRequestQueue(postRequestWithApplicationJson, url);
    } catch (Exception e) {
    }
  }

  /**
   * On later calls a new dialog is created only when the last one has stopped showing, so repeated
   * calls do not stack dialogs.
   */
  public void showProgress() {
    if (firstLoad) {
      progressDialog = ProgressDialog.show(getActivity(), "", "Please wait.", true);
      firstLoad = false;
    } else if (progressDialog == null || !progressDialog.isShowing()) {
      if (!progressDialog.isShowing()) {
        progressDialog = ProgressDialog.show(getActivity(), "", "Please wait.", true);
      }
    }
  }

  /**
   * Dismisses whichever dialog showProgress created last; before the first showProgress call it
   * does nothing.
   */
  public void hideProgress() {
    if (progressDialog != null)
      progressDialog.dismiss();
  }

  @Override
  public void onDestroyView() {
    // A dialog still showing would outlive this screen.
    hideProgress();
    super.onDestroyView();
  }

  /**
   * action 0 asks to open the test's questions; any other value opens the top-rank dialog.
   * position must be valid in testHistoryList.
   */
  @Override public void onHistoryChanged(int position, int action) {
    if (action == 0) {
      final Bundle argument = new Bundle();
      argument.putBoolean("fromMockHistory", true);
      argument.putString("testId", testHistoryList.get(position).getId());
      argument.putString("testTitle", testHistoryList.get(position).getTitle());

      // Only an isdue value that equals "1" after trimming opens the questions; null, "0" or any
      // other value shows the end-date toast. For example, " 1 " passes.
      if (testHistoryList.get(position).getIsdue() != null && testHistoryList.get(position).getIsdue().trim().equalsIgnoreCase("1")) {
        QuestionFragment questionFragment = new QuestionFragment();
        questionFragment.setArguments(argument);
        // The arguments carry fromMockHistory=true, testId and testTitle from the tapped entry.
        replaceFragment(questionFragment, true, "fromMock");
      } else {
        Toast.makeText(AppContext.getAppContext(), "Answer will be visible after " + testHistoryList.get(position).getEndate(), Toast.LENGTH_LONG).show();
      }
    } else {
      // The rank dialog receives only fromMockHistory and testId, with no title.
      final Bundle argument = new Bundle();
      argument.putBoolean("fromMockHistory", true);
      argument.putString("testId", testHistoryList.get(position).getId());

      TopRankFragment newFragment = new TopRankFragment();
      newFragment.setArguments(argument);
      // Sets a title-less style on the dialog fragment before it is shown.
      newFragment.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
      newFragment.show(getActivity().getSupportFragmentManager(), "");
    }
  }
}
