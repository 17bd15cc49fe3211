/* A link host whose link is its data (WebViewHostClickListener); handleClick runs its primary action. */
package unnamed;

import android.content.Context;

import kotlin.jvm.functions.Function1;

public class WebViewHost extends LinkHost {
    public final String data;

    public WebViewHost(Context context, String data, Function1<String, ?> events) {
        super(context, data, events);
        this.data = data;
    }

    public Context getContext() {
        return getHostContext();
    }

    public static void handleClick(WebViewHost host) {
        onPrimaryClick(host);
    }
}
