/* Views of the web page screen: the full-screen layout plus its web view, loading view and error view. */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

public final class WebViewBinding extends LayoutFullscreenBinding {
    public final TokenWebView webView;
    public final View loadingView;
    public final View errorView;

    public WebViewBinding(View rootView, View contentView, FrameLayout fullscreenContainer, TokenWebView webView, View loadingView, View errorView) {
        super(rootView, contentView, fullscreenContainer);
        this.webView = webView;
        this.loadingView = loadingView;
        this.errorView = errorView;
    }
}
