/*
 * Click listener for a WebViewHost whose behavior is chosen by the variant passed at construction.
 * Variants 0 and 1 call WebViewHost.handleClick. Any other value opens the host's data, first
 * trying an external browser and then the in-app web view route. Each listener owns its own
 * ClickThrottle, and a click acts only when the throttle allows it.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public final class WebViewHostClickListener implements View.OnClickListener {
    public final int variant;
    public final WebViewHost host;
    public final ClickThrottle throttle;

    private void onPrimaryClick(View v) {
        if (this.throttle.isAllowed()) {
            WebViewHost.handleClick(this.host);
        }
    }

    private void onWebViewClick(View v) {
        if (this.throttle.isAllowed()) {
            WebViewHost webViewHost = this.host;
            // Blank data leaves nothing to open, so the click is dropped without reporting an
            // event.
            if (!StringUtils.isBlank(webViewHost.data)) {
                webViewHost.reportEvent("click");
                try {
                    Context context = webViewHost.getContext();
                    String str = webViewHost.data;
                    // The in-app route is tried only when the external browser call returns false.
                    if (!ExternalBrowser.openInExternalBrowser(context, str)) {
                        if (!Router.initialized) {
                            // Thrown inside the try, so the catch below logs it and the click opens
                            // nothing.
                            throw new RouterException("Router::Init::Invoke init(context) first!");
                        }
                        if (Router.instance == null) {
                            // Double-checked creation, so only one Router is built even when
                            // clicks arrive on several threads.
                            synchronized (Router.class) {
                                if (Router.instance == null) {
                                    Router.instance = new Router(0);
                                }
                            }
                        }
                        RouteRequest request = Router.build("/webview/WebViewActivity");
                        request.withString("key_data", webViewHost.data);
                        request.bypassInterceptors = true;
                        RouteRequest.navigate(request, webViewHost.getContext(), 2);
                    }
                } catch (Throwable e) {
                    RouterLog.error("open " + webViewHost.data + " failed: " + e);
                }
            }
        }
    }

    private void onSecondaryClick(View v) {
        if (this.throttle.isAllowed()) {
            WebViewHost.handleClick(this.host);
        }
    }

    @Override
    public void onClick(View v) {
        switch (this.variant) {
            case 0:
                onPrimaryClick(v);
                break;
            case 1:
                onSecondaryClick(v);
                break;
            default:
                onWebViewClick(v);
                break;
        }
    }

    public WebViewHostClickListener(WebViewHost host, int i) {
        this.variant = i;
        this.host = host;
        // Every branch builds a new ClickThrottle of the same type, so the variant does not change
        // how clicks are throttled.
        switch (i) {
            case 1:
                this.throttle = new ClickThrottle();
                break;
            case 2:
                this.throttle = new ClickThrottle();
                break;
            default:
                this.throttle = new ClickThrottle();
                break;
        }
    }
}
