/*
 * Lists mock tests fetched from the server and starts the chosen one, asking guest users for
 * profile details first. loadTestList posts a listoftest request; on success it stores the result
 * in testList and hands it to a MockTestAdapter built with this fragment as its SubjectInterface.
 * onSubjectSelected opens a QuestionFragment directly for non-guests and shows showProfileDialog
 * for guests. The dialog's Next button saves the fields and calls updateProfile, and only a
 * successful updateprofile reply clears isGuest and opens the test at selectedIndex. Both requests
 * share one ProgressDialog through showProgress and hideProgress.
 */
package comp.reknotsolpvt.educsatlive.fragments;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import comp.reknotsolpvt.educsatlive.AppContext;
import comp.reknotsolpvt.educsatlive.QuestionActivity;
import comp.reknotsolpvt.educsatlive.R;
import comp.reknotsolpvt.educsatlive.adapter.MockTestAdapter;
import comp.reknotsolpvt.educsatlive.constants.UrlConstant;
import comp.reknotsolpvt.educsatlive.interfaces.SubjectInterface;
import comp.reknotsolpvt.educsatlive.model.DeserializeUtils;
import comp.reknotsolpvt.educsatlive.model.TestList;
import comp.reknotsolpvt.educsatlive.networkUtils.CustomVolleyPostRequestWithApplicationJson;

import java.util.List;

import org.json.JSONObject;

public class MockFragment extends BaseFragment implements View.OnClickListener, SubjectInterface {
    @BindView(R.id.recylv_subject)
    RecyclerView recylvSubject;
    @BindView(R.id.tv_test_history)
    TextView tvTestHistory;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;

    /**
     * Shared by both requests. It is created by showProgress and dismissed by each reply, each
     * error and onDestroyView.
     */
    ProgressDialog progressDialog;
    /**
     * True until the first showProgress, which then creates the dialog without checking
     * progressDialog.
     */
    boolean firstLoad = true;
    /**
     * Null until a successful listoftest reply; onSubjectSelected and onProfileUpdated index into
     * it.
     */
    List<TestList> testList = null;
    /**
     * Position of the last tap, kept so onProfileUpdated can open the same test once the profile
     * request returns.
     */
    private int selectedIndex;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.layout_mock_fragment, container, false);
        ButterKnife.bind(this, v);
        setupRecycler(v);
        // initTestHistory sets the history listener and starts a load, and onResume repeats both.
        // The first showing of the fragment therefore sends listoftest twice.
        initTestHistory();
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        tvTestHistory.setOnClickListener(this);
        // Fetches the list again on every resume.
        loadTestList();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void setupRecycler(View v) {
        recylvSubject.setLayoutManager(new LinearLayoutManager(getContext()));
        recylvSubject.setItemAnimator(new DefaultItemAnimator());
        // With nested scrolling off, the list does not pass its scrolling on to a nested-scrolling
        // parent.
        recylvSubject.setNestedScrollingEnabled(false);
    }

    private void initTestHistory() {
        tvTestHistory.setOnClickListener(this);
        loadTestList();
    }

    private void showTests(List<TestList> testList) {
        // A new adapter is built on every load and replaces the old one. The fragment is passed in
        // as the SubjectInterface it implements.
        MockTestAdapter adapter = new MockTestAdapter(MockFragment.this, testList);
        recylvSubject.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_test_history) {
            showFragment(new MockHistoryFragment(), true);
        }
    }
    @Override
    public void onSubjectSelected(int position, String subjectName) {
        // Guest status is read from the default preferences on every tap; a missing key counts as
        // not a guest.
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        boolean isGuest = defaultSharedPreferences.getBoolean("isGuest", false);
        selectedIndex = position;
        if (isGuest == true) {
            showProfileDialog();

        } else {
            // The Bundle carries fromMock, testId and testTitle to QuestionFragment. position must
            // index into testList. mockStarted is set on the host, so the host must be a
            // QuestionActivity or the cast throws.
            Bundle bundle = new Bundle();
            bundle.putBoolean("fromMock", true);
            bundle.putString("testId", testList.get(position).getId());
            bundle.putString("testTitle", testList.get(position).getTitle());
            (((QuestionActivity) getActivity())).mockStarted = true;
            QuestionFragment mQuestionFragment = new QuestionFragment();
            mQuestionFragment.setArguments(bundle);
            showFragmentWithTag(mQuestionFragment, true, "fromMock");
        }
    }

    /**
     * Sends the stored profile to the server. The preference keys map to different server fields:
     * userName is sent as username, userMobile as contactno and userEmail as emailid.
     */
    protected void updateProfile() {
        showProgress();
        try {
            SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
            String userId = defaultSharedPreferences.getString("userId", "");
            String userName = defaultSharedPreferences.getString("userName", "");
            String userEmail = defaultSharedPreferences.getString("userEmail", "");
            String userMobile = defaultSharedPreferences.getString("userMobile", "");

            final String url = UrlConstant.authUrl;
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("method", "updateprofile");
            jsonObject.put("userId", userId);
            jsonObject.put("username", userName);
            jsonObject.put("contactno", userMobile);
            jsonObject.put("emailid", userEmail);
            CustomVolleyPostRequestWithApplicationJson jsObjRequest = new CustomVolleyPostRequestWithApplicationJson(Request.Method.POST,
                    url, jsonObject.toString(), new Response.Listener() {
                @Override
                public void onResponse(Object o) {
                    onProfileUpdated((String) o);
                }

                public void onProfileUpdated(String response) {
                    hideProgress();
                    try {
                        // success is compared as text, ignoring case, so "true", "TRUE" or a JSON
                        // boolean true all pass. A missing key or malformed JSON goes to the
                        // catch.
                        if (new JSONObject(response).getString("success").equalsIgnoreCase("true")) {
                            // Written to the same default preferences that onSubjectSelected
                            // reads, so later taps skip the dialog.
                            PreferenceManager.getDefaultSharedPreferences(AppContext.getAppContext()).edit().putBoolean("isGuest", false).commit();
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("fromMock", true);
                            // Uses selectedIndex from the tap that opened the dialog, not a new
                            // selection.
                            bundle.putString("testId", testList.get(selectedIndex).getId());
                            bundle.putString("testTitle", testList.get(selectedIndex).getTitle());
                            (((QuestionActivity) getActivity())).mockStarted = true;
                            QuestionFragment mQuestionFragment = new QuestionFragment();
                            mQuestionFragment.setArguments(bundle);
                            showFragmentWithTag(mQuestionFragment, true, "fromMock");
                        } else {
                            Toast.makeText(AppContext.getAppContext(), "Please try again", Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        tvNoData.setVisibility(View.VISIBLE);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    hideProgress();
                    Toast.makeText(AppContext.getAppContext(), AppContext.getAppContext().getResources().getString(R.string.internet_conn), Toast.LENGTH_LONG).show();
                }
            });
            jsObjRequest.setShouldCache(false);
            // Each attempt times out after 30 s, with the library's default retry count and
            // backoff. Caching is off, so every call reaches the server.
            jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            jsObjRequest.addToRequestQueue(jsObjRequest, url);
        } catch (Exception e) {

        }
    }

    /**
     * Posts method listoftest with the stored userId; the data string in the reply is turned into
     * testList.
     */
    protected void loadTestList() {
        showProgress();
        try {
            SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
            String userId = defaultSharedPreferences.getString("userId", "");
            final String url = UrlConstant.authUrl;
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("method", "listoftest");
            jsonObject.put("userId", userId);
            CustomVolleyPostRequestWithApplicationJson jsObjRequest = new CustomVolleyPostRequestWithApplicationJson(Request.Method.POST,
                    url, jsonObject.toString(), new Response.Listener() {
                @Override
                public void onResponse(Object o) {
                        onTestListLoaded((String) o);
                }

                public void onTestListLoaded(String response) {
                    hideProgress();
                    try {
                        JSONObject object = new JSONObject(response);
                        // tvNoData is shown when success is not true, when deserializing returns
                        // null, or when parsing throws. It is hidden only when a list arrives.
                        if (object.getString("success").equalsIgnoreCase("true")) {
                            testList = DeserializeUtils.deserializeTestListResponse(object.getString("data"));
                            if (testList != null) {
                                tvNoData.setVisibility(View.GONE);
                                showTests(testList);
                            } else {
                                tvNoData.setVisibility(View.VISIBLE);
                            }
                        } else {
                            tvNoData.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        tvNoData.setVisibility(View.VISIBLE);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // A network error only dismisses the dialog and shows a toast; tvNoData and
                    // any list already shown stay as they were.
                    hideProgress();
                    Toast.makeText(AppContext.getAppContext(), AppContext.getAppContext().getResources().getString(R.string.internet_conn), Toast.LENGTH_LONG).show();
                }
            });
            jsObjRequest.setShouldCache(false);
            jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            jsObjRequest.addToRequestQueue(jsObjRequest, url);
        } catch (Exception e) {

        }
    }

    /**
     * The first call creates the dialog. Later calls do nothing while it is showing and create a
     * new one once it has been dismissed.
     */
    public void showProgress() {
        if (firstLoad){
            progressDialog=ProgressDialog.show(getActivity(),"","Please wait.",true);
            firstLoad=false;
        }else if ( progressDialog!=null&&progressDialog.isShowing()){
        }else   if (!progressDialog.isShowing()){
            progressDialog=ProgressDialog.show(getActivity(),"","Please wait.",true);
        }
    }

    /**
     * The reference is kept after dismiss, so the next showProgress sees isShowing as false and
     * builds a new dialog.
     */
    public void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        } else {
            return;
        }
    }

    @Override
    public void onDestroyView() {
        // A dialog still showing would outlive this screen.
        hideProgress();
        super.onDestroyView();
    }

    /**
     * Prefills the form from stored values. Next checks three things in order: name not blank,
     * mobile not blank and at least 10 characters after trimming, and email not blank. The first
     * failed check shows a toast and keeps the dialog open; for example "98765" fails with 5
     * characters.
     */
    public void showProfileDialog() {

        final SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        String userName = defaultSharedPreferences.getString("userName", "");
        String userEmail = defaultSharedPreferences.getString("userEmail", "");
        String userMobile = defaultSharedPreferences.getString("userMobile", "");

        final Dialog dialog = new Dialog(getActivity(), R.style.Theme_AppCompat_DayNight_Dialog_Alert);
        final LayoutInflater layoutInflater = (LayoutInflater) getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.layout_setting, null);
        final EditText edtName = view.findViewById(R.id.edt_name);
        final EditText edtMobile = view.findViewById(R.id.edt_mobile_number);
        final EditText edtEmail = view.findViewById(R.id.edt_email);
        final TextView tvNext = view.findViewById(R.id.tv_next);
        edtName.setText(userName);
        edtMobile.setText(userMobile);
        edtEmail.setText(userEmail);

        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (edtName.getText().toString().trim().equalsIgnoreCase("")) {
                    Toast.makeText(AppContext.getAppContext(), "Please enter Name", Toast.LENGTH_LONG).show();
                } else if (edtMobile.getText().toString().trim().equalsIgnoreCase("") || edtMobile.getText().toString().trim().length() < 10) {
                    Toast.makeText(AppContext.getAppContext(), "Please enter Mobile Number", Toast.LENGTH_LONG).show();
                } else if (edtEmail.getText().toString().trim().equalsIgnoreCase("")) {
                    Toast.makeText(AppContext.getAppContext(), "Please enter Email ID", Toast.LENGTH_LONG).show();
                } else {
                    // Prefs are written before the request; isGuest is cleared once the server has
                    // the profile. commit writes synchronously, so updateProfile reads the edited
                    // values.
                    SharedPreferences.Editor editor = defaultSharedPreferences.edit();
                    editor.putString("userName", edtName.getText().toString().trim());
                    editor.putString("userEmail", edtEmail.getText().toString().trim());
                    editor.putString("userMobile", edtMobile.getText().toString().trim());
                    editor.commit();

                    updateProfile();

                    // Closed right after the request is queued; the reply arrives later through
                    // updateProfile's listeners.
                    dialog.dismiss();
                }
            }
        });
        // Must come before setContentView, because a window feature cannot be requested once
        // content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The width fills the screen and the height wraps the form.
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(view);
        dialog.show();
    }
}
