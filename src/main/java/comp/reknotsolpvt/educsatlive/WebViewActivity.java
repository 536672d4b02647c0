/*
 * Shows a notes, formula or publication page in a WebView. onCreate reads the "fromNotes" extra
 * into notesType, which picks the toolbar title and login message and later decides how links are
 * handled. setupWebView then chooses the address from the "url" and "fromFormula" extras and loads
 * it. CustomWebView calls showProgressDialog for every link the page tries to follow. Outside
 * publication mode it lets only the address held in currentUrl load.
 */
package comp.reknotsolpvt.educsatlive;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import comp.reknotsolpvt.educsatlive.constants.UrlConstant;

public class WebViewActivity extends AppCompatActivity {

    @BindView(R.id.txt_common_toolbar)
    TextView txt_common_toolbar;

    @BindView(R.id.tv_loginmessage)
    TextView tv_loginmessage;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * True until the first dialog exists; showProgressDialog needs it because pDialog is null
     * before then.
     */
    boolean firstLoad = true;


    @BindView(R.id.framelayout_webview)
    WebView framelayoutWebview;

    @BindView(R.id.pb)
    ProgressBar pb;
    /**
     * Holds the address setupWebView loaded; CustomWebView compares followed links against it.
     */
    String currentUrl = "";
    String fromFormula = "";
    ProgressDialog pDialog;


    AdView adView;

    String notesType = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        ButterKnife.bind(WebViewActivity.this);
        setSupportActionBar(toolbar);
        toolbar.setTitle("");
        // The null check means a missing extra leaves notesType empty, which falls to the notes
        // title below.
        if (getIntent().getStringExtra("fromNotes") != null) {
            notesType = getIntent().getStringExtra("fromNotes").trim();
        }
        // The comparison ignores case and surrounding spaces, so " Publication " also selects
        // publication mode.
        if (notesType.trim().equalsIgnoreCase("publication")) {
            txt_common_toolbar.setText("CSAT Publication");
            tv_loginmessage.setText("Please Login to page, if you have ordered book previously");
        } else {
            txt_common_toolbar.setText("CSAT Notes");
        }
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        loadBannerAd();

        setupWebView();

    }

    private void loadBannerAd() {
        adView = findViewById(R.id.adViewVideo);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    private void setupWebView() {
        // Scripts may run in loaded pages, while file access is off, so pages cannot read local
        // files through file URLs.
        framelayoutWebview.getSettings().setJavaScriptEnabled(true);
        framelayoutWebview.getSettings().setPluginState(WebSettings.PluginState.ON);
        framelayoutWebview.getSettings().setAllowFileAccess(false);
        framelayoutWebview.setWebViewClient(new CustomWebView());
        fromFormula = getIntent().getStringExtra("fromFormula");
        // If the "url" extra is missing, concatenation appends the text "null" to the base URL.
        String pdfUrl = UrlConstant.baseUrl + getIntent().getStringExtra("url");
        // Publication mode loads the "url" extra as a full address. Notes with an empty or missing
        // "fromFormula" go through an embedded document viewer that takes pdfUrl as its url
        // parameter. For example, url "a.pdf" becomes the viewer plus base URL plus "a.pdf". Any
        // non-empty fromFormula loads pdfUrl directly and retitles the screen.
        if (notesType.trim().equalsIgnoreCase("publication")) {
            currentUrl = getIntent().getStringExtra("url");
        } else if (TextUtils.isEmpty(fromFormula)) {
            currentUrl = "https://drive.google.com/viewerng/viewer?embedded=true&url=" + pdfUrl;
        } else {
            currentUrl = pdfUrl;
            txt_common_toolbar.setText("CSAT Daily Formula");
        }
        framelayoutWebview.loadUrl(currentUrl);
    }


    /**
     * Shows an indeterminate "Please wait." dialog. Later calls create a new one only when the
     * last is no longer showing, so this method never stacks two visible dialogs.
     */
    public void showProgressDialog() {

        if (firstLoad) {
            pDialog = ProgressDialog.show(WebViewActivity.this, "", "Please wait.", true);
            firstLoad = false;
            return;
        }
        if (!pDialog.isShowing()) {
            pDialog = ProgressDialog.show(WebViewActivity.this, "", "Please wait.", true);
        }
    }

    /**
     * Returning false lets the WebView load the link itself, and returning true drops it. In
     * publication mode every link loads; otherwise only a link equal to currentUrl, ignoring case,
     * loads. Only the String overload is overridden.
     */
    private class CustomWebView extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // The dialog is shown before the decision, so it appears for blocked links too.
            showProgressDialog();
            if (notesType.trim().equalsIgnoreCase("publication")) {
                return false;
            } else if (url.equalsIgnoreCase(currentUrl)) {
                return false;
            } else {
                return true;
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {

        }
    }
}
