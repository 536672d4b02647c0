/*
 * Fetches the list of formulas with method listofformula and shows it in a RecyclerView through
 * FormulaAdapter, showing tvNoData whenever nothing usable arrives. Tapping an item starts
 * WebViewActivity with a "url" extra built from that formula's id and a "fromFormula" marker.
 * formulaList is both the list given to the adapter and the list onSubjectSelected indexes into,
 * so the two stay in step. showProgress and hideProgress share progressDialog and firstLoad.
 */
package comp.reknotsolpvt.educsatlive.fragments;

import android.app.ProgressDialog;
import android.content.Intent;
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
import comp.reknotsolpvt.educsatlive.WebViewActivity;
import comp.reknotsolpvt.educsatlive.adapter.FormulaAdapter;
import comp.reknotsolpvt.educsatlive.constants.UrlConstant;
import comp.reknotsolpvt.educsatlive.interfaces.SubjectInterface;
import comp.reknotsolpvt.educsatlive.model.DeserializeUtils;
import comp.reknotsolpvt.educsatlive.model.FormulaList;
import comp.reknotsolpvt.educsatlive.networkUtils.CustomVolleyPostRequestWithApplicationJson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class DailyFormulaFragment extends BaseFragment implements View.OnClickListener, SubjectInterface {

    @BindView(R.id.recylv_subject)
    RecyclerView recylvSubject;

    @BindView(R.id.tv_no_data)
    TextView tvNoData;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    ProgressDialog progressDialog;
    boolean firstLoad = true;
    /**
     * Replaced by each parsed response, so it always holds the list the adapter was last given.
     */
    List<FormulaList> formulaList = new ArrayList<>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the tricky-question layout; setupRecyclerView sets the title text.
        View groupView = inflater.inflate(R.layout.layout_trickyquest_fragment, container, false);
        ButterKnife.bind(this, groupView);

        setupRecyclerView(groupView);

        loadFormulas();
        return groupView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    private void setupRecyclerView(View view) {

        recylvSubject.setLayoutManager(new LinearLayoutManager(getContext()));
        recylvSubject.setItemAnimator(new DefaultItemAnimator());
        recylvSubject.setNestedScrollingEnabled(false);

        tvTitle.setText("Formula Daily");
    }

    private void loadFormulas() {

        fetchFormulas();
    }

    private void showFormulas(List<FormulaList> formulaList) {

        // Passing this routes item taps to onSubjectSelected.
        FormulaAdapter formulaAdapter = new FormulaAdapter(this, formulaList, "");
        recylvSubject.setAdapter(formulaAdapter);
        formulaAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    public void onSubjectSelected(int parentPos, String msg) {

        // parentPos indexes formulaList, so it must be within the list the adapter shows. For a
        // formula with id 12 the url extra is "viewformula.php?fid=12".
        startActivity(new Intent(getActivity(), WebViewActivity.class).putExtra("fromFormula", "fromFormula").putExtra("url", "viewformula.php?fid=" + formulaList.get(parentPos).getId()));
    }


    /**
     * this method used to fetch formulas detail from server
     */
    protected void fetchFormulas() {

        /*show progress dialog*/
        showProgress();
        try {

            String url = UrlConstant.authUrl;
            JSONObject json = new JSONObject();
            // The request body is {"method":"listofformula"}, sent to the same authUrl endpoint as
            // other requests.
            json.put("method", "listofformula");

            CustomVolleyPostRequestWithApplicationJson jFormulaReq = new CustomVolleyPostRequestWithApplicationJson(Request.Method.POST, url, json.toString(), new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    /*hide progress dialog*/
                    hideProgress();

                    try {
                        JSONObject jObj = new JSONObject(response);
                        // The label is shown first and hidden only once a non-null list parses. A
                        // false success flag or a parse error leaves it visible, while a non-null
                        // empty list hides it over an empty list.
                        tvNoData.setVisibility(View.VISIBLE);
                        String success = jObj.getString("success");
                        if (success.equalsIgnoreCase("true")) {

                            // A null result also overwrites formulaList with null.
                            formulaList = DeserializeUtils.deserializeFormulaList(jObj.getString("data"));
                            if (formulaList != null) {
                                tvNoData.setVisibility(View.GONE);

                                /*show formulas in recyclerview */
                                showFormulas(formulaList);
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

                    /*hide progress dialog*/
                    hideProgress();

                    // Network errors leave tvNoData as it was and only show this toast.
                    Toast.makeText(AppContext.getAppContext(), AppContext.getAppContext().getResources().getString(R.string.internet_conn), Toast.LENGTH_LONG).show();
                }
            });


            // Caching is off, so every load asks the server again.
            jFormulaReq.setShouldCache(false);
            // Uses a 30000 ms initial timeout, with Volley's default retry count and backoff
            // multiplier.
            jFormulaReq.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            jFormulaReq.addToRequestQueue(jFormulaReq, url);

        } catch (Exception e) {
        }
    }

    /**
     * The first call always shows a dialog. Later calls show one only if none exists or the last
     * was dismissed, so dialogs don't stack.
     */
    public void showProgress() {
        if (firstLoad) {
            progressDialog = ProgressDialog.show(getActivity(), "", "Please wait.", true);
            firstLoad = false;
        } else {
            if (progressDialog == null || !progressDialog.isShowing()) {
                if (progressDialog == null || !progressDialog.isShowing()) {
                    progressDialog = ProgressDialog.show(getActivity(), "", "Please wait.", true);
                }
            }
        }
    }

    /**
     * Only dismisses; the reference is kept, so the next showProgress sees !isShowing and opens a
     * new dialog.
     */
    public void hideProgress() {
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
