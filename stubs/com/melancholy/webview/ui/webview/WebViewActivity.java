/*
 * Stand-in for the outside com.melancholy.webview WebViewActivity: a screen holding one WebView
 * that opens the URL handed in under "key_data" (the key the app's routes use).
 */
package com.melancholy.webview.ui.webview;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

public class WebViewActivity extends AppCompatActivity {
    public static final String KEY_DATA = "key_data";

    public WebView mWebView;
    /** The error cover shown over the page when loading failed, if the screen has one. */
    public android.view.View errorView;
    public boolean errorShown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWebView = new WebView(this);
        mWebView.setWebViewClient(new WebViewClient());
        setContentView(mWebView);
        String url = getIntent().getStringExtra(KEY_DATA);
        if (url != null && !url.isEmpty()) {
            mWebView.loadUrl(url);
        }
    }

    /** Hides the error cover before a reload, so the old error does not stay over the page. */
    public void resetErrorView() {
        errorShown = false;
        if (errorView != null) {
            errorView.setVisibility(android.view.View.GONE);
        }
    }
}
