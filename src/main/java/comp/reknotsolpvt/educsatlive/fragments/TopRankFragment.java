/*
 * Shows a ranking list inside a dialog fragment, fetched from the server for one test or time
 * challenge. onCreateView binds the views, and setupView prepares the RecyclerView and reads the
 * toPerform argument into mode; loadRankings then posts the request. The mode decides which method
 * and id key are sent, and it is also handed to RankAdapter along with the rows. The reply is
 * deserialized from its data field and shown, or else the no-data text is revealed. onStart widens
 * the dialog window to full width.
 */
package comp.reknotsolpvt.educsatlive.fragments;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import comp.reknotsolpvt.educsatlive.adapter.RankAdapter;
import comp.reknotsolpvt.educsatlive.constants.UrlConstant;
import comp.reknotsolpvt.educsatlive.model.DeserializeUtils;
import comp.reknotsolpvt.educsatlive.model.RankList;
import comp.reknotsolpvt.educsatlive.networkUtils.CustomVolleyPostRequestWithApplicationJson;

import java.util.List;

import org.json.JSONObject;

public class TopRankFragment extends DialogFragment implements  View.OnClickListener {

    @BindView(R.id.recylv_subject)
    RecyclerView recylvSubject;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;

    /**
     * Makes the first showProgress call always create a dialog.
     */
    boolean firstLoad=true;
    ProgressDialog loadingDialog;

    /**
     * Null until a successful reply is deserialized.
     */
    List<RankList> rankList=null;
    /**
     * Empty means a test ranking; any other value asks for a time-challenge ranking and is passed
     * on to RankAdapter.
     */
    private String mode="";

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.layout_rank_fragment, viewGroup, false);
        ButterKnife.bind(this, view);
        // setupView must run before the request is built, because fetchRankings chooses its method
        // from mode, which setupView fills.
        setupView(view);
        loadRankings();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog is null when the fragment is shown as an ordinary embedded fragment, so the
        // window is resized only when it is shown as a dialog.
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Full width, with the height fitted to the content.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void setupView(View view) {
        recylvSubject.setLayoutManager(new LinearLayoutManager(AppContext.getAppContext()));
        recylvSubject.setItemAnimator(new DefaultItemAnimator());
        recylvSubject.setNestedScrollingEnabled(false);
        // A missing toPerform key yields "", which selects the test ranking.
        mode=getArguments().getString("toPerform","");
    }


    private void loadRankings() {
        fetchRankings();
    }

    private void showRankings(List<RankList> rankLists) {

        // A new adapter is built for every reply and given the current mode.
        RankAdapter rankAdapter = new RankAdapter(rankLists,mode);
        recylvSubject.setAdapter(rankAdapter);
        rankAdapter.notifyDataSetChanged();

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }

    protected void fetchRankings() {
        showProgress();
        try {

            String url = UrlConstant.authUrl;
            JSONObject jsonBodyObj = new JSONObject();
            // Both branches read the same testId argument but send it under different keys: mId
            // for testranking and btqId for tcranking.
            if(TextUtils.isEmpty(mode)) {
                jsonBodyObj.put("method", "testranking");
                jsonBodyObj.put("mId", getArguments().get("testId"));
            }else{
                jsonBodyObj.put("method", "tcranking");
                jsonBodyObj.put("btqId", getArguments().get("testId"));
            }
            CustomVolleyPostRequestWithApplicationJson customVolleyPostRequest = new CustomVolleyPostRequestWithApplicationJson(Request.Method.POST, url, jsonBodyObj.toString(), new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {

                    handleResponse(response);

                }

                private void handleResponse(String response) {

                    // Hidden before parsing, so the dialog closes even if the reply is malformed.
                    hideProgress();

                    try {
                        JSONObject result = new JSONObject(response);

                        String success = result.getString("success");
                        // A success value other than "true" leaves both the list and the no-data
                        // text unchanged.
                        if (success.equalsIgnoreCase("true")) {

                            // The data field is read as a string and handed to DeserializeUtils; a
                            // null result shows the no-data text.
                            rankList = DeserializeUtils.deserializeRankListResponse(result.getString("data"));
                            if (rankList != null) {
                                tvNoData.setVisibility(View.GONE);

                                showRankings(rankList);
                            } else {

                                tvNoData.setVisibility(View.VISIBLE);
                            }
                        }

                    } catch (Exception e) {

                        // A missing field or malformed JSON shows the no-data text.
                        tvNoData.setVisibility(View.VISIBLE);
                    }

                }

            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    hideProgress();

                    // Any Volley failure shows the same connection message, and the list stays
                    // empty.
                    Toast.makeText(AppContext.getAppContext(), AppContext.getAppContext().getResources().getString(R.string.internet_conn), Toast.LENGTH_LONG).show();

                }
            });

            customVolleyPostRequest.setShouldCache(false);

            // Up to 30000 ms per attempt, with Volley's default retries and backoff.
            customVolleyPostRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            customVolleyPostRequest.addToRequestQueue(customVolleyPostRequest, url);
        } catch (Exception e) {
        }
    }

    /**
     * The first call always shows a dialog; later calls keep one that is still showing or
     * otherwise open a new one.
     */
    public void showProgress() {
        if (firstLoad) {
            loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait.", true);
            firstLoad = false;
        } else if (loadingDialog != null && loadingDialog.isShowing())
            ;
        else if (loadingDialog.isShowing())
            ;
        else {
            loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait.", true);
        }

    }

    public void hideProgress() {
        if (loadingDialog != null)
            loadingDialog.dismiss();
    }

    @Override
    public void onDestroyView() {
        // A dialog still showing would outlive this screen.
        hideProgress();
        super.onDestroyView();
    }
}
