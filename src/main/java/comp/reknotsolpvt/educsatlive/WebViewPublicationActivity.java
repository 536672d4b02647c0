/*
 * Shows a publication or notes page in a WebView that keeps every followed link inside itself.
 * onCreate reads "fromNotes" into notesType to pick the title and login message, and loads a
 * banner ad. setupWebView then configures the view and loads the address chosen from the "url" and
 * "fromFormula" extras. MyWebViewClient reloads each followed link in the same view and logs page
 * start and finish under the tag "web".
 */
package comp.reknotsolpvt.educsatlive;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceRequest;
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

public class WebViewPublicationActivity extends AppCompatActivity {

    @BindView(R.id.txt_common_toolbar)
    TextView txt_common_toolbar;

    @BindView(R.id.tv_loginmessage)
    TextView tv_loginmessage;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    boolean firstLoad = true;


    @BindView(R.id.framelayout_webview)
    WebView framelayoutWebview;

    @BindView(R.id.pb)
    ProgressBar pb;
    /**
     * Holds the first address loaded by setupWebView.
     */
    String currentUrl = "";
    String fromFormula = "";


    AdView adView;

    String notesType = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        ButterKnife.bind(WebViewPublicationActivity.this);
        setSupportActionBar(toolbar);
        toolbar.setTitle("");
        // Guarding against null leaves notesType empty when the extra is absent, which gives the
        // notes title.
        if (getIntent().getStringExtra("fromNotes") != null) {
            notesType = getIntent().getStringExtra("fromNotes").trim();
        }
        // Matching ignores case and surrounding spaces.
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
        framelayoutWebview.getSettings().setJavaScriptEnabled(true);
        framelayoutWebview.getSettings().setPluginState(WebSettings.PluginState.ON);
        framelayoutWebview.setWebViewClient(new MyWebViewClient());
        // Zoom is switched off entirely. Scripts may open windows without a user gesture, and DOM
        // storage lets pages keep data in localStorage and sessionStorage.
        framelayoutWebview.getSettings().setBuiltInZoomControls(false);
        framelayoutWebview.getSettings().setSupportZoom(false);
        framelayoutWebview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // With file access off, pages cannot reach local files through file URLs.
        framelayoutWebview.getSettings().setAllowFileAccess(false);
        framelayoutWebview.getSettings().setDomStorageEnabled(true);
        fromFormula = getIntent().getStringExtra("fromFormula");
        // A missing "url" extra would append the text "null" to the base URL.
        String pdfUrl = UrlConstant.baseUrl + getIntent().getStringExtra("url");
        // Publication mode opens the "url" extra as a full address. An empty or missing
        // fromFormula wraps pdfUrl in an embedded document viewer. Otherwise pdfUrl opens directly
        // under the formula title.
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
     * Older platforms call the String overload and API 24 and later call the request overload.
     * Both load the link into the same WebView and return true, which cancels the original
     * navigation in favour of the explicit load.
     */
    public class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {             //for previous android version
            webView.loadUrl(url);
            Log.i("web", "loading: deprecation");
            return true;
        }

        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
            // request.getUrl gives a Uri, so it is turned back into a string for loadUrl.
            webView.loadUrl(request.getUrl().toString());
            Log.i("web", "loading: build.VERSION_CODES.N");
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Log.i("web", "page started:" + url);
            // Calls through to the base client after logging, so its default start handling still
            // runs.
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Only logs the finished address; no dialog or progress view is touched here.
            Log.i("web", "page finished:" + url);
        }
    }
}
