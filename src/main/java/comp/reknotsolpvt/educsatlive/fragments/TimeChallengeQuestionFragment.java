/*
 * Shows one time-challenge question taken from the fragment arguments, counts elapsed seconds
 * while the user answers, and posts the result to the server. onCreateView binds the views and
 * wires the clicks, then initQuestion calls loadArguments, which puts the parcelable question into
 * the questions list, draws it and starts the ticking label. If the question is not yet due and
 * has no recorded result, submitScore(true,true) is sent and the hosting QuestionActivity is
 * flagged. Tapping an option stores the letter on the model, redraws the question locked and
 * updates the counters; Next posts a graded score, and a successful reply replaces the activity.
 * The questions list, questionIndex, elapsedSeconds and loadingDialog are shared by all these
 * steps.
 */
package comp.reknotsolpvt.educsatlive.fragments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.squareup.picasso.Picasso;

import comp.reknotsolpvt.educsatlive.AppContext;
import comp.reknotsolpvt.educsatlive.QuestionActivity;
import comp.reknotsolpvt.educsatlive.R;
import comp.reknotsolpvt.educsatlive.constants.UrlConstant;
import comp.reknotsolpvt.educsatlive.model.QuestionAnswerModel;
import comp.reknotsolpvt.educsatlive.networkUtils.CustomVolleyPostRequestWithApplicationJson;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import org.json.JSONObject;

public class TimeChallengeQuestionFragment extends BaseFragment implements  View.OnClickListener {

    @BindView(R.id.ll_question)
    LinearLayout llQuestion;
    @BindView(R.id.ll_answer)
    LinearLayout llAnswer;
    @BindView(R.id.ll_summary)
    LinearLayout llSummary;
    @BindView(R.id.ll_nextprev)
    LinearLayout llNextprev;
    @BindView(R.id.tv_question)
    TextView tvQuestion;
    @BindView(R.id.btn_prev)
    Button btnPrev;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.tab_a)
    TextView tabA;
    @BindView(R.id.tab_b)
    TextView tabB;
    @BindView(R.id.tab_c)
    TextView tabC;
    @BindView(R.id.tab_d)
    TextView tabD;
    @BindView(R.id.tv_op1)
    TextView tvOp1;
    @BindView(R.id.tv_op2)
    TextView tvOp2;
    @BindView(R.id.tv_op3)
    TextView tvOp3;
    @BindView(R.id.tv_op4)
    TextView tvOp4;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.crd)
    RelativeLayout crd;
    @BindView(R.id.tv_attempt)
    TextView tvAttempt;
    @BindView(R.id.tv_correct)
    TextView tvCorrect;
    @BindView(R.id.tv_qno)
    TextView tvQno;
    @BindView(R.id.tv_test_name)
    TextView tvTestName;
    @BindView(R.id.tv_answer)
    TextView tvAnswer;
    @BindView(R.id.tv_timer)
    TextView tvTimer;

    @BindView(R.id.imgv_title)
    ImageView imgvTitle;
    @BindView(R.id.imgv_op1)
    ImageView imgvOp1;
    @BindView(R.id.imgv_op2)
    ImageView imgvOp2;
    @BindView(R.id.imgv_op3)
    ImageView imgvOp3;
    @BindView(R.id.imgv_op4)
    ImageView imgvOp4;

    /**
     * Filled by loadArguments with the single question from the arguments. Index 0 is what
     * initQuestion, the Next button and submitScore read, while drawing and scoring use
     * questionIndex.
     */
    List<QuestionAnswerModel> questions = new ArrayList<>();
    /**
     * Position drawn by showQuestion; the Prev button lowers it, but never below 0.
     */
    private int questionIndex = 0;

    ProgressDialog loadingDialog;
    /**
     * True until the first showProgress call, which then always creates a dialog whatever
     * loadingDialog holds.
     */
    boolean firstDialog = true;
    /**
     * elapsedSeconds starts at 1 and each timer tick adds one, so after 10 ticks it reads 11; that
     * value is shown in tvTimer and sent as dur. attemptCount and correctCount are changed only by
     * updateScore.
     */
    private int attemptCount=0,correctCount=0,elapsedSeconds=1;
    private boolean answerShown=false,timerStarted=false;

    /**
     * Cancelled in onDestroyView together with countDownTimer.
     */
    Timer timer = new Timer();
    /**
     * Held so onDestroyView can cancel it; it stays null if loadArguments fails before startTimer
     * runs.
     */
    CountDownTimer countDownTimer;


    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated without attaching, since the fragment manager adds the returned view to the
        // container itself.
        View view = layoutInflater.inflate(R.layout.layout_time_challengequestion, viewGroup, false);
        // Binding has to come first: setClickListeners and setupView both use the bound fields,
        // which are null until this call fills them.
        ButterKnife.bind(this, view);
        setClickListeners();
        setupView(view);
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


    private void setupView(View view) {
        initQuestion();
    }

    private void setClickListeners() {
        btnPrev.setOnClickListener(this);
        btnNext.setOnClickListener(this);
        tabA.setOnClickListener(this);
        tabB.setOnClickListener(this);
        tabC.setOnClickListener(this);
        tabD.setOnClickListener(this);
    }

    /**
     * Draws the current question, then starts a 30*60*1000 = 1,800,000 ms countdown with a 1000 ms
     * interval that serves only as a once-a-second tick. The label counts up from elapsedSeconds
     * rather than down, and since onFinish does nothing, the label simply stops changing after 30
     * minutes.
     */
    private void startTimer(){
        showQuestion(questionIndex);
        countDownTimer = new CountDownTimer(30*60*1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                elapsedSeconds=elapsedSeconds+1;
                tvTimer.setText("Time: "+elapsedSeconds+" sec");
            }

            @Override
            public void onFinish() {
            }
        }.start();
    }

    /**
     * loadArguments must run first, because the check below reads element 0 of the list it fills.
     * The cast requires the hosting activity to be a QuestionActivity.
     */
    private void initQuestion() {
        loadArguments();

        // not yet attempted: register the start of the challenge with the server
        if(questions.get(0)!=null && questions.get(0).getIsdue().equalsIgnoreCase("0") && questions.get(0).getIscorrect().trim().equalsIgnoreCase("")){
            submitScore(true,true);
            ((QuestionActivity) getActivity()).timeChallengeStarted=true;
        }
    }

    @Override
    public void onClick(View v) {

        // With no question loaded every click is ignored, which keeps the get calls below from
        // failing on an empty list.
        if(questions.size()>0){

            switch (v.getId()) {

                case R.id.btn_prev:
                    // At the first question Prev does nothing.
                    if (questionIndex != 0) {
                        questionIndex--;
                        // The label is 1-based: moving back to index 0 shows "Q No. 1/" followed
                        // by the list size.
                        tvQno.setText("Q No. " + (questionIndex + 1) + "/" + questions.size());
                        showQuestion(questionIndex);
                    }
                    break;
                case R.id.btn_next:
                    // An empty or null answer means no option was tapped yet, so a toast is shown
                    // and nothing is sent.
                    String answerGiven = questions.get(0).getAnswerGiven();
                    if (!TextUtils.isEmpty(answerGiven)) {
                        // Graded submission: setdue false makes a successful reply close this
                        // screen, and timeup false makes submitScore compare the answer with the
                        // key.
                        submitScore(false, false);
                    } else {
                        Toast.makeText(AppContext.getAppContext(), "Please select option", Toast.LENGTH_LONG).show();
                    }
                    break;


                case R.id.tab_a:
                    // The order matters: selectAnswer writes the letter into the model before
                    // updateScore compares it with getQans, and its redraw makes the tabs
                    // unclickable.
                    selectAnswer("a");
                    updateScore();
                    break;
                case R.id.tab_b:
                    selectAnswer("b");
                    updateScore();
                    break;
                case R.id.tab_c:
                    selectAnswer("c");
                    updateScore();
                    break;
                case R.id.tab_d:
                    selectAnswer("d");
                    updateScore();
                    break;

            }
        }

    }

    /**
     * Compares the stored answer with getQans after trimming and ignoring case, so "b" against " B
     * " counts as correct and raises correctCount. attemptCount rises on every call, giving for
     * example "Q Attempted 1/1" with one question.
     */
    private void updateScore() {
        if (questions.get(questionIndex).getAnswerGiven().trim().equalsIgnoreCase((questions.get(questionIndex).getQans().trim()))) {
            correctCount++;
            tvCorrect.setText("Correct " + correctCount);
        }
        attemptCount++;
        tvAttempt.setText("Q Attempted " + attemptCount + "/" + questions.size());
    }

    /**
     * Redraws everything for one position. enableOptions runs first, so clickability and tab
     * backgrounds left from the previous draw are reset; then the isdue/iscorrect branch sets the
     * answer text and hides controls; then the text, images and the chosen-tab highlight follow.
     */
    private void showQuestion(int position) {

        enableOptions();

        /*isdue 0--> pending ,1--> already passed */
        if (questions.get(position).getIsdue().equalsIgnoreCase("1")) {
            // Past the due point the text names the key, and the options are locked while
            // navigation, the answer area and the timer label are hidden.
            tvAnswer.setText("Answer is option: "+questions.get(position).getQans().trim());
            disableOptions();
            llNextprev.setVisibility(View.GONE);
            llAnswer.setVisibility(View.GONE);
            tvTimer.setVisibility(View.GONE);
        } else{
            // A pending question with no recorded result is still open, so only the end date is
            // shown. A non-empty iscorrect means it was already submitted, so it is locked and its
            // controls are hidden.
            if(TextUtils.isEmpty(questions.get(position).getIscorrect())){
                tvAnswer.setText("Answer will be Available on "+questions.get(position).getEndDate().trim());
            }else{
                disableOptions();
                tvAnswer.setText("You have Appeard for this Time Challenge\nAnswer will be Available on "+questions.get(position).getEndDate().trim());
                llAnswer.setVisibility(View.GONE);
                llNextprev.setVisibility(View.GONE);
                tvTimer.setVisibility(View.GONE);
            }
        }
        // Paragraph tags are stripped before Html.fromHtml, and concatenating the Spanned result
        // turns it into plain text, so any styling is lost; position 0 gives the prefix "Q.1) ".
        String questionString = "Q."+(position+1)+") " + Html.fromHtml(questions.get(position).getTitle().trim().replace("<p>", "").replace("</p>", ""));
        tvQuestion.setText(questionString.trim());
        String option1String = "A) " + Html.fromHtml(questions.get(position).getQa().trim().replace("<p>", "").replace("</p>", ""));
        tvOp1.setText(option1String.trim());
        String option2String = "B) " + Html.fromHtml(questions.get(position).getQb().trim().replace("<p>", "").replace("</p>", ""));
        tvOp2.setText(option2String.trim());
        String option3String = "C) " + Html.fromHtml(questions.get(position).getQc().trim().replace("<p>", "").replace("</p>", ""));
        tvOp3.setText(option3String.trim());
        String option4String = "D) " + Html.fromHtml(questions.get(position).getQd().trim().replace("<p>", "").replace("</p>", ""));
        tvOp4.setText(option4String.trim());

        // Image paths are relative and appended to UrlConstant.baseUrl. TextUtils.isEmpty treats
        // null like empty, so a question without an image just hides that ImageView; the same
        // drawable serves as both placeholder and error image.
        if (!TextUtils.isEmpty(questions.get(position).getTitleurl())) {
            imgvTitle.setVisibility(View.VISIBLE);
            Picasso.get().load(UrlConstant.baseUrl + questions.get(position).getTitleurl()).placeholder(R.drawable.common_full_open_on_phone).error(R.drawable.common_full_open_on_phone).into(imgvTitle);
        } else {
            imgvTitle.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(questions.get(position).getQaurl())) {
            imgvOp1.setVisibility(View.VISIBLE);
            Picasso.get().load(UrlConstant.baseUrl + questions.get(position).getQaurl()).placeholder(R.drawable.common_full_open_on_phone).error(R.drawable.common_full_open_on_phone).into(imgvOp1);
        } else {
            imgvOp1.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(questions.get(position).getQburl())) {
            imgvOp2.setVisibility(View.VISIBLE);
            Picasso.get().load(UrlConstant.baseUrl + questions.get(position).getQburl()).placeholder(R.drawable.common_full_open_on_phone).error(R.drawable.common_full_open_on_phone).into(imgvOp2);
        } else {
            imgvOp2.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(questions.get(position).getQcurl())) {
            imgvOp3.setVisibility(View.VISIBLE);
            Picasso.get().load(UrlConstant.baseUrl + questions.get(position).getQcurl()).placeholder(R.drawable.common_full_open_on_phone).error(R.drawable.common_full_open_on_phone).into(imgvOp3);
        } else {
            imgvOp3.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(questions.get(position).getQdurl())) {
            imgvOp4.setVisibility(View.VISIBLE);
            Picasso.get().load(UrlConstant.baseUrl + questions.get(position).getQdurl()).placeholder(R.drawable.common_full_open_on_phone).error(R.drawable.common_full_open_on_phone).into(imgvOp4);
        } else {
            imgvOp4.setVisibility(View.GONE);
        }

        // Highlights the tab the user chose, not the key. A letter other than a to d highlights
        // nothing but still locks the tabs.
        if (questions.get(position).getAnswerGiven() != null && !questions.get(position).getAnswerGiven().trim().equalsIgnoreCase("")) {
            String userAns = questions.get(position).getAnswerGiven().trim();
            String correctAns = questions.get(position).getQans().trim();

            if (!userAns.equalsIgnoreCase("")) {
                if (userAns.equalsIgnoreCase("a")) {
                    tabA.setBackgroundResource(R.drawable.button_background_right);
                } else if (userAns.equalsIgnoreCase("b")) {
                    tabB.setBackgroundResource(R.drawable.button_background_right);
                } else if (userAns.equalsIgnoreCase("c")) {
                    tabC.setBackgroundResource(R.drawable.button_background_right);
                } else if (userAns.equalsIgnoreCase("d")) {
                    tabD.setBackgroundResource(R.drawable.button_background_right);
                }
                // An answered question is locked, so it is counted once.
                disableOptions();
            }else{
                enableOptions();
            }
        }
    }

    /**
     * Only turns off clicks; backgrounds are left as they are, so a highlight set just before
     * survives.
     */
    private void disableOptions() {
        tabA.setClickable(false);
        tabB.setClickable(false);
        tabC.setClickable(false);
        tabD.setClickable(false);
    }

    /**
     * Besides turning clicks back on, this resets all four backgrounds, which is how a previous
     * highlight is cleared.
     */
    private void enableOptions() {
        tabA.setClickable(true);
        tabB.setClickable(true);
        tabC.setClickable(true);
        tabD.setClickable(true);
        tabA.setBackgroundResource(R.drawable.button_background);
        tabB.setBackgroundResource(R.drawable.button_background);
        tabC.setBackgroundResource(R.drawable.button_background);
        tabD.setBackgroundResource(R.drawable.button_background);
    }

    /**
     * Stores the lowercase letter on the current question and redraws it, which highlights and
     * locks the choice.
     */
    private void selectAnswer(String selectedAnswer) {
        questions.get(questionIndex).setAnswerGiven(selectedAnswer);
        showQuestion(questionIndex);
    }

    /**
     * Shows the dialog, then reads testTitle and the questionAnswerModels parcelable. If the
     * arguments are missing, the outer catch only hides the dialog. If the parcelable is null,
     * null is added, showQuestion fails inside startTimer and the inner catch shows the no-data
     * text instead of the card; initQuestion then skips the start call because element 0 is null.
     */
    private void loadArguments() {
        showProgress();
        try {
            tvTestName.setText("TEST: " + getArguments().getString("testTitle"));
            try {
                QuestionAnswerModel question = getArguments().getParcelable("questionAnswerModels");

                questions.add(question);
                if (questions != null) {
                    tvNoData.setVisibility(View.GONE);
                    crd.setVisibility(View.VISIBLE);
                    // With the one element added, this reads "QNo. 1/1".
                    tvQno.setText("QNo. 1/" + questions.size());

                    // startTimer also draws the question, so the dialog is hidden only after the
                    // first draw.
                    startTimer();
                    hideProgress();
                } else {
                    tvNoData.setVisibility(View.VISIBLE);
                    crd.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                tvNoData.setVisibility(View.VISIBLE);
                crd.setVisibility(View.GONE);
                hideProgress();
            }

        } catch (Exception e) {
            hideProgress();
        }
    }

    /**
     * The first call always shows a new dialog. Later calls leave a dialog that is still showing
     * alone and otherwise show a fresh one, so repeated calls during one request do not stack
     * dialogs.
     */
    public void showProgress() {
        if (firstDialog) {
            loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait.", true);
            firstDialog = false;
        } else if (loadingDialog != null && loadingDialog.isShowing()) {
            ;
        } else if (loadingDialog.isShowing()) {
            ;
        } else {
            loadingDialog = ProgressDialog.show(getActivity(), "", "Please wait.", true);
        }
    }

    /**
     * Dismisses the last dialog created; the reference is kept, so later showProgress calls see it
     * as not showing and create another.
     */
    public void hideProgress() {
        if (loadingDialog != null)
            loadingDialog.dismiss();


    }

    @Override
    public void onDestroyView() {
        // A dialog still showing would outlive this screen, and the timers would keep running.
        hideProgress();
        // countDownTimer is null when loading failed before startTimer.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        timer.cancel();
        super.onDestroyView();
    }

    /**
     * Posts a usertcscore call with the user id, the question id, a result code and elapsedSeconds
     * as dur. timeup sends code "2" without grading. Otherwise the trimmed answer is compared with
     * the key ignoring case, so "c" against "C" sends "1" and a mismatch sends "0". setdue decides
     * whether a successful reply leaves the screen.
     */
    private void submitScore(final boolean setdue, boolean timeup) {

        showProgress();
        try {

            String url = UrlConstant.authUrl;
            // The user id comes from default shared preferences and is empty if it was never
            // stored.
            String userId = PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("userId", "");
            JSONObject jsonBodyObj = new JSONObject();
            jsonBodyObj.put("method", "usertcscore");
            jsonBodyObj.put("userId", userId);
            jsonBodyObj.put("btqId", questions.get(0).getId());

            if(timeup){
                jsonBodyObj.put("iscorrect", "2");
                jsonBodyObj.put("dur", ""+elapsedSeconds);
            }else {
                String userAns = questions.get(0).getAnswerGiven().trim();
                String correctAns = questions.get(0).getQans().trim();

                if (userAns.trim().equalsIgnoreCase(correctAns.trim())) {
                    jsonBodyObj.put("iscorrect", "1");
                    jsonBodyObj.put("dur", ""+elapsedSeconds);
                } else {
                    jsonBodyObj.put("iscorrect", "0");
                    jsonBodyObj.put("dur", ""+elapsedSeconds);
                }
            }

            // Volley hands the raw reply body to this listener. handleResponse hides the dialog
            // before parsing, so it closes even when the reply is malformed.
            CustomVolleyPostRequestWithApplicationJson customVolleyPostRequest = new CustomVolleyPostRequestWithApplicationJson(Request.Method.POST, url, jsonBodyObj.toString(), new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {

                    handleResponse(response);
                }

                private void handleResponse(String response) {
                    hideProgress();

                    try {
                        JSONObject result = new JSONObject(response);
                        String success = result.getString("success");
                        // Only a success field equal to "true", in any case, counts; any other
                        // value or a parse error leaves the screen as it is.
                        if (success.equalsIgnoreCase("true")) {
                            if (!setdue) {
                                // For a graded submission the current activity is finished and
                                // QuestionActivity is started anew with fromNotes set to
                                // braintrain.
                                getActivity().finish();
                                startActivity(new Intent(AppContext.getAppContext(), QuestionActivity.class)
                                        .putExtra("fromNotes","braintrain"));
                            }
                        }

                    } catch (Exception e) {
                    }

                }

            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    hideProgress();
                    // Every Volley failure, whether a timeout, no connection or a server error,
                    // shows the same connection message.
                    Toast.makeText(AppContext.getAppContext(), AppContext.getAppContext().getResources().getString(R.string.internet_conn), Toast.LENGTH_LONG).show();
                    }
            });

            // Caching is off, so every submission reaches the server.
            customVolleyPostRequest.setShouldCache(false);

            // Each attempt waits up to 30000 ms, with Volley's default retry count and backoff
            // multiplier.
            customVolleyPostRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            customVolleyPostRequest.addToRequestQueue(customVolleyPostRequest, url);
        } catch (Exception e) {

            // Reached when building the body fails, for example with a null answer in the graded
            // path; the dialog is hidden and nothing is sent.
            hideProgress();
        }

    }
}
