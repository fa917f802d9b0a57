/*
 * Runs an OAuth implicit-grant sign-in inside a WebView and passes the resulting access token to
 * an AuthenticationListener. The constructor builds the authorize URL from string resources,
 * onCreate loads it, and a WebViewClient shows a progress bar while pages load. When navigation
 * reaches the configured redirect URL, the token is cut from the URL fragment and handed to the
 * listener, then the dialog closes.
 */
package com.zenromex.CurvyCut.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.zenromex.CurvyCut.R;
import com.zenromex.CurvyCut.interfaces.AuthenticationListener;

public class AuthenticationDialog extends Dialog{
    private AuthenticationListener listener;
    /**
     * Matched as a prefix against each navigation, so it must equal the start of the URL the
     * server redirects to.
     */
    private String redirect_url = "";
    private String request_url = "";


    public AuthenticationDialog(Context context, AuthenticationListener listener){
        super(context);
        this.listener = listener;
        redirect_url = context.getResources().getString(R.string.redirect_url);
        // The path is appended directly, so base_url needs a trailing slash. The redirect URI goes
        // in unencoded, and response_type=token requests the token in the URL fragment.
        request_url = context.getResources().getString(R.string.base_url)
                + "oauth/authorize/?client_id="
                + context.getResources().getString(R.string.instagram_client_Id)
                + "&redirect_uri=" + redirect_url
                + "&response_type=token&display=touch&scope=public_content";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.auth_dialog);
        final ProgressBar progressBar = findViewById(R.id.bar);

        WebView webview = (WebView) findViewById(R.id.webview);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.loadUrl(request_url);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean result = false;
                // Navigation to the redirect URL hands any token to the listener, then is
                // swallowed and the dialog closed; returning true keeps the WebView from loading it.
                if (url.startsWith(redirect_url)) {
                    if (url.contains("access_token=")) {
                        // For a URL ending #access_token=abc123 the fragment is
                        // access_token=abc123. The '=' is at index 12, so the substring from 13 is
                        // abc123. The token must therefore be the last key=value pair in the
                        // fragment.
                        String fragment = Uri.parse(url).getEncodedFragment();
                        listener.onTokenReceived(fragment.substring(fragment.lastIndexOf("=") + 1));
                    }
                    result = true;
                    dismiss();
                }
                return result;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.GONE);
                // Also reports a token when a page whose URL carries access_token= finishes
                // loading, whichever path the navigation took to get there.
                if (url.contains("access_token=")) {
                    Uri uri = Uri.EMPTY;
                    Uri access_uri = Uri.parse(url);
                    String access_token = access_uri.getEncodedFragment();
                    access_token = access_token.substring(access_token.lastIndexOf("=") + 1);
                    listener.onTokenReceived(access_token);
                }
            }
        });

    }

}
