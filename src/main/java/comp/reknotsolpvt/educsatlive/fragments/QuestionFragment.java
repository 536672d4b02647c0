/*
 * Shows multiple-choice questions one at a time in one of three modes chosen by the fragment
 * arguments: chapter practice, a live mock test, or a past mock test. onCreateView binds the
 * views, then requestQuestions posts a JSON request whose response replaces questions and draws
 * the first entry. The next and previous buttons move currentIndex and redraw through
 * showQuestion. A tap on A to D stores the choice on the question model, redraws with the tabs
 * locked, and then recordAnswer updates the counters. In a live test, next on the last question
 * asks for confirmation, and submitTest then posts correctCount as the score.
 */
package comp.reknotsolpvt.educsatlive.fragments;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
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
import comp.reknotsolpvt.educsatlive.model.DeserializeUtils;
import comp.reknotsolpvt.educsatlive.model.QuestionAnswerModel;
import comp.reknotsolpvt.educsatlive.networkUtils.CustomVolleyPostRequestWithApplicationJson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Acts as the single click listener for the two navigation buttons and the four answer tabs, and
 * onClick tells them apart by view id.
 */
public class QuestionFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.ll_question)
    LinearLayout llQuestion;
    @BindView(R.id.ll_answer)
    LinearLayout llAnswer;
    @BindView(R.id.ll_summary)
    LinearLayout llSummary;
    @BindView(R.id.tv_question)
    TextView tvQuestion;
    @BindView(R.id.btn_prev)
    Button btnPrev;
    @BindView(R.id.btn_next)
    Button btnNext;
    /**
     * The four answer letters. Their background marks the choice or its correctness, and their
     * clickability locks a question once it is answered.
     */
    @BindView(R.id.tab_a)
    TextView tabA;
    @BindView(R.id.tab_b)
    TextView tabB;
    @BindView(R.id.tab_c)
    TextView tabC;
    @BindView(R.id.tab_d)
    TextView tabD;

    /**
     * Option texts, which showQuestion fills with an "A) " to "D) " prefix.
     */
    @BindView(R.id.tv_op1)
    TextView tvOp1;
    @BindView(R.id.tv_op2)
    TextView tvOp2;
    @BindView(R.id.tv_op3)
    TextView tvOp3;
    @BindView(R.id.tv_op4)
    TextView tvOp4;

    /**
     * tvNoData and crd are always switched as a pair by the request callbacks: one is visible
     * while the other is gone.
     */
    @BindView(R.id.tv_no_data)
    TextView tvNoData;

    @BindView(R.id.crd)
    RelativeLayout crd;

    /**
     * Replaced as a whole by the question response. Each model also keeps the user's letter
     * through setAnswerGiven, which is how a revisited question shows its earlier choice.
     */
    List<QuestionAnswerModel> questions = new ArrayList<>();

    /**
     * Running totals shown in the summary row, which recordAnswer updates.
     */
    @BindView(R.id.tv_attempt)
    TextView tvAttempt;
    @BindView(R.id.tv_correct)
    TextView tvCorrect;
    @BindView(R.id.tv_qno)
    TextView tvQno;
    @BindView(R.id.tv_test_name)
    TextView tvTestName;

    /**
     * Optional pictures for the question and each option, hidden when the model has no path for
     * them.
     */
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
     * Zero-based position in questions. The "Q No." label shows currentIndex + 1.
     */
    private int currentIndex = 0;

    /**
     * True only until the first dialog is created. After that, showProgressDialog reuses a dialog
     * that is still showing.
     */
    boolean firstProgress = true;
    ProgressDialog progressDialog;

    /**
     * Only ever incremented. correctCount is the score that submitTest posts.
     */
    private int attemptedCount = 0;
    private int correctCount = 0;
    /**
     * Set from the arguments inside requestQuestions and read by loadQuestions, onClick and
     * showQuestion to pick each mode's behaviour.
     */
    private boolean isMockTest = false;
    private boolean isMockHistory = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.question_bank,
                container, false);
        ButterKnife.bind(this, view);
        // ButterKnife.bind must come first, because initViews starts the request and
        // requestQuestions writes to tvTestName and tvCorrect right away.
        initViews(view);
        bindListeners();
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

    private void initViews(View rootView) {
        loadQuestions();
    }

    /**
     * All six views share this fragment as their listener, so onClick must switch on the id.
     */
    private void bindListeners() {
        btnPrev.setOnClickListener(this);
        btnNext.setOnClickListener(this);
        tabA.setOnClickListener(this);
        tabB.setOnClickListener(this);
        tabC.setOnClickListener(this);
        tabD.setOnClickListener(this);
    }

    /**
     * Called from the load callback, where currentIndex is still 0, so the first question is
     * drawn.
     */
    private void showCurrentQuestion() {
        showQuestion(currentIndex);
    }


    /**
     * In a mock test both requests start at once and share one progressDialog. Whichever finishes
     * or fails first dismisses it. With true, submitTest posts the current correctCount, which is 0
     * at this point, and stays on this screen. Chapter and history screens post no score.
     */
    private void loadQuestions() {
        // requestQuestions must run first because it reads the arguments and sets isMockTest,
        // which the next line tests. Its network reply comes later.
        requestQuestions();
        if (isMockTest)
            submitTest(true);
    }

    @Override
    public void onClick(View view) {

        // Before the list arrives, or when it is empty, every click is ignored.
        if (questions.size() > 0) {

            switch (view.getId()) {

                case R.id.btn_next:

                    // With 10 questions, next moves index 8 to 9 and shows "Q No. 10/10". At index
                    // 9 the else branch runs instead.
                    if (currentIndex < (questions.size() - 1)) {

                        currentIndex += 1;
                        tvQno.setText("Q No. " + (currentIndex + 1) + "/" + questions.size());
                        showQuestion(currentIndex);

                    } else {
                        // Only a live test acts on the last question. In practice and history
                        // modes, next does nothing there.
                        if (isMockTest)
                            showSubmitConfirmation();
                    }

                    break;

                case R.id.btn_prev:

                    // At index 0, prev does nothing, so the index never goes negative.
                    if (currentIndex != 0) {

                        currentIndex -= 1;
                        tvQno.setText("Q No. " + (currentIndex + 1) + "/" + questions.size());
                        showQuestion(currentIndex);
                    }

                    break;

                case R.id.tab_a:

                    // selectAnswer stores the letter and redraws, which locks the tabs, so
                    // recordAnswer runs only once per question. It must come second because it
                    // reads the stored letter.
                    selectAnswer("a");
                    recordAnswer();

                    break;

                case R.id.tab_b:

                    selectAnswer("b");
                    recordAnswer();

                    break;

                case R.id.tab_c:

                    selectAnswer("c");
                    recordAnswer();

                    break;

                case R.id.tab_d:

                    selectAnswer("d");
                    recordAnswer();

                    break;
            }
        }
    }

    /**
     * Compares the stored letter with getQans, both trimmed and ignoring case, so a stored "b"
     * matches an answer of " B ". In a live test tvCorrect is hidden, but correctCount still
     * grows.
     */
    private void recordAnswer() {

        if (questions.get(currentIndex).getAnswerGiven().trim().equalsIgnoreCase(questions.get(currentIndex).getQans().trim())) {
            correctCount++;
            tvCorrect.setText("Correct " + correctCount);
        }

        attemptedCount++;
        tvAttempt.setText("Q Attempted " + attemptedCount + "/" + questions.size());

    }

    private void showQuestion(int index) {

        // Resets all four tabs to the plain background and makes them clickable, so no highlight
        // carries over from the previous question.
        enableTabs();


        // Strips <p> tags, renders the rest as HTML and joins it to the prefix as plain text. For
        // example, "<p>2+2?</p>" at index 0 becomes "Q.1) 2+2?".
        tvQuestion.setText((("Q." + (index + 1) + ") " + Html.fromHtml(questions.get(index).getTitle().trim().replace("<p>", "").replace("</p>", "")))).trim());

        tvOp1.setText((("A) " + Html.fromHtml(questions.get(index).getQa().trim().replace("<p>", "").replace("</p>", "")))).trim());

        tvOp2.setText((("B) " + Html.fromHtml(questions.get(index).getQb().trim().replace("<p>", "").replace("</p>", "")))).trim());

        tvOp3.setText((("C) " + Html.fromHtml(questions.get(index).getQc().trim().replace("<p>", "").replace("</p>", "")))).trim());

        tvOp4.setText((("D) " + Html.fromHtml(questions.get(index).getQd().trim().replace("<p>", "").replace("</p>", "")))).trim());


        // Image paths are relative and are appended to UrlConstant.baseUrl. Both the placeholder
        // and the error image use the same drawable. A null or empty path hides the view.
        if (!TextUtils.isEmpty(questions.get(index).getTitleurl())) {
            imgvTitle.setVisibility(View.VISIBLE);
            Picasso.get().load(UrlConstant.baseUrl + questions.get(index).getTitleurl()).placeholder(R.drawable.common_full_open_on_phone).error(R.drawable.common_full_open_on_phone).into(imgvTitle);
        } else {
            imgvTitle.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(questions.get(index).getQaurl())) {
            imgvOp1.setVisibility(View.VISIBLE);
            Picasso.get().load(UrlConstant.baseUrl + questions.get(index).getQaurl()).placeholder(R.drawable.common_full_open_on_phone).error(R.drawable.common_full_open_on_phone).into(imgvOp1);
        } else {
            imgvOp1.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(questions.get(index).getQburl())) {
            imgvOp2.setVisibility(View.VISIBLE);
            Picasso.get().load(UrlConstant.baseUrl + questions.get(index).getQburl()).placeholder(R.drawable.common_full_open_on_phone).error(R.drawable.common_full_open_on_phone).into(imgvOp2);
        } else {
            imgvOp2.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(questions.get(index).getQcurl())) {
            imgvOp3.setVisibility(View.VISIBLE);
            Picasso.get().load(UrlConstant.baseUrl + questions.get(index).getQcurl()).placeholder(R.drawable.common_full_open_on_phone).error(R.drawable.common_full_open_on_phone).into(imgvOp3);
        } else {
            imgvOp3.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(questions.get(index).getQdurl())) {
            imgvOp4.setVisibility(View.VISIBLE);
            Picasso.get().load(UrlConstant.baseUrl + questions.get(index).getQdurl()).placeholder(R.drawable.common_full_open_on_phone).error(R.drawable.common_full_open_on_phone).into(imgvOp4);
        } else {
            imgvOp4.setVisibility(View.GONE);
        }


        // Answered question: colour the tabs from the stored letter and lock them.
        if (questions.get(index).getAnswerGiven() != null && !questions.get(index).getAnswerGiven().trim().equalsIgnoreCase("")) {

            String ans = questions.get(index).getAnswerGiven().trim();
            String correctAns = questions.get(index).getQans().trim();

            // In practice and history modes, the chosen tab turns right or wrong. For example,
            // choosing "b" when "c" is correct marks B wrong here, and C right below.
            if (!isMockTest) {
                if (ans.equalsIgnoreCase("a")) {

                    if (ans.equalsIgnoreCase(correctAns))
                        tabA.setBackgroundResource(R.drawable.button_background_right);
                    else
                        tabA.setBackgroundResource(R.drawable.button_background_wrong);

                } else if (ans.equalsIgnoreCase("b")) {

                    if (ans.equalsIgnoreCase(correctAns))
                        tabB.setBackgroundResource(R.drawable.button_background_right);
                    else
                        tabB.setBackgroundResource(R.drawable.button_background_wrong);

                } else if (ans.equalsIgnoreCase("c")) {

                    if (ans.equalsIgnoreCase(correctAns))
                        tabC.setBackgroundResource(R.drawable.button_background_right);
                    else
                        tabC.setBackgroundResource(R.drawable.button_background_wrong);

                } else if (ans.equalsIgnoreCase("d")) {

                    if (ans.equalsIgnoreCase(correctAns))
                        tabD.setBackgroundResource(R.drawable.button_background_right);
                    else
                        tabD.setBackgroundResource(R.drawable.button_background_wrong);
                }
            }

            if (!ans.equalsIgnoreCase("")) {

                // A live test marks only the chosen tab, using the "right" drawable, so
                // correctness is not revealed while the test runs.
                if (isMockTest) {

                    if (ans.equalsIgnoreCase("a"))

                        tabA.setBackgroundResource(R.drawable.button_background_right);
                    else if (ans.equalsIgnoreCase("b"))

                        tabB.setBackgroundResource(R.drawable.button_background_right);
                    else if (ans.equalsIgnoreCase("c"))

                        tabC.setBackgroundResource(R.drawable.button_background_right);
                    else if (ans.equalsIgnoreCase("d"))

                        tabD.setBackgroundResource(R.drawable.button_background_right);

                } else {

                    // Marks the correct tab. If it is also the chosen tab, its background is set
                    // to right a second time, with the same result.
                    if (correctAns.equalsIgnoreCase("a"))

                        tabA.setBackgroundResource(R.drawable.button_background_right);
                    else if (correctAns.equalsIgnoreCase("b"))

                        tabB.setBackgroundResource(R.drawable.button_background_right);
                    else if (correctAns.equalsIgnoreCase("c"))

                        tabC.setBackgroundResource(R.drawable.button_background_right);
                    else if (correctAns.equalsIgnoreCase("d"))

                        tabD.setBackgroundResource(R.drawable.button_background_right);

                }

                // Locking here is what stops a second tap on this question from counting again.
                disableTabs();

            } else {
                enableTabs();
            }
        } else {

            // Unanswered question in a past test: show the correct letter and lock the tabs.
            if (isMockHistory) {
                disableTabs();

                String correctAns = questions.get(index).getQans().trim();

                if (correctAns.equalsIgnoreCase("a"))

                    tabA.setBackgroundResource(R.drawable.button_background_right);
                else if (correctAns.equalsIgnoreCase("b"))

                    tabB.setBackgroundResource(R.drawable.button_background_right);
                else if (correctAns.equalsIgnoreCase("c"))

                    tabC.setBackgroundResource(R.drawable.button_background_right);
                else if (correctAns.equalsIgnoreCase("d"))

                    tabD.setBackgroundResource(R.drawable.button_background_right);

            } else {
                // Unanswered question in practice or a live test: leave the tabs open for a
                // choice.
                enableTabs();
            }
        }

    }

    /**
     * A tap on a non-clickable view does not reach onClick, so these tabs stop counting answers.
     */
    private void disableTabs() {
        tabA.setClickable(false);
        tabB.setClickable(false);
        tabC.setClickable(false);
        tabD.setClickable(false);
    }


    private void enableTabs() {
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
     * Writes the letter onto the model itself, so it survives moving away and back. The redraw
     * then locks the tabs.
     */
    private void selectAnswer(String choice) {

        questions.get(currentIndex).setAnswerGiven(choice);

        showQuestion(currentIndex);
    }


    /**
     * Picks the request from the arguments, shows the dialog and sends a POST to
     * UrlConstant.authUrl. The callbacks then fill questions and switch between crd and tvNoData.
     */
    private void requestQuestions() {

        showProgressDialog();

        try {

            String authUrl = UrlConstant.authUrl;

            JSONObject params = new JSONObject();

            // fromMock is checked before fromMockHistory, so a bundle with both flags set runs as
            // a live test.
            if (getArguments() != null && getArguments().getBoolean("fromMock", false)) {

                isMockTest = true;

                tvCorrect.setVisibility(View.INVISIBLE);
                tvTestName.setText("TEST: " + getArguments().getString("testTitle"));

                params.put("method", "listoftestquest");
                params.put("mId", getArguments().get("testId").toString().trim());

            } else if (getArguments() != null && getArguments().getBoolean("fromMockHistory", false)) {

                isMockHistory = true;
                // A past test hides the summary row and the correct count, because no new answers
                // are scored.
                llSummary.setVisibility(View.GONE);
                tvCorrect.setVisibility(View.INVISIBLE);

                tvTestName.setText("TEST: " + getArguments().getString("testTitle"));
                params.put("method", "listoftestquest");
                params.put("mId", getArguments().get("testId").toString().trim());
            } else {

                // Chapter practice is the fallback whenever neither mock flag is set, and it sends
                // chapId instead of mId.
                tvTestName.setText("Topic: " + getArguments().getString("testTitle"));

                params.put("method", "listofquest");
                params.put("chapId", getArguments().get("chapId").toString().trim());
            }


            CustomVolleyPostRequestWithApplicationJson customVolleyRequest = new

                    CustomVolleyPostRequestWithApplicationJson(Request.Method.POST,
                    authUrl, params.toString(), new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    parseResponse(response);
                }

                private void parseResponse(String response) {

                    // Closes the dialog before parsing, so a bad reply cannot leave it on screen.
                    dismissProgressDialog();

                    try {
                        JSONObject jsonRes = new JSONObject(response);

                        // Starts from the no-data state. Only a successful reply with a non-null
                        // list shows the card.
                        tvNoData.setVisibility(View.VISIBLE);
                        crd.setVisibility(View.GONE);

                        if (jsonRes.getString("success").equalsIgnoreCase("true")) {

                            // Replaces the whole list. currentIndex and the counters are not reset
                            // here.
                            questions = DeserializeUtils.deserializeQuestionListResponse(jsonRes.getString("data"));

                            if (questions != null) {

                                tvNoData.setVisibility(View.GONE);
                                crd.setVisibility(View.VISIBLE);
                                tvQno.setText("QNo. 1/" + questions.size());
                                showCurrentQuestion();

                            } else {
                                tvNoData.setVisibility(View.VISIBLE);
                                crd.setVisibility(View.GONE);
                            }
                        }
                    } catch (Exception je) {
                        // Also covers an empty list: tvQno reads "QNo. 1/0", then showQuestion(0)
                        // throws, and this branch shows the no-data view.
                        tvNoData.setVisibility(View.VISIBLE);
                        crd.setVisibility(View.GONE);
                    }
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {

                    // On a network or server error, the screen shows no-data along with the
                    // internet_conn message.
                    dismissProgressDialog();

                    tvNoData.setVisibility(View.VISIBLE);
                    crd.setVisibility(View.GONE);

                    Toast.makeText(AppContext.getAppContext(), AppContext.getAppContext().getResources()
                                    .getString(R.string.internet_conn),
                            Toast.LENGTH_LONG).show();
                }
            });

            // Caching is off, so every load asks the server again.
            customVolleyRequest.setShouldCache(false);
            // A 30 s first timeout and Volley's default of one retry. The default multiplier of 1
            // doubles the timeout to 60 s on that retry, so the error listener can
            // take up to about 90 s to fire.
            customVolleyRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            customVolleyRequest.addToRequestQueue(customVolleyRequest, authUrl);

        } catch (
                Exception je)

        {
            // A failure while building the request, such as a missing argument, only closes the
            // dialog. No request is sent.
            dismissProgressDialog();
        }

    }

    /**
     * The first call always creates a dialog. Later calls create a new one only if the last one is
     * no longer showing, so overlapping requests share one dialog.
     */
    public void showProgressDialog() {
        if (firstProgress) {
            progressDialog = ProgressDialog.show(getActivity(), "",
                    "Please wait.", true);
            firstProgress = false;
        } else {
            if ((progressDialog == null) || (!progressDialog.isShowing())) {
                if (!progressDialog.isShowing()) {
                    progressDialog = ProgressDialog.show(getActivity(), "",
                            "Please wait.", true);
                }
            }
        }
    }

    /**
     * The null check covers a dismiss that comes before any dialog has been created.
     */
    public void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        // A dialog still showing would outlive this screen.
        dismissProgressDialog();
        super.onDestroyView();
    }

    /**
     * Reached only from next on the last question of a live test.
     */
    private void showSubmitConfirmation() {

        AlertDialog.Builder adb = new AlertDialog.Builder(getActivity());
        adb.setTitle("Submit Test...");
        adb.setMessage("Reached to last Question\nDo you want to Submit Test");
        adb.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                // Posts the final correctCount and leaves this screen when the reply succeeds.
                submitTest(false);
            }
        });
        adb.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        adb.show();

    }


    /**
     * With atTestStart false, a successful response closes this activity and opens QuestionActivity
     * with fromNotes set to "mock". With true, the response is read but leads to no action.
     */
    private void submitTest(final boolean atTestStart) {

        showProgressDialog();

        try {

            String authUrl = UrlConstant.authUrl;

            // Falls back to "" when no userId has been stored.
            String userId = PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("userId", "");

            JSONObject params = new JSONObject();

            params.put("method", "usermcqscore");
            params.put("userId", userId);
            // testId comes from the arguments, so only the mock modes can build this request.
            params.put("mId", getArguments().get("testId").toString().trim());
            // The score is sent as a decimal string. For example, 7 correct answers becomes "7".
            params.put("score", correctCount + "");
            // The duration is always sent as "20", whatever time was taken.
            params.put("dur", "20");

            CustomVolleyPostRequestWithApplicationJson customVolleyRequest = new

                    CustomVolleyPostRequestWithApplicationJson(Request.Method.POST,
                    authUrl, params.toString(), new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    parseResponse(response);
                }

                private void parseResponse(String response) {

                    dismissProgressDialog();

                    try {
                        JSONObject jsonRes = new JSONObject(response);

                        if (jsonRes.getString("success").equalsIgnoreCase("true")) {

                            if (!atTestStart) {
                                // Closes the host activity, then opens a new QuestionActivity with
                                // fromNotes set to "mock".
                                getActivity().finish();
                                startActivity(new Intent(AppContext.getAppContext(), QuestionActivity.class).putExtra("fromNotes", "mock"));
                            }
                        }
                    } catch (Exception je) {
                    }
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {

                    // Unlike the question request, a failed submit leaves the visible views
                    // unchanged and only shows the message.
                    dismissProgressDialog();

                    Toast.makeText(AppContext.getAppContext(), AppContext.getAppContext().getResources()
                                    .getString(R.string.internet_conn),
                            Toast.LENGTH_LONG).show();
                }
            });

            customVolleyRequest.setShouldCache(false);
            customVolleyRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            customVolleyRequest.addToRequestQueue(customVolleyRequest, authUrl);

        } catch (
                Exception je)

        {
            dismissProgressDialog();
        }

    }

}
