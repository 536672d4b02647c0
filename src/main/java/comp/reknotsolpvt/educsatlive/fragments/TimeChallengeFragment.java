/*
 * Lists time-challenge question sets from the server in a RecyclerView and sends a tapped row
 * either to the question screen or to a rank dialog. fetchQuestions posts a JSON request when the
 * view is built and on every resume, and its callback replaces questionList and builds a fresh
 * TimeChallengeAdapter. The adapter calls back into onSubjectSelected with a row position that
 * indexes that list. Guests first go through showProfileDialog, which stores the entered profile
 * in default SharedPreferences and calls updateProfile; only a successful update opens the
 * question screen, using selectedPosition saved at the tap. showProgress and hideProgress share
 * one ProgressDialog across both requests.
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
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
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
import comp.reknotsolpvt.educsatlive.adapter.TimeChallengeAdapter;
import comp.reknotsolpvt.educsatlive.constants.UrlConstant;
import comp.reknotsolpvt.educsatlive.interfaces.SubjectInterface;
import comp.reknotsolpvt.educsatlive.model.DeserializeUtils;
import comp.reknotsolpvt.educsatlive.model.QuestionAnswerModel;
import comp.reknotsolpvt.educsatlive.networkUtils.CustomVolleyPostRequestWithApplicationJson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class TimeChallengeFragment extends BaseFragment implements View.OnClickListener, SubjectInterface {


    @BindView(R.id.recylv_subject)
    RecyclerView recylvSubject;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * One dialog shared by fetchQuestions and updateProfile; hideProgress dismisses whichever one
     * was shown last.
     */
    ProgressDialog progressDialog;
    /**
     * True until the first showProgress call, which always creates the dialog, so from then on
     * progressDialog is non-null.
     */
    boolean firstLoad = true;
    /**
     * Row index saved when a guest taps and read back after updateProfile succeeds; it indexes
     * questionList as it stands at that moment, so a refetch in between can make it refer to a
     * different row.
     */
    int selectedPosition;
    /**
     * Replaced by each successful fetch rather than updated in place; positions passed to
     * onSubjectSelected index into it.
     */
    List<QuestionAnswerModel> questionList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_trickyquest_fragment, container, false);
        ButterKnife.bind(this, view);
        initViews(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches on every resume, so coming back to this screen reloads the list; on first
        // display initViews has already started a request as well.
        reloadData();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void initViews(View view) {
        recylvSubject.setLayoutManager(new LinearLayoutManager(getContext()));
        recylvSubject.setItemAnimator(new DefaultItemAnimator());
        recylvSubject.setNestedScrollingEnabled(false);
        tvTitle.setText("Time Challenge");
        reloadData();
    }

    private void reloadData() {
        fetchQuestions();
    }

    private void showQuestions(List<QuestionAnswerModel> questionList) {


        // A new adapter is built for each response instead of refreshing the old one, so the rows
        // match the list just received.
        TimeChallengeAdapter timeChallengeAdapter = new TimeChallengeAdapter(TimeChallengeFragment.this, questionList);
        recylvSubject.setAdapter(timeChallengeAdapter);
        timeChallengeAdapter.notifyDataSetChanged();

    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onSubjectSelected(int position, String toPerform) {

        Bundle bundle = new Bundle();
        // Empty or null toPerform takes the start-test path; any other value is passed on to
        // TopRankFragment.
        if (TextUtils.isEmpty(toPerform)) {
            // A missing flag reads as false, so users with no stored isGuest go straight to the
            // test.
            boolean isGuest = PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean("isGuest", false);
            // Saved before the dialog opens because updateProfile's callback needs the row after
            // the dialog has closed.
            selectedPosition = position;
            if (isGuest) {
                // Guests have to complete their profile before starting
                showProfileDialog();
            } else {
                //Open the time challenge questions

                bundle.putParcelable("questionAnswerModels", questionList.get(position));
                // The whole model goes in as a Parcelable, so the question screen receives the set
                // without another request.
                bundle.putString("testTitle", questionList.get(position).getBttitle());
                TimeChallengeQuestionFragment timeChallengeQuestionFragment = new TimeChallengeQuestionFragment();
                timeChallengeQuestionFragment.setArguments(bundle);
                replaceFragment(timeChallengeQuestionFragment, true);
            }

        } else {
            // Only the row's id and the action string are passed to the rank dialog.
            bundle.putString("testId", questionList.get(position).getId());
            bundle.putString("toPerform", toPerform);
            TopRankFragment topRankFragment = new TopRankFragment();
            topRankFragment.setArguments(bundle);
            topRankFragment.setStyle(TopRankFragment.STYLE_NO_TITLE, 0);
            // Shown as a dialog through the activity's fragment manager with an empty tag.
            topRankFragment.show(getActivity().getSupportFragmentManager(), "");
        }
    }

    protected void fetchQuestions() {
        showProgress();
        // Falls back to an empty string when no user is stored, and the request is still sent with
        // it.
        String userId = PreferenceManager.getDefaultSharedPreferences(AppContext.getAppContext()).getString("userId", "");

        try {
            String url = UrlConstant.authUrl;
            JSONObject params = new JSONObject();
            // The server picks the operation from the method field; both requests here post to the
            // same authUrl.
            params.put("method", "listoftcquest");
            params.put("userId", userId);

            CustomVolleyPostRequestWithApplicationJson customVolleyPostRequest = new CustomVolleyPostRequestWithApplicationJson(Request.Method.POST, url, params.toString(), new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    handleResponse(response);

                }

                public void handleResponse(String response) {
                    hideProgress();
                    try {
                        JSONObject jsonObject = new JSONObject(response);

                        // Set first so that every path missing the non-null branch below leaves
                        // the empty-state text visible, including a success value other than true.
                        tvNoData.setVisibility(View.VISIBLE);
                        // getString turns a boolean true into the string true, so both forms pass;
                        // a missing key throws into the catch below.
                        if (jsonObject.getString("success").equalsIgnoreCase("true")) {

                            // Assigns the field, not a local, so onSubjectSelected and
                            // updateProfile index into this new list.
                            questionList = DeserializeUtils.deserializeQuestionListResponse(jsonObject.getString("data"));
                            if (questionList != null) {
                                tvNoData.setVisibility(View.GONE);
                                showQuestions(questionList);

                            } else {
                                tvNoData.setVisibility(View.VISIBLE);
                                // The old rows would point into the list that is now gone.
                                recylvSubject.setAdapter(null);
                            }

                        }

                    } catch (Exception e) {
                        // A parse failure only shows the empty-state text; any adapter already set
                        // stays in place.
                        tvNoData.setVisibility(View.VISIBLE);
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    hideProgress();
                    // Every network failure, whatever its cause, shows the same connection
                    // message.
                    Toast.makeText(AppContext.getAppContext(), AppContext.getAppContext().getResources().getString(R.string.internet_conn), Toast.LENGTH_LONG).show();
                }
            });
            customVolleyPostRequest.setShouldCache(false);
            // A 30000 ms timeout per attempt, with Volley's default retry count and backoff
            // multiplier.
            customVolleyPostRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            customVolleyPostRequest.addToRequestQueue(customVolleyPostRequest, url);
        } catch (Exception e) {

        }
    }

    /**
     * The first call always creates the dialog; later calls leave a showing dialog alone and
     * otherwise show a new one, so overlapping requests share one dialog and the first
     * hideProgress closes it.
     */
    public void showProgress() {
        if (firstLoad) {
            progressDialog = ProgressDialog.show(getActivity(), "", "Please wait.", true);
            firstLoad = false;
        } else {

            if (progressDialog != null && progressDialog.isShowing()) {

            } else {
                if (progressDialog.isShowing()) {

                } else {
                    progressDialog = ProgressDialog.show(getActivity(), "", "Please wait.", true);

                }
            }

        }
    }

    /**
     * dismiss on a dialog that is no longer showing does nothing, so both response paths and
     * onDestroyView can call this.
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

    /**
     * Pre-fills the form from stored profile values, which are empty when absent; the dialog stays
     * open until all three fields pass validation.
     */
    public void showProfileDialog() {

        final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getActivity());

        String userName = pref.getString("userName", "");
        final String userEmail = pref.getString("userEmail", "");
        final String userMobile = pref.getString("userMobile", "");

        final Dialog dialog = new Dialog(getActivity(),
                R.style.Theme_AppCompat_DayNight_Dialog_Alert);
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent because the dialog takes the view through setContentView
        // below.
        final View contentView = inflater.inflate(R.layout.layout_setting, null);

        final EditText edit_name = contentView.findViewById(R.id.edt_name);
        final EditText edit_mobileNo = contentView.findViewById(R.id.edt_mobile_number);
        final EditText edit_email = contentView.findViewById(R.id.edt_email);
        final TextView tv_next = contentView.findViewById(R.id.tv_next);
        edit_name.setText(userName);
        edit_mobileNo.setText(userMobile);
        edit_email.setText(userEmail);
        tv_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in the order name, mobile, email and stop at the first failure, so
                // each tap shows at most one toast.
                if (edit_name.getText().toString().trim().equalsIgnoreCase("")) {
                    Toast.makeText(AppContext.getAppContext(), "Please enter Name", Toast.LENGTH_LONG).show();
                } else if (edit_mobileNo.getText().toString().trim().equalsIgnoreCase("") || edit_mobileNo.getText().toString().trim().length() < 10) {
                    // The mobile check needs at least 10 characters after trimming, for example
                    // 98765 has 5 and is rejected; the characters are not checked to be digits.
                    Toast.makeText(AppContext.getAppContext(), "Please enter Mobile Number", Toast.LENGTH_LONG).show();
                } else if (edit_email.getText().toString().trim().equalsIgnoreCase("")) {
                    // Email is only checked for being non-empty.
                    Toast.makeText(AppContext.getAppContext(), "Please enter Email ID", Toast.LENGTH_LONG).show();
                } else {
                    SharedPreferences.Editor editor = pref.edit();
                    // Stores the trimmed strings, the same ones that were validated.
                    editor.putString("userName", edit_name.getText().toString().trim());
                    editor.putString("userEmail", edit_email.getText().toString().trim());
                    editor.putString("userMobile", edit_mobileNo.getText().toString().trim());
                    // isGuest is cleared once the server has the profile, so after a failed
                    // update the next tap asks again.
                    // commit is synchronous, so updateProfile reads back the values just written
                    // from the same preferences.
                    editor.commit();

                    // The dialog closes without waiting for the server; updateProfile's toast or
                    // the question screen reports the outcome.
                    updateProfile();
                    dialog.dismiss();
                }
            }
        });


        // Must come before setContentView, since window features cannot be requested once content
        // is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Stretches the dialog to the full screen width and sizes its height to the form.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(contentView);
        dialog.show();
    }

    /**
     * Sends the profile as read back from preferences rather than from the form, so it carries the
     * trimmed values showProfileDialog committed.
     */
    protected void updateProfile() {
        showProgress();


        try {

            final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getActivity());
            String userId = pref.getString("userId", "");
            String userName = pref.getString("userName", "");
            String userEmail = pref.getString("userEmail", "");
            String userMobile = pref.getString("userMobile", "");


            String url = UrlConstant.authUrl;
            JSONObject params = new JSONObject();
            params.put("method", "updateprofile");
            params.put("userId", userId);
            // The server field names differ from the preference keys: username, contactno and
            // emailid.
            params.put("username", userName);
            params.put("contactno", userMobile);
            params.put("emailid", userEmail);

            CustomVolleyPostRequestWithApplicationJson customVolleyPostRequest = new CustomVolleyPostRequestWithApplicationJson(Request.Method.POST, url, params.toString(), new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    handleResponse(response);

                }

                public void handleResponse(String response) {
                    hideProgress();
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.getString("success").equalsIgnoreCase("true")) {
                            // Cleared only on success, so later taps skip the profile dialog.
                            pref.edit().putBoolean("isGuest", false).commit();

                            Bundle bundle = new Bundle();

                            // Opens the same screen that onSubjectSelected opens for non-guests,
                            // for the row saved at the tap.
                            bundle.putParcelable("questionAnswerModels", questionList.get(selectedPosition));
                            bundle.putString("testTitle", questionList.get(selectedPosition).getBttitle());
                            TimeChallengeQuestionFragment timeChallengeQuestionFragment = new TimeChallengeQuestionFragment();
                            timeChallengeQuestionFragment.setArguments(bundle);
                            replaceFragment(timeChallengeQuestionFragment, true);



                        }else {
                            Toast.makeText(AppContext.getAppContext(),  "Please try again", Toast.LENGTH_LONG).show();
                        }


                    } catch (Exception e) {
                        // A response that cannot be parsed only shows the empty-state text, with
                        // no toast.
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
            customVolleyPostRequest.setShouldCache(false);
            customVolleyPostRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            customVolleyPostRequest.addToRequestQueue(customVolleyPostRequest, url);
        } catch (Exception e) {

        }
    }
}
