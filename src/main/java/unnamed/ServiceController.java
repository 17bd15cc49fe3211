/*
 * Watches the device's default network while the tunnel runs: start registers the watch when the
 * tunnel reaches Started, stop drops it on any other state; a network that comes up rechecks the
 * tunnel's keepalive. isNetworkAvailable tells whether an internet-capable network is up.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

public final class ServiceController {
    public static final ServiceController INSTANCE = new ServiceController();

    private static ConnectivityManager.NetworkCallback callback;
    /**
     * The default network seen by the watch, or null when there is none or no watch runs.
     */
    public static volatile Network defaultNetwork;

    private ServiceController() {
    }

    public static synchronized void start(Context context) {
        if (callback != null) {
            return;
        }
        ConnectivityManager cm = context.getSystemService(ConnectivityManager.class);
        ConnectivityManager.NetworkCallback cb = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                defaultNetwork = network;
                SpeedControl.INSTANCE.checkKeepalive(context, true);
            }

            @Override
            public void onLost(Network network) {
                if (network.equals(defaultNetwork)) {
                    defaultNetwork = null;
                }
            }
        };
        cm.registerDefaultNetworkCallback(cb);
        callback = cb;
    }

    public static synchronized void stop(Context context) {
        if (callback == null) {
            return;
        }
        ConnectivityManager cm = context.getSystemService(ConnectivityManager.class);
        try {
            cm.unregisterNetworkCallback(callback);
        } catch (IllegalArgumentException ignored) {
            // already unregistered
        }
        callback = null;
        defaultNetwork = null;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = context.getSystemService(ConnectivityManager.class);
        if (cm == null) {
            return false;
        }
        NetworkCapabilities caps = cm.getNetworkCapabilities(cm.getActiveNetwork());
        return caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }
}
