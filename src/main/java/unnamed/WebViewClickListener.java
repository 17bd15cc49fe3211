/*
 * Handles clicks for a link host with a throttle that drops rapid repeats. Mode 0 forwards clicks
 * to the host's primary handler. Mode 1 opens the host's link, trying an external browser first
 * and the in-app WebViewActivity second.
 */
package unnamed;

import android.view.View;

public final class WebViewClickListener implements View.OnClickListener {

    /**
     * Set to 1 by the single-argument constructor and to 0 by the ListenerTag constructor, whose
     * marker is otherwise unused.
     */
    public final int mode;
    public final ClickThrottle clickGuard;
    public final LinkHost host;

    public WebViewClickListener(LinkHost host) {
        this.mode = 1;
        this.host = host;
        this.clickGuard = new ClickThrottle();
    }

    public WebViewClickListener(LinkHost host, ListenerTag marker) {
        this.mode = 0;
        this.host = host;
        this.clickGuard = new ClickThrottle();
    }

    @Override
    public final void onClick(View v) {
        // Mode 0 returns early, and every other value falls through to the link handling.
        switch (this.mode) {
            case 0:
                if (clickGuard.isAllowed()) {
                    LinkHost.onPrimaryClick(this.host);
                }
                return;
        }
        if (clickGuard.isAllowed()) {
            String result = this.host.linkUrl;
            // A blank link is ignored without reporting the event.
            if (!StringUtils.isBlank(result)) {
                this.host.reportEvent("click");
                try {
                    // Routing in-app happens only when the external browser call returns false.
                    // The URL is passed under key_data.
                    if (!ExternalBrowser.openInExternalBrowser(this.host.getHostContext(), result)) {
                        if (!Router.initialized) {
                            // This exception is caught and logged below, so before Router init the
                            // click only reports the event.
                            throw new RouterException("Router::Init::Invoke init(context) first!");
                        }
                        if (Router.instance == null) {
                            synchronized (Router.class) {
                                if (Router.instance == null) {
                                    Router.instance = new Router(0);
                                }
                            }
                        }
                        Router.instance.getClass();
                        RouteRequest request = Router.build("/webview/WebViewActivity");
                        request.withString("key_data", result);
                        request.bypassInterceptors = true;
                        RouteRequest.navigate(request, this.host.getHostContext(), 2);
                    }
                } catch (Throwable e) {
                    RouterLog.error("open " + result + " failed: " + e);
                }
            }
        }
    }
}
