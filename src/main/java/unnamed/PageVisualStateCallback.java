/* Runs once a finished page is ready to draw: the page counts as shown (the order client's commit handler). */
package unnamed;

import android.webkit.WebView;

public final class PageVisualStateCallback extends WebView.VisualStateCallback {
    public final WebView webView;
    public final String url;
    public final OrderWebViewClient client;

    public PageVisualStateCallback(WebView webView, String url, OrderWebViewClient client) {
        this.webView = webView;
        this.url = url;
        this.client = client;
    }

    @Override
    public void onComplete(long requestId) {
        if (client.commitListener != null) {
            client.commitListener.invoke(url);
        }
    }
}
