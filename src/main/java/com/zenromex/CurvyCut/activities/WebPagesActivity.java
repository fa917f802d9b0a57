/*
 * Shows one web page in a WebView, chosen by the int "page" extra, which defaults to
 * PRIVACY_POLICY. onCreate reads the extras, builds the two token-bearing URLs and sets the header
 * title from the page code. initializeViews then configures the WebView and loads the matching
 * URL, so both switches must agree on the codes. The MyBrowser client keeps navigation inside this
 * WebView and shows the progress bar while a page loads; a code outside the listed constants
 * leaves the layout's header text and loads nothing.
 */
package com.zenromex.CurvyCut.activities;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenromex.CurvyCut.CurvyAndCutApplication;
import com.zenromex.CurvyCut.R;
import com.zenromex.CurvyCut.apphelper.AppLogger;
import com.zenromex.CurvyCut.apphelper.PreferencesUtil;

public class WebPagesActivity extends AppCompatActivity {
    @BindView(R.id.headerText)
    protected TextView headerText;
    @BindView(R.id.mWebView)
    protected WebView mWebView;
    @BindView(R.id.mprogressbar)
    protected ProgressBar mProgressbar;
    public static final String TAG = WebPagesActivity.class.getSimpleName();
    /**
     * Replaced in onCreate by the "page" extra; it must equal one of the public codes below for
     * any page to load.
     */
    int intentData = PRIVACY_POLICY;
    /**
     * Callers pass one of these codes as the int "page" extra; each code selects both a header and
     * a URL.
     */
    public static final int PRIVACY_POLICY = 1;
    public static final int TERMS_OF_USE = 2;
    public static final int ARIANNY_STORE = 3;
    public static final int ZENROMEX_CONTACT = 4;
    public static final int EVENTS = 8;
    public static final int CUSTOM_NUTRITION_PLAN = 9;
    public static final int SHAWN_BEATS = 10;
    public static final int WEB_USER_SUSCRIPTION = 11;
    public static final int MACRO = 24;
    public static final int MEAL = 28;
    /**
     * Extra key whose value replaces SHAWN_BEATS_URL when present.
     */
    public static final String ARG_SHAWN_BEATS_URL = "shwawn_beats_url";
    String BoothCamp_STORE_URl = "shop.example";
    String PRIVACY_URL = "https://app.example/privacy-policy.html";
    String TERMS_URL = "https://app.example/terms-of-use.html";
    String ZENROMEX_URL = "http://developer.example/";
    String CUSTOM_NUTRITION_PLAN_URL = "https://meals.example/";
    String SHAWN_BEATS_URL = "";
    String WEB_USER_SUSCRIPTION_URL = "https://account.app.example/Account/Login";
    PreferencesUtil mPreferencesUtil;
    /**
     * Filled in onCreate, once the preferences helper is available, because both URLs need the
     * stored auth token.
     */
    private String MEAL_PLAN_URL = "";
    private String MACRO_URL = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_pages);
        ButterKnife.bind(this);
        mPreferencesUtil = CurvyAndCutApplication.getInstance().getPreferencesUtil();
        // Both embed URLs carry the token stored under "user_auth_toekn" as the authToken query
        // parameter; MACRO_URL also adds deepLink=macros.
        MEAL_PLAN_URL = "https://embed.example/?authToken=" + mPreferencesUtil.getPreferences("user_auth_toekn");
        MACRO_URL = "https://embed.example/?authToken=" + mPreferencesUtil.getPreferences("user_auth_toekn") +
                "&deepLink=macros";
        intentData = getIntent().getIntExtra("page", PRIVACY_POLICY);
        // SHAWN_BEATS_URL keeps its field default unless the extra is present.
        if (getIntent().getStringExtra(ARG_SHAWN_BEATS_URL)!=null) {
            SHAWN_BEATS_URL = getIntent().getStringExtra(ARG_SHAWN_BEATS_URL);
        }
        switch (intentData) {
            case PRIVACY_POLICY:
                headerText.setText(R.string.privacy_policy);
                break;
            case TERMS_OF_USE:
                headerText.setText(R.string.terms_of_use);
                break;
            case ARIANNY_STORE:
                headerText.setText(R.string.online_store);
                break;
            case ZENROMEX_CONTACT:
                headerText.setText(R.string.app_developers);
                break;
            case CUSTOM_NUTRITION_PLAN:
                headerText.setText(R.string.request_custom_plan);
                break;
            case SHAWN_BEATS:
                headerText.setText(R.string.shawn_s_beats);
                break;
            case WEB_USER_SUSCRIPTION:
                headerText.setText(R.string.select_subscription);
                break;
            case MACRO:
                headerText.setText("MACRO CALCULATOR");
                break;
            case MEAL:
                headerText.setText("MEAL PLANS");
                break;
        }
        initializeViews();
    }

    @OnClick(R.id.backBtn)
    void onBackClick(View v){
        onBackPressed();
    }

    /**
     * The client and settings are applied before loadUrl so the first load already uses them.
     * JavaScript and DOM storage are on, file access and script-opened windows are off, and wide
     * viewport with overview mode scales pages to the screen width.
     */
    private void initializeViews() {
        mWebView.setWebViewClient(new MyBrowser());
        mWebView.getSettings().setLoadsImagesAutomatically(true);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setDisplayZoomControls(true);
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        mWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
        mWebView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        mWebView.getSettings().setAllowFileAccess(false);
        switch (intentData) {
            case PRIVACY_POLICY:
                mWebView.loadUrl(PRIVACY_URL);
                break;
            case TERMS_OF_USE:
                mWebView.loadUrl(TERMS_URL);
                break;
            case ARIANNY_STORE:
                mWebView.loadUrl(BoothCamp_STORE_URl);
                break;
            case ZENROMEX_CONTACT:
                mWebView.loadUrl(ZENROMEX_URL);
                break;
            case CUSTOM_NUTRITION_PLAN:
                mWebView.loadUrl(CUSTOM_NUTRITION_PLAN_URL);
                break;
            case SHAWN_BEATS:
                mWebView.loadUrl(SHAWN_BEATS_URL);
                break;
            case WEB_USER_SUSCRIPTION:
                mWebView.loadUrl(WEB_USER_SUSCRIPTION_URL);
                break;
            case MACRO:
                mWebView.loadUrl(MACRO_URL);
                break;
            case MEAL:
                mWebView.loadUrl(MEAL_PLAN_URL);
                break;
        }
    }

    private class MyBrowser extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            AppLogger.Logger.verbose(TAG, "url:" + url);
            // Any URL containing "http" anywhere, which covers every https URL, is loaded into
            // this same WebView instead of being handed to another app.
            if (url.contains("http") || url.contains("https")) {
                view.loadUrl(url);
            }
            // Always handled here; links without http are dropped.
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Shown on every page start, including links followed through
            // shouldOverrideUrlLoading, and hidden again in onPageFinished.
            mProgressbar.setVisibility(View.VISIBLE);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            mProgressbar.setVisibility(View.GONE);
            super.onPageFinished(view, url);
        }
    }
}
