/*
 * Lists chapters fetched from the server with method "listofchap" in a RecyclerView. Tapping one
 * opens either a notes list or a question screen. The choice depends on the "fromWhich" argument:
 * notes when it is "notes", questions otherwise. The fetched chapters are kept in a field so the
 * selection callback can index into it by position, and the adapter reports taps through the
 * SubjectInterface callback. A progress dialog covers the fetch, and a no-data label is shown when
 * nothing usable comes back.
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
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;

import comp.reknotsolpvt.educsatlive.AppContext;
import comp.reknotsolpvt.educsatlive.R;
import comp.reknotsolpvt.educsatlive.adapter.SubjectAdapter;
import comp.reknotsolpvt.educsatlive.constants.UrlConstant;
import comp.reknotsolpvt.educsatlive.interfaces.SubjectInterface;
import comp.reknotsolpvt.educsatlive.model.ChaptList;
import comp.reknotsolpvt.educsatlive.model.DeserializeUtils;
import comp.reknotsolpvt.educsatlive.networkUtils.CustomVolleyPostRequestWithApplicationJson;

import java.util.List;

import org.json.JSONObject;

public class SubjectFragment extends BaseFragment implements
        View.OnClickListener, SubjectInterface {

    ProgressDialog progressDialog;
    boolean firstLoad=true;

    @BindView(R.id.recylv_subject)
    RecyclerView recylvSubject;

    @BindView(R.id.tv_no_data)
    TextView tvNoData;

    /**
     * Set by the fetch response. onSubjectSelected indexes into it with the tapped position.
     */
    List<ChaptList> chapters=null;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(
                R.layout.layout_subject_fragment, container, false);
        ButterKnife.bind(this, rootView);

        // The layout manager is set before any adapter is attached. Nested scrolling is turned off
        // on the list.
        setupRecyclerView(rootView);
        loadChapters();

        return rootView;

    }

    @Override
    public void onResume(){
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void setupRecyclerView(View rootView){
        recylvSubject.setLayoutManager(new LinearLayoutManager(getContext()));
        recylvSubject.setItemAnimator(new DefaultItemAnimator());
        recylvSubject.setNestedScrollingEnabled(false);
    }

    private void loadChapters(){

        fetchChapters();
    }

    /**
     * The adapter is given the mode "notes" only when the "fromWhich" argument, trimmed, equals
     * "notes" ignoring case; for example " Notes " counts. Any other value, or no arguments at
     * all, gives "". A new adapter replaces the old one on each call.
     */
    private void showChapters(List<ChaptList> chapters){
        SubjectAdapter adapter=null;
        if(getArguments()!=null &&
                getArguments().get("fromWhich")!=null && getArguments().get("fromWhich").toString().trim().length()>0 &&
                (getArguments().get("fromWhich").toString().trim().equalsIgnoreCase("notes"))){
            adapter = new SubjectAdapter(this, chapters, "notes");

        }
        else{
            adapter = new SubjectAdapter(this, chapters, "");

        }

        recylvSubject.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {


        }
    }

    /**
     * The chapter ID and title placed in the bundle come from chapters at position. The next
     * screen is chosen with the same "fromWhich" test that showChapters uses.
     */
    @Override
    public void onSubjectSelected(int position, String name){

        Bundle b=new Bundle();
        b.putString("chapId",chapters.get(position).getChapid());
        b.putString("testTitle",chapters.get(position).getName());
        if(getArguments()!=null &&
                getArguments().get("fromWhich")!=null && getArguments().get("fromWhich").toString().trim().length()>0 &&
                (getArguments().get("fromWhich").toString().trim().equalsIgnoreCase("notes"))){
            NotesListFragment notesListFragment=new NotesListFragment();
            notesListFragment.setArguments(b);
            replaceFragment(notesListFragment,true);
        }
        else {
            QuestionFragment questionFragment = new QuestionFragment();
            questionFragment.setArguments(b);
            replaceFragment(questionFragment,true);
        }

    }

    /**
     * On success it deserializes the "data" array into chapters and shows it. A null result or any
     * parse failure shows the no-data label. When "success" is not "true", the label is left as it
     * was.
     */
    protected void fetchChapters(){
        showProgress();
        try {
            final String urlFetchChapters = UrlConstant.authUrl;

            final JSONObject jsonObject = new JSONObject();
            jsonObject.put("method","listofchap");

            CustomVolleyPostRequestWithApplicationJson jsonObjReq = new CustomVolleyPostRequestWithApplicationJson(Request.Method.POST,
                    urlFetchChapters, jsonObject.toString(), new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {

                    handleResponse(response);
                }

                public void handleResponse(String response) {
                    hideProgress();
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String flag = jsonObject.getString("success");
                        if(flag.equalsIgnoreCase("true")){
                            chapters= DeserializeUtils.deserializeChapterListResponse(jsonObject.getString("data"));
                            if(chapters!=null){
                                tvNoData.setVisibility(View.GONE);
                                showChapters(chapters);
                            }
                            else{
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
                    // hide the progress dialog
                    hideProgress();
                    Toast.makeText(AppContext.getAppContext(), AppContext.getAppContext().getResources().getString(R.string.internet_conn), Toast.LENGTH_LONG).show();
                }
            }
            );
            // Caching is turned off, and each attempt is given 30000 ms with Volley's default
            // retry count and backoff multiplier.
            jsonObjReq.setShouldCache(false);
            //set the time interval
            int socketTimeout = 30000;//30 seconds
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            jsonObjReq.setRetryPolicy(policy);
            jsonObjReq.addToRequestQueue(jsonObjReq, urlFetchChapters);
        }catch(Exception e){

        }

    }


    /**
     * The first call creates the dialog. Later calls create one only if the current dialog is not
     * showing.
     */
    public void showProgress(){
        // Shows the dialog on first use, afterwards only when it is not already showing
        if(firstLoad){
            progressDialog = ProgressDialog.show(getActivity(), "",
                    "Please wait.", true);
            firstLoad =false;
        } else
        if(progressDialog!=null && progressDialog.isShowing()){

        }
        else if( !progressDialog.isShowing()){
            progressDialog = ProgressDialog.show(getActivity(), "",
                    "Please wait.", true);

        }
    }

    /**
     * Does nothing until a dialog has been created.
     */
    public void hideProgress(){
        if(progressDialog!=null){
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
