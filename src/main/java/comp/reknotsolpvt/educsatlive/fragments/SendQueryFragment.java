/*
 * Shows an inquiry form and sends it to the server as a JSON POST with method "userinquiry". When
 * the view is created it first requests the district list with method "listofdist" and fills a
 * spinner with the names. Both requests go to UrlConstant.authUrl, have caching turned off and use
 * a 30-second timeout. The fragment holds two parallel lists: the spinner shows districtNames, and
 * on submit the selected spinner position is used as an index into districts to pick the ID that
 * is sent. One progress dialog is shown before each request and dismissed when a response or error
 * arrives, and again when the view is destroyed. A successful submission shows a toast and backs
 * out of the screen.
 */
package comp.reknotsolpvt.educsatlive.fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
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
import comp.reknotsolpvt.educsatlive.constants.UrlConstant;
import comp.reknotsolpvt.educsatlive.model.DeserializeUtils;
import comp.reknotsolpvt.educsatlive.model.DistrictList;
import comp.reknotsolpvt.educsatlive.networkUtils.CustomVolleyPostRequestWithApplicationJson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SendQueryFragment extends BaseFragment{

    /**
     * firstLoad stays true until the first dialog is created, so showProgress can tell whether
     * progressDialog has ever been set.
     */
    ProgressDialog progressDialog;
    boolean firstLoad=true;

    @BindView(R.id.btn_next)
    CardView btnNext;

    @BindView(R.id.edt_name)
    TextInputEditText edt_name;

    @BindView(R.id.edt_mobile_number)
    TextInputEditText edt_mobile_number;

    @BindView(R.id.edt_foccupation)
    TextInputEditText edt_foccupation;

    @BindView(R.id.edt_education)
    TextInputEditText edt_education;

    @BindView(R.id.edt_age)
    TextInputEditText edt_age;

    @BindView(R.id.edt_district)
    TextInputEditText edt_district;

    @BindView(R.id.edt_address)
    TextInputEditText edt_address;

    @BindView(R.id.distspinner)
    Spinner distspinner;
    /**
     * districtNames is rebuilt by walking districts in order, so position i in the spinner matches
     * districts.get(i), which submitQuery depends on.
     */
    List<DistrictList> districts=null;
    ArrayList<String> districtNames=new ArrayList<>();




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.layout_send_query, container, false);
        // Binding has to come first, because onViewReady and setupSubmitButton both use the bound
        // views.
        ButterKnife.bind(this, rootView);
            onViewReady(rootView);
        setupSubmitButton();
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


    /**
     * The fetch runs in the background, so the spinner stays empty until its response arrives.
     */
    private void onViewReady(View view){
        fetchDistricts();
    }

    /**
     * A new adapter is built over districtNames each time the list loads. It uses getActivity(),
     * so it needs the fragment to still be attached.
     */
    private void populateDistrictSpinner(){
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_spinner_item, districtNames);

        // Drop down layout style
        dataAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);

        // attaching data adapter to spinner
        distspinner.setAdapter(dataAdapter);
    }
    private void setupSubmitButton(){
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the name and mobile number are checked, and both are trimmed first. An
                // empty name is rejected. A mobile number shorter than 10 characters is rejected
                // too; for example " 98765 " trims to 5 characters. The first failed check shows a
                // toast and stops, and submitQuery runs only when both checks pass.
                if(edt_name.getText().toString().trim().equalsIgnoreCase("")){
                    Toast.makeText(SendQueryFragment.this.getActivity(),"Please enter name",Toast.LENGTH_LONG).show();
                    return;
                }
                if(edt_mobile_number.getText().toString().trim().equalsIgnoreCase("") || edt_mobile_number.getText().toString().trim().length() <10){
                    Toast.makeText(SendQueryFragment.this.getActivity(),"please enter correct mobile number",Toast.LENGTH_LONG).show();
                    return;
                }
                submitQuery();

            }
        });
    }

    /**
     * Field values are sent as typed, without trimming.
     */
    private void submitQuery(){
        showProgress();
        try {
            final String url = UrlConstant.authUrl;

            final JSONObject jsonObject = new JSONObject();
            jsonObject.put("method","userinquiry");
            jsonObject.put("name",edt_name.getText().toString());
            jsonObject.put("mobileNo",edt_mobile_number.getText().toString());
            jsonObject.put("fatheroccupation",edt_foccupation.getText().toString());
            jsonObject.put("education",edt_education.getText().toString());
            jsonObject.put("age",edt_age.getText().toString());
            // When names have been loaded, the spinner's selected position picks the entry in
            // districts. If that entry is null, no districtId key is added. When no names were
            // loaded, the fixed value "21" is sent instead.
            if (districtNames != null && districtNames.size()>0) {
                if(districts.get(distspinner.getSelectedItemPosition())!=null) {
                    jsonObject.put("districtId", districts.get(distspinner.getSelectedItemPosition()).getDistId());
                }
            }else{
                jsonObject.put("districtId", "21");
            }

            jsonObject.put("address", edt_address.getText().toString());

            CustomVolleyPostRequestWithApplicationJson jsonObjReq = new CustomVolleyPostRequestWithApplicationJson(Request.Method.POST,
                    url, jsonObject.toString(), new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {

                    handleResponse(response);
                }

                // The "success" field is compared to "true" ignoring case. For any other value, or
                // if parsing fails, the dialog is only hidden and the form stays open with no
                // message.
                public void handleResponse(String response) {
                    hideProgress();
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String flag = jsonObject.getString("success");
                        if(flag.equalsIgnoreCase("true")){
                            Toast.makeText(SendQueryFragment.this.getActivity(),"Your Rrquest Submited successfuly,\nWe will get back to you shortly",Toast.LENGTH_LONG).show();
                            // Backing out closes this screen once the inquiry has been accepted.
                            SendQueryFragment.this.getActivity().onBackPressed();
                        }

                    } catch (Exception e) {

                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // hide the progress dialog
                    hideProgress();
                    // The error toast uses the application-wide context from AppContext rather
                    // than getActivity().
                    Toast.makeText(AppContext.getAppContext(), AppContext.getAppContext().getResources().getString(R.string.internet_conn), Toast.LENGTH_LONG).show();
                }
            }
            );
            // Caching is turned off so every submission reaches the server. The retry policy
            // allows 30000 ms per attempt, with Volley's default retry count and backoff
            // multiplier.
            jsonObjReq.setShouldCache(false);
            //set the time interval
            int socketTimeout = 30000;//30 seconds
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            jsonObjReq.setRetryPolicy(policy);
            jsonObjReq.addToRequestQueue(jsonObjReq, url);
        }catch(Exception e){
            // If building the JSON or the request throws, the dialog is hidden and nothing is
            // sent.
            hideProgress();
        }

    }
    /**
     * Requests the district list. On success it replaces districts with the deserialized "data"
     * array, rebuilds the names and refreshes the spinner.
     */
    protected void fetchDistricts(){
        showProgress();
        try {
            final String url = UrlConstant.authUrl;

            final JSONObject jsonObject = new JSONObject();
            jsonObject.put("method","listofdist");
            CustomVolleyPostRequestWithApplicationJson jsonObjReq = new CustomVolleyPostRequestWithApplicationJson(Request.Method.POST,
                    url, jsonObject.toString(), new Response.Listener<String>() {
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
                            districts= DeserializeUtils.deserializeDistrictListResponse(jsonObject.getString("data"));
                            if(districts!=null){
                                // The names are cleared before refilling, so a second load does
                                // not duplicate them.
                                districtNames.clear();
                                for(DistrictList d:districts){
                                    districtNames.add(d.getDistName());
                                }
                                populateDistrictSpinner();
                            }

                        }

                    } catch (Exception e) {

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
            jsonObjReq.setShouldCache(false);
            //set the time interval
            int socketTimeout = 30000;//30 seconds
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            jsonObjReq.setRetryPolicy(policy);
            jsonObjReq.addToRequestQueue(jsonObjReq, url);
        }catch(Exception e){

        }

    }


    /**
     * The first call creates the dialog. Later calls create a new one only when the current one is
     * not showing, so requests that overlap share one dialog. For example, if the form is
     * submitted while the district fetch still shows it, no second dialog appears.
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
     * Dismisses the most recently created dialog. Before the first showProgress call
     * progressDialog is null, and this does nothing.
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
