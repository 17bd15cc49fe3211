/*
 * What a link tap works on (WebViewClickListener): the link, the context it opens from, where its
 * tap events go and, for the plain-click mode, the host's primary action.
 */
package unnamed;

import android.content.Context;

import kotlin.jvm.functions.Function1;

public class LinkHost {
    public final String linkUrl;
    private final Context context;
    private final Function1<String, ?> events;
    public Runnable primaryAction;

    public LinkHost(Context context, String linkUrl, Function1<String, ?> events) {
        this.context = context;
        this.linkUrl = linkUrl;
        this.events = events;
    }

    public Context getHostContext() {
        return context;
    }

    /** Hands a tap event ("click") to the host's reporter, if it has one. */
    public void reportEvent(String event) {
        if (events != null) {
            events.invoke(event);
        }
    }

    public static void onPrimaryClick(LinkHost host) {
        if (host.primaryAction != null) {
            host.primaryAction.run();
        }
    }
}
