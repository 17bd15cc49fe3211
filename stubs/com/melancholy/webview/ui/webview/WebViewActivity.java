/*
 * Stand-in for the outside com.melancholy.webview WebViewActivity: a screen holding one web view that
 * opens the URL handed in under "key_data" (the key the app's routes use), with the app's callbacks:
 * BridgeChromeClient (a prompt with default value "jsCallJava" goes to the page's bridge, whose
 * "uploadImage" message picks an image and uploads it for the page) over ChromeClientCallbacks
 * (full-screen custom view, file chooser), and OrderWebViewClient (page start, page shown, errors;
 * the order script of "key_order" on the customer page) with WebViewActionHandler.
 */
package com.melancholy.webview.ui.webview;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwnerKt;

import org.json.JSONObject;

import kotlin.Unit;
import unnamed.ActionLambda;
import unnamed.BridgeChromeClient;
import unnamed.ChromeClientCallbacks;
import unnamed.Logger;
import unnamed.OrderWebViewClient;
import unnamed.TokenWebView;
import unnamed.UploadCallback;
import unnamed.WebViewActionHandler;
import unnamed.WebViewBinding;

public class WebViewActivity extends AppCompatActivity {
    public static final String KEY_DATA = "key_data";
    /** The order payload (a JavaScript expression) that the customer page sends once connected. */
    public static final String KEY_ORDER = "key_order";
    public static final int REQUEST_PICK_FILE = 1;
    public static final int REQUEST_FILE_CHOOSER = 2;
    public static final Logger LOGGER = new Logger();

    public WebViewBinding binding;
    public WebView mWebView;
    /** The error cover shown over the page when loading failed. */
    public View errorView;
    public boolean errorShown;
    public boolean isFullscreen;
    public WebChromeClient.CustomViewCallback customViewCallback;
    public ValueCallback<Uri[]> filePathCallback;
    public UploadCallback bridge;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TokenWebView webView = new TokenWebView(this);
        ProgressBar loading = new ProgressBar(this);
        TextView error = new TextView(this);
        error.setText("Page failed to load");
        error.setGravity(Gravity.CENTER);
        error.setVisibility(View.GONE);
        FrameLayout content = new FrameLayout(this);
        content.addView(webView);
        content.addView(loading, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        content.addView(error);
        FrameLayout fullscreen = new FrameLayout(this);
        fullscreen.setVisibility(View.GONE);
        FrameLayout root = new FrameLayout(this);
        root.addView(content);
        root.addView(fullscreen);
        setContentView(root);
        binding = new WebViewBinding(root, content, fullscreen, webView, loading, error);
        mWebView = webView;
        errorView = error;

        String url = getIntent().getStringExtra(KEY_DATA);
        bridge = new UploadCallback(webView, LifecycleOwnerKt.getLifecycleScope(this), url, "onNativeMessage");
        bridge.receiver = message -> {
            onBridgeMessage(message);
            return Unit.INSTANCE;
        };
        BridgeChromeClient chrome = new BridgeChromeClient(bridge);
        chrome.delegate = new WebChromeClient() {
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                new ChromeClientCallbacks(WebViewActivity.this, 0).invoke(view, callback);
            }

            @Override
            public void onHideCustomView() {
                exitFullscreen();
            }

            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
                return (Boolean) new ChromeClientCallbacks(WebViewActivity.this, 1).invoke(callback, params);
            }
        };
        webView.setWebChromeClient(chrome);
        webView.setWebViewClient(new OrderWebViewClient(getIntent().getStringExtra(KEY_ORDER),
                new WebViewActionHandler(this, 1), new WebViewActionHandler(this, 2), () -> {
                    showError();
                    return Unit.INSTANCE;
                }));
        if (url != null && !url.isEmpty()) {
            webView.loadUrl(url);
        }
    }

    /** A page of this screen started loading: any old error goes, the loading view shows. */
    public void onUrlLoaded() {
        resetErrorView();
        binding.loadingView.setVisibility(View.VISIBLE);
    }

    public void showError() {
        errorShown = true;
        binding.loadingView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
    }

    /** Hides the error cover before a reload, so the old error does not stay over the page. */
    public void resetErrorView() {
        errorShown = false;
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
    }

    /** Leaves the custom view's full screen: the page comes back and the window settings are undone. */
    public void exitFullscreen() {
        if (!isFullscreen) {
            return;
        }
        isFullscreen = false;
        binding.fullscreenContainer.removeAllViews();
        binding.fullscreenContainer.setVisibility(View.GONE);
        binding.contentView.setVisibility(View.VISIBLE);
        setRequestedOrientation(-1);
        setImmersive(false);
        getWindow().clearFlags(0x80);
        if (customViewCallback != null) {
            customViewCallback.onCustomViewHidden();
            customViewCallback = null;
        }
    }

    /** A message of the page's bridge: "uploadImage" picks an image for the page's upload. */
    private void onBridgeMessage(String message) {
        String action;
        try {
            action = new JSONObject(message).optString("action");
        } catch (Exception e) {
            action = message;
        }
        if ("uploadImage".equals(action)) {
            new WebViewActionHandler(this, 0).invoke("image/*");
        } else {
            Logger.error("bridge: unknown message " + message);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri[] picked = resultCode == RESULT_OK ? pickedUris(data) : null;
        if (requestCode == REQUEST_FILE_CHOOSER && filePathCallback != null) {
            filePathCallback.onReceiveValue(picked);
            filePathCallback = null;
        } else if (requestCode == REQUEST_PICK_FILE) {
            new ActionLambda(22, bridge).invoke(picked == null ? null : picked[0]);
        }
    }

    private static Uri[] pickedUris(Intent data) {
        if (data == null) {
            return null;
        }
        ClipData clip = data.getClipData();
        if (clip != null && clip.getItemCount() > 0) {
            Uri[] uris = new Uri[clip.getItemCount()];
            for (int i = 0; i < uris.length; i++) {
                uris[i] = clip.getItemAt(i).getUri();
            }
            return uris;
        }
        return data.getData() == null ? null : new Uri[]{data.getData()};
    }

    @Override
    public void onBackPressed() {
        if (isFullscreen) {
            exitFullscreen();
        } else if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
