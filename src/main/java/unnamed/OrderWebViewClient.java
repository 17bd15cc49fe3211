/*
 * Watches a WebView's page lifecycle and forwards page-start and commit URLs to optional handlers.
 * It reports failed main-frame loads to an error callback. When a customer page finishes loading,
 * it injects, once per client instance, a script that sends the order payload. The payload and all
 * four handlers are fixed at construction, and orderPending is the only state that changes.
 * Certificate errors always end with the load cancelled.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

public final class OrderWebViewClient extends WebViewClient {
    public final String orderPayload;
    public final WebViewActionHandler pageStartListener;
    public final WebViewActionHandler commitListener;
    public final ErrorCallback errorListener;
    /**
     * Starts true and is cleared in onPageFinished the first time the injection condition holds,
     * so later finishes of a customer page never inject again.
     */
    public boolean orderPending;

    public OrderWebViewClient(@Nullable String orderPayload, @Nullable WebViewActionHandler pageStartListener, @Nullable WebViewActionHandler commitListener, @Nullable ErrorCallback errorListener) {
        this.orderPayload = orderPayload;
        this.pageStartListener = pageStartListener;
        this.commitListener = commitListener;
        this.errorListener = errorListener;
        this.orderPending = true;
    }

    @Override
    public final void onPageCommitVisible(@Nullable WebView webView, @Nullable String url) {
        super.onPageCommitVisible(webView, url);
        WebViewActionHandler commitHandler = this.commitListener;
        if (commitHandler != null) {
            commitHandler.invoke(url);
        }
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        if (webView != null) {
            // Posts a PageVisualStateCallback with request id 0 that carries the view, the URL and
            // this client; WebView runs it once the page's current state is ready to draw.
            webView.postVisualStateCallback(0L, new PageVisualStateCallback(webView, url, this));
        }
        LeveledAppLog.debug("thread:" + Thread.currentThread().getName());
        if (url != null) {
            // Prefix match against the base URL joined with "customer?token="; for example, with a
            // base of "B/", the URL "B/customer?token=abc" matches and "B/home" does not.
            boolean isCustomerPage = kotlin.text.StringsKt.startsWith(url, StartupConfig.baseUrl.concat("customer?token="), false);
            if (isCustomerPage) {
                // A URL with no token value skips this step, and a view that is not a TokenWebView
                // is left untouched.
                String token = Uri.parse(url).getQueryParameter("token");
                if (token != null) {
                    TokenWebView tokenWebView = webView instanceof TokenWebView ? (TokenWebView) webView : null;
                    if (tokenWebView != null) {
                        tokenWebView.setToken(token);
                    }
                }
                // The pending order is sent only once, as soon as the chat connection is up
                if (this.orderPending && this.orderPayload != null && this.orderPayload.length() != 0) {
                    // Cleared before the view type is checked, so the order is considered sent
                    // even when the view is not a TokenWebView and nothing is evaluated.
                    this.orderPending = false;
                    TokenWebView tokenWebView = webView instanceof TokenWebView ? (TokenWebView) webView : null;
                    if (tokenWebView != null) {
                        // The payload is spliced verbatim as the argument to JSON.stringify, so it
                        // must be a valid JavaScript expression. The script polls every 500 ms
                        // until window.serCtr reports status 'connecting', sends the string with 6
                        // as the second argument, and then clears its own interval.
                        tokenWebView.evaluate("window.sendOrder = setInterval(() => {\n    if (window.serCtr && window.serCtr.status === 'connecting') {\n      window.serCtr.send(JSON.stringify(" + this.orderPayload + "), 6)\n      clearInterval(window.sendOrder)\n    }\n  }, 500)");
                    }
                }
            }
        }
    }

    @Override
    public final void onPageStarted(@Nullable WebView webView, @Nullable String url, @Nullable Bitmap favicon) {
        super.onPageStarted(webView, url, favicon);
        WebViewActionHandler pageStartHandler = this.pageStartListener;
        if (pageStartHandler != null) {
            pageStartHandler.invoke(url);
        }
    }

    @Override
    public final void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(webView, request, error);
        // Failures of subresources such as images or scripts are ignored; only a failed main-frame
        // load reaches the error callback.
        if (request != null && request.isForMainFrame()) {
            ErrorCallback errorHandler = this.errorListener;
            if (errorHandler != null) {
                errorHandler.invoke();
            }
        }
    }

    @Override
    public final void onReceivedHttpError(WebView webView, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(webView, request, errorResponse);
        // Same main-frame rule as onReceivedError, applied here to HTTP error responses.
        if (request != null && request.isForMainFrame()) {
            ErrorCallback errorHandler = this.errorListener;
            if (errorHandler != null) {
                errorHandler.invoke();
            }
        }
    }

    @Override
    public final void onReceivedSslError(@Nullable WebView view, @Nullable SslErrorHandler handler, @Nullable SslError error) {
        // The error callback fires only when the failing certificate's URL equals the URL the view
        // currently reports.
        if (ObjectUtil.areEqual(error != null ? error.getUrl() : null, view != null ? view.getUrl() : null)) {
            ErrorCallback errorHandler = this.errorListener;
            if (errorHandler != null) {
                errorHandler.invoke();
            }
        }
        // Certificate errors are never bypassed
        if (handler != null) {
            // Cancelled unconditionally before the default handling runs, whether or not the error
            // callback fired.
            handler.cancel();
        }
        super.onReceivedSslError(view, handler, error);
    }
}
