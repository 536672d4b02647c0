/*
 * Shows one content section chosen by the "fromNotes" string extra. onCreate sets the toolbar
 * heading from that value, and showFragment places the matching fragment in framelayout_main; an
 * absent or unrecognised value falls back to the question bank's SubjectFragment. The public flags
 * mockStarted and timeChallengeStarted are read only in onBackPressed, which asks the user to
 * submit instead of leaving while a test is running. Confirming finishes this screen and opens the
 * mock or brain train section again as a new screen.
 */
package comp.reknotsolpvt.educsatlive;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import comp.reknotsolpvt.educsatlive.fragments.AboutAcademyFragment;
import comp.reknotsolpvt.educsatlive.fragments.BatchesFragment;
import comp.reknotsolpvt.educsatlive.fragments.BrainTrainFragment;
import comp.reknotsolpvt.educsatlive.fragments.MockFragment;
import comp.reknotsolpvt.educsatlive.fragments.NotificationFragment;
import comp.reknotsolpvt.educsatlive.fragments.PuvblicationFragment;
import comp.reknotsolpvt.educsatlive.fragments.QuestionFragment;
import comp.reknotsolpvt.educsatlive.fragments.SubjectFragment;

public class QuestionActivity extends AppCompatActivity {
    @BindView(R.id.txt_common_toolbar)
    TextView txt_common_toolbar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    AdView adView;
    /**
     * Starts as an empty string rather than null, so the equalsIgnoreCase checks below still work
     * when the extra is absent.
     */
    String fromNotes = "";
    /**
     * Both flags start false, and while they are false, back leaves the screen as usual.
     */
    public boolean mockStarted = false;
    public boolean timeChallengeStarted = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_bank);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        // The extra is trimmed once here, so " mock " becomes "mock".
        if (getIntent().getStringExtra("fromNotes") != null) {
            fromNotes = getIntent().getStringExtra("fromNotes").trim();
        }
        toolbar.setTitle("");
        // Any value not matched below, including the empty default that the question bank tile
        // produces, gets the question bank heading.
        if (fromNotes.trim().equalsIgnoreCase("notes")) {
            txt_common_toolbar.setText("CSAT Notes");
        } else if (fromNotes.trim().equalsIgnoreCase("batches")) {
            txt_common_toolbar.setText("CSAT Batches");
        } else if (fromNotes.trim().equalsIgnoreCase("notification")) {
            txt_common_toolbar.setText("CSAT Notification");
        } else if (fromNotes.trim().equalsIgnoreCase("aboutus")) {
            txt_common_toolbar.setText("CSAT About Academy");
        } else if (fromNotes.trim().equalsIgnoreCase("mock")) {
            txt_common_toolbar.setText("CSAT Mock Test");
        } else if (fromNotes.trim().equalsIgnoreCase("braintrain")) {
            txt_common_toolbar.setText("CSAT Brain Train");
        } else if (fromNotes.trim().equalsIgnoreCase("publication")) {
            txt_common_toolbar.setText("CSAT Publication");
        } else {
            txt_common_toolbar.setText("CSAT Question Bank");
        }
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The up arrow calls onBackPressed, so it goes through the same submit check as the system
        // back button.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        loadBannerAd();
        showFragment();
    }

    private void loadBannerAd() {
        adView = findViewById(R.id.adQuestionBank);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);
    }

    /**
     * Only the notes and mock fragments receive a "fromWhich" argument, holding the same fromNotes
     * value. The question bank default also uses SubjectFragment but passes no arguments, which is
     * what separates it from notes.
     */
    private void showFragment() {
        if (getSupportFragmentManager() != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (fromNotes.equalsIgnoreCase("notes")) {
                Bundle bundle = new Bundle();
                bundle.putString("fromWhich", fromNotes);
                SubjectFragment subjectFragment = new SubjectFragment();
                subjectFragment.setArguments(bundle);
                transaction.replace(R.id.framelayout_main, subjectFragment, "subjectFragment");
                transaction.commitAllowingStateLoss();
            } else if (fromNotes.equalsIgnoreCase("mock")) {
                Bundle bundle = new Bundle();
                bundle.putString("fromWhich", fromNotes);
                MockFragment mockFragment = new MockFragment();
                mockFragment.setArguments(bundle);
                transaction.replace(R.id.framelayout_main, mockFragment, "mockFragment");
                transaction.commitAllowingStateLoss();
            } else if (fromNotes.equalsIgnoreCase("batches")) {
                BatchesFragment batchesFragment = new BatchesFragment();
                transaction.replace(R.id.framelayout_main, batchesFragment, "subjectFragment");
                transaction.commitAllowingStateLoss();
            } else if (fromNotes.equalsIgnoreCase("notification")) {
                NotificationFragment notificationFragment = new NotificationFragment();
                transaction.replace(R.id.framelayout_main, notificationFragment, "notificationFragment");
                transaction.commitAllowingStateLoss();
            } else if (fromNotes.equalsIgnoreCase("aboutus")) {
                AboutAcademyFragment aboutAcademyFragment = new AboutAcademyFragment();
                transaction.replace(R.id.framelayout_main, aboutAcademyFragment, "AboutAcademyFragment");
                transaction.commitAllowingStateLoss();
            } else if (fromNotes.equalsIgnoreCase("braintrain")) {
                BrainTrainFragment brainTrainFragment = new BrainTrainFragment();
                transaction.replace(R.id.framelayout_main, brainTrainFragment, "braintrainFragment");
                transaction.commitAllowingStateLoss();
            } else if (fromNotes.equalsIgnoreCase("publication")) {
                PuvblicationFragment puvblicationFragment = new PuvblicationFragment();
                transaction.replace(R.id.framelayout_main, puvblicationFragment, "publicationFragment");
                transaction.commitAllowingStateLoss();
            } else {
                SubjectFragment subjectFragment = new SubjectFragment();
                transaction.replace(R.id.framelayout_main, subjectFragment, "subjectFragment");
                transaction.commitAllowingStateLoss();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Reads whichever fragment currently fills framelayout_main.
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.framelayout_main);
        // The mock prompt needs three conditions at once: the mock section, a QuestionFragment on
        // screen and mockStarted set to true. For example, with mockStarted true while
        // MockFragment is still shown, back leaves normally. A running time challenge prompts
        // whatever the section.
        if (fromNotes.equalsIgnoreCase("mock") && currentFragment instanceof QuestionFragment && mockStarted) {
            showSubmitDialog("fromMock");
        } else if (timeChallengeStarted) {
            showSubmitDialog("");
        } else {
            super.onBackPressed();
        }
    }

    /**
     * "fromMock" selects the mock test wording, and any other value, here the empty string,
     * selects the time challenge wording.
     */
    private void showSubmitDialog(final String fromMockTest) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        if (fromMockTest.trim().equalsIgnoreCase("fromMock")) {
            dialogBuilder.setTitle("Submit Test...");
            dialogBuilder.setMessage("If you leave Test, You will not able to attend this test again\nDo you want to Submit Test");
        } else {
            dialogBuilder.setTitle("Submit TimeChallenge...");
            dialogBuilder.setMessage("If you leave Time Challenge, You will not able to attend this test again\nDo you want to Submit Test");
        }
        dialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // finish runs before startActivity, so this screen leaves the back stack and a new
                // QuestionActivity for the same section takes its place, with both flags back at
                // false.
                dialog.cancel();
                finish();
                if (fromMockTest.trim().equalsIgnoreCase("fromMock")) {
                    startActivity(new Intent(AppContext.getAppContext(), QuestionActivity.class).putExtra
                            ("fromNotes",
                                    "mock"));
                } else {
                    startActivity(new Intent(AppContext.getAppContext(), QuestionActivity.class).putExtra
                            ("fromNotes",
                                    "braintrain"));
                }
            }
        });
        // Choosing No only closes the dialog and leaves the test running.
        dialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        dialogBuilder.show();
    }
}
