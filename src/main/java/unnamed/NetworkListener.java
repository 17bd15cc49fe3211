/*
 * The application's network listener: notes each change of the default network in the app log.
 * Two listeners of the same application are equal, so one is registered per application.
 */
package unnamed;

import android.content.Context;

public final class NetworkListener {
    public final Context context;
    public volatile Boolean lastAvailable;

    public NetworkListener(Context context) {
        this.context = context;
    }

    public void onNetworkChanged(boolean available) {
        Boolean previous = lastAvailable;
        lastAvailable = available;
        if (previous == null || previous != available) {
            AppLogger.log("[Network] " + (available ? "available" : "lost"), null);
        }
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof NetworkListener && ((NetworkListener) other).context == context;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(context);
    }
}
