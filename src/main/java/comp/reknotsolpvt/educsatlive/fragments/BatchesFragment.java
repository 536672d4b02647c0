/*
 * Shows the list of batches from the server and turns a tap on any item into a phone-dial flow
 * behind runtime permissions. onCreateView binds the views, sets up the RecyclerView and posts one
 * request with method listofbatch. The response's data string is deserialized into batchesList and
 * handed to a new BatchesAdapter, with this fragment as its SubjectInterface callback. A tap goes
 * through BatchesFragmentPermissionsDispatcher, which calls checkAutoStartAndCall once all four
 * permissions are held, or requests them and routes the answer back through
 * onRequestPermissionsResult to the annotated handlers. showProgress and hideProgress share
 * progressDialog and firstLoad.
 */
package comp.reknotsolpvt.educsatlive.fragments;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import comp.reknotsolpvt.educsatlive.AppContext;
import comp.reknotsolpvt.educsatlive.R;
import comp.reknotsolpvt.educsatlive.adapter.BatchesAdapter;
import comp.reknotsolpvt.educsatlive.constants.UrlConstant;
import comp.reknotsolpvt.educsatlive.interfaces.SubjectInterface;
import comp.reknotsolpvt.educsatlive.model.BatchesList;
import comp.reknotsolpvt.educsatlive.model.DeserializeUtils;
import comp.reknotsolpvt.educsatlive.networkUtils.CustomVolleyPostRequestWithApplicationJson;
import comp.reknotsolpvt.educsatlive.utils.CustomROMUtils;
import comp.reknotsolpvt.educsatlive.utils.MarshmallowUtils;

import java.util.List;

import org.json.JSONObject;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

/**
 * BatchesFragmentPermissionsDispatcher in this package calls the annotated methods below directly,
 * so they must stay visible to it.
 */
@RuntimePermissions
public class BatchesFragment extends BaseFragment implements View.OnClickListener, SubjectInterface {

    @BindView(R.id.recylv_subject)
    RecyclerView recylvSubject;

    ProgressDialog progressDialog;
    /**
     * Makes the first showProgress call open a dialog without checking for an existing one.
     */
    boolean firstLoad = true;
    /**
     * Holds the last list that parsed successfully; it stays null until then.
     */
    List<BatchesList> batchesList = null;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View groupView = inflater.inflate(R.layout.layout_subject_fragment, container, false);
        ButterKnife.bind(this, groupView);

        setupRecyclerView(groupView);

        // The fetch runs on every onCreateView, so each time the view is rebuilt the list is
        // loaded again.
        loadBatches();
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
    }

    private void loadBatches() {

        fetchBatches();
    }

    private void showBatches(List<BatchesList> batchesList) {

        // A new adapter is made on each load. Passing this routes item taps to onSubjectSelected.
        BatchesAdapter batchesAdapter = new BatchesAdapter(this, batchesList);
        recylvSubject.setAdapter(batchesAdapter);
        batchesAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }

    }

    @Override
    public void onSubjectSelected(int parentPos, String link) {

        // The dispatcher checks the permissions first. parentPos and link are not used, so every
        // item starts the same dialer flow.
        BatchesFragmentPermissionsDispatcher.requestCallPermissions(this);
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in; the user still places the call.
     */
    private void callPhone() {
        Intent callIntent = new Intent(Intent.ACTION_DIAL);
        callIntent.setData(Uri.parse("tel:+910000000000"));
        startActivity(callIntent);
    }

    /**
     * this method used to fetch batches detail from server
     */
    protected void fetchBatches() {

        /*show progress dialog*/
        showProgress();
        try {

            String url = UrlConstant.authUrl;
            JSONObject json = new JSONObject();
            // The request body is {"method":"listofbatch"}. The same authUrl endpoint serves other
            // requests, told apart by this field.
            json.put("method", "listofbatch");

            CustomVolleyPostRequestWithApplicationJson jBatchReq = new CustomVolleyPostRequestWithApplicationJson(Request.Method.POST, url, json.toString(), new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    /*hide progress dialog*/
                    hideProgress();

                    try {
                        JSONObject jObj = new JSONObject(response);

                        // A missing key throws and is caught below. getString turns a JSON boolean
                        // true into "true", so a boolean and any casing of the string both pass.
                        String success = jObj.getString("success");
                        if (success.equalsIgnoreCase("true")) {

                            // If deserializing yields null, the list already on screen stays as it
                            // was.
                            batchesList = DeserializeUtils.deserializeBatchesListResponse(jObj.getString("data"));
                            if (batchesList != null) {

                                /*show batches in recyclerview */
                                showBatches(batchesList);
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    /*hide progress dialog*/
                    hideProgress();

                    // Every Volley error, timeouts included, shows this same toast once retries
                    // are used up.
                    Toast.makeText(AppContext.getAppContext(), AppContext.getAppContext().getResources().getString(R.string.internet_conn), Toast.LENGTH_LONG).show();
                }
            });


            // Caching is off, so every load asks the server again.
            jBatchReq.setShouldCache(false);
            // Uses a 30000 ms initial timeout, with Volley's default retry count and backoff
            // multiplier.
            jBatchReq.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            jBatchReq.addToRequestQueue(jBatchReq, url);

        } catch (Exception e) {
        }
    }

    /**
     * The first call always shows a dialog. Later calls show one only if none exists or the last
     * one was dismissed, so repeated calls don't stack dialogs. The final true makes the dialog
     * indeterminate.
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
     * Only dismisses; the reference is kept, and showProgress then sees !isShowing and opens a new
     * dialog.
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

    @NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CALL_PHONE})
    public void checkAutoStartAndCall() {

        // On a custom ROM, the first permitted tap stores autoStart=true and opens the autostart
        // settings instead of dialing; every later tap dials. On other ROMs every tap dials.
        if (CustomROMUtils.isCustomRom()) {

            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
            SharedPreferences.Editor editor = preferences.edit();

            if (!preferences.getBoolean("autoStart", false)) {

                editor.putBoolean("autoStart", true);
                // commit writes at once, so the flag is already saved when the settings screen
                // opens.
                editor.commit();

                CustomROMUtils.openAutoStartSettings(getActivity());
            } else {
                callPhone();
            }
        } else
            callPhone();
    }

    @OnPermissionDenied({
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CALL_PHONE
    })
    void showPermissionRationale() {
        // The dispatcher calls this when a permission was denied but may still be asked for. The
        // dialog can't be cancelled, and OK asks again, so this repeats until the user grants all
        // four or chooses never ask again.
        new AlertDialog.Builder(getActivity())
                .setPositiveButton("OK", (dialog, button) -> {
                    // Request permission again
                    BatchesFragmentPermissionsDispatcher.requestCallPermissions(BatchesFragment.this);
                })
                .setCancelable(false)
                .setMessage(getString(R.string.permission_rationale))
                .show();
    }

    @OnNeverAskAgain({
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CALL_PHONE
    })
    void openPermissionSettings() {
        // Below Marshmallow this does nothing.
        if (MarshmallowUtils.isMarshmallowOrAbove()) {
            MarshmallowUtils.openAppSettings(getActivity());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Without this forwarding the dispatcher never sees the result, so neither the call nor
        // the rationale would follow a permission prompt.
        BatchesFragmentPermissionsDispatcher.onRequestPermissionsResult(BatchesFragment.this, requestCode, grantResults);
    }


}
