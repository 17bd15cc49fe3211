/*
 * Watches the default network of the main process from start: each gain or loss goes to the
 * listeners in ListenerRegistry. Starting twice registers once.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;

/**
 * A single process-wide watcher of the default network. start() registers one callback and stores
 * it, and each onAvailable or onLost fans out through dispatch to the listeners that
 * ListenerRegistry.snapshot returns at that moment.
 */
public final class Monitor {
    public static final Monitor INSTANCE = new Monitor();
    public ConnectivityManager.NetworkCallback callback;

    private Monitor() {
    }

    /**
     * synchronized together with the null check makes concurrent or repeated calls register at
     * most one callback.
     */
    public synchronized void start(Context context) {
        if (callback != null) {
            return;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            // No callback is stored in this case, so a later start() tries again.
            return;
        }
        ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                dispatch(true);
            }

            @Override
            public void onLost(Network network) {
                dispatch(false);
            }
        };
        manager.registerDefaultNetworkCallback(networkCallback);
        // This is assigned only after registration succeeds, so a throwing register leaves start()
        // retryable.
        callback = networkCallback;
    }

    static void dispatch(boolean available) {
        for (NetworkListener listener : ListenerRegistry.snapshot()) {
            listener.onNetworkChanged(available);
        }
    }
}
