/*
 * Loads the tricky-question list from the server and shows it in a vertical RecyclerView.
 * onCreateView binds the views, sets up the list and title, then starts fetchQuestions. That posts
 * a JSON body naming the list method to UrlConstant.authUrl through Volley. The success listener
 * parses the reply into the questions field and hands it to a new TrickyQuestAdapter; the error
 * listener shows a connection toast. A progress dialog is shown before the request and dismissed
 * by either callback and by onDestroyView, with firstLoad steering how showProgress treats it.
 */
package comp.reknotsolpvt.educsatlive.fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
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
import comp.reknotsolpvt.educsatlive.adapter.TrickyQuestAdapter;
import comp.reknotsolpvt.educsatlive.constants.UrlConstant;
import comp.reknotsolpvt.educsatlive.interfaces.SubjectInterface;
import comp.reknotsolpvt.educsatlive.model.DeserializeUtils;
import comp.reknotsolpvt.educsatlive.model.QuestionAnswerModel;
import comp.reknotsolpvt.educsatlive.networkUtils.CustomVolleyPostRequestWithApplicationJson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class TrickyQuestionFragment extends BaseFragment implements View.OnClickListener, SubjectInterface {

    @BindView(R.id.recylv_subject)
    RecyclerView recylvSubject;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;

    /**
     * Stays true only until the first showProgress call, so that first call always builds a dialog
     * without touching progressDialog, which is still null then.
     */
    boolean firstLoad = true;

    /**
     * Replaced wholesale by each successful parse; the initial empty list is never given to an
     * adapter here.
     */
    List<QuestionAnswerModel> questions = new ArrayList<>();
    /**
     * Null until the first showProgress; hideProgress dismisses it but keeps the reference, so
     * later checks see isShowing() false.
     */
    ProgressDialog progressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding must run before setupRecycler, which reads the bound fields; the fetch starts on
        // every view creation, so a recreated view sends a fresh request.
        View view = inflater.inflate(R.layout.layout_trickyquest_fragment, container, false);
        ButterKnife.bind(this, view);
        setupRecycler(view);
        initData();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void setupRecycler(View view) {
        recylvSubject.setLayoutManager(new LinearLayoutManager(getContext()));
        recylvSubject.setItemAnimator(new DefaultItemAnimator());
        // Turning off nested scrolling stops the RecyclerView from dispatching nested scroll
        // events to a scrolling parent.
        recylvSubject.setNestedScrollingEnabled(false);
        tvTitle.setText("Tricky Question");
    }

    private void initData() {
        fetchQuestions();
    }


    @Override
    public void onSubjectSelected(int position, String subject) {

    }

    private void showQuestions(List<QuestionAnswerModel> questions) {
        // A new adapter is built on each call and receives this fragment along with the list,
        // replacing any adapter set before.
        TrickyQuestAdapter adapter = new TrickyQuestAdapter(this, questions);
        recylvSubject.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    /**
     * Shows the progress dialog first, then builds the body {"method":"listoftrickyquest"} and
     * queues a POST; the listeners run later when Volley delivers a reply or an error.
     */
    protected void fetchQuestions() {
        showProgress();
        try {
            String url = UrlConstant.authUrl;
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("method", "listoftrickyquest");
            CustomVolleyPostRequestWithApplicationJson jsonRequest = new CustomVolleyPostRequestWithApplicationJson(Request.Method.POST, url, jsonObject.toString(), new Response.Listener() {

                                                                                                                      @Override
                                                                                                                      public void onResponse(Object response) {
                                                                                                                          parseResponse((String) response);
                                                                                                                      }

                                                                                                                      public void parseResponse(String result) {
                                                                                                                          // The dialog is dismissed before parsing so it
                                                                                                                          // closes whether or not the reply parses.
                                                                                                                          hideProgress();
                                                                                                                          try {
                                                                                                                              JSONObject response = new JSONObject(result);
                                                                                                                              // The no-data view is shown up front and only hidden
                                                                                                                              // when success is "true" and deserialization returns
                                                                                                                              // a non-null list; for example {"success":"false"}
                                                                                                                              // leaves it visible and the list untouched.
                                                                                                                              tvNoData.setVisibility(View.VISIBLE);
                                                                                                                              // The comparison ignores case, so "TRUE" also
                                                                                                                              // counts; a missing "success" or "data" key makes
                                                                                                                              // getString throw, which the catch below turns into
                                                                                                                              // the no-data view.
                                                                                                                              if (response.getString("success").equalsIgnoreCase("true")) {
                                                                                                                                  questions = DeserializeUtils.deserializeQuestionListResponse(response.getString("data"));
                                                                                                                                  // A non-null but empty list still hides the no-data
                                                                                                                                  // view and shows an empty list.
                                                                                                                                  if (questions != null) {
                                                                                                                                      tvNoData.setVisibility(View.GONE);
                                                                                                                                      showQuestions(questions);
                                                                                                                                  } else {
                                                                                                                                      tvNoData.setVisibility(View.VISIBLE);
                                                                                                                                  }
                                                                                                                              }
                                                                                                                          } catch (Exception e) {
                                                                                                                              tvNoData.setVisibility(View.VISIBLE);
                                                                                                                          }
                                                                                                                      }
                                                                                                                  }, new Response.ErrorListener() {

                                                                                                                      @Override
                                                                                                                      public void onErrorResponse(VolleyError error) {
                                                                                                                          // Dismisses the dialog and shows the connection
                                                                                                                          // message through the application context rather
                                                                                                                          // than the fragment's own.
                                                                                                                          hideProgress();
                                                                                                                          Toast.makeText(AppContext.getAppContext(), AppContext.getAppContext().getResources().getString(R.string.internet_conn), Toast.LENGTH_LONG).show();
                                                                                                                      }
                                                                                                                  }
            );
            // With caching off, Volley sends every fetch to the network instead of answering from
            // its cache.
            jsonRequest.setShouldCache(false);
            // Each attempt waits 30000 ms; with Volley's default retry count and backoff
            // multiplier the timeout grows by timeout times multiplier on each retry, so one retry
            // at multiplier 1 waits 60000 ms.
            jsonRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            jsonRequest.addToRequestQueue(jsonRequest, url);

        } catch (Exception e) {
        }
    }

    /**
     * Three cases: the first call always opens a dialog; a later call while one is showing does
     * nothing, so dialogs do not stack; otherwise, such as after hideProgress, a new indeterminate
     * dialog replaces the old reference.
     */
    public void showProgress() {
        if (firstLoad) {
            progressDialog = ProgressDialog.show(getActivity(), "", "Please wait.", true);
            firstLoad = false;
        } else if (progressDialog != null && progressDialog.isShowing()) {

        } else if (!progressDialog.isShowing()) {
            progressDialog = ProgressDialog.show(getActivity(), "", "Please wait.", true);
        }

    }

    public void hideProgress() {
        // The null check lets this run before any dialog exists, for example if the view is
        // destroyed before showProgress ran.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        // A dialog still showing would outlive this screen.
        hideProgress();
        super.onDestroyView();
    }


}
