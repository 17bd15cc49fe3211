/*
 * Reads the current default network of the running application: isWifi tells whether it goes over
 * Wi-Fi (uploads that should not use mobile data wait for it).
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;

public final class NetworkMonitor {
    private static final NetworkMonitor INSTANCE = new NetworkMonitor();

    private NetworkMonitor() {
    }

    public static NetworkMonitor getInstance() {
        return INSTANCE;
    }

    public boolean isWifi() {
        Context context = CoroutineRunner.getApplication();
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        Network network = manager.getActiveNetwork();
        NetworkCapabilities capabilities = network == null ? null : manager.getNetworkCapabilities(network);
        if (capabilities != null) {
            return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** The same monitor as getInstance(), under the name AppNetworkHelper uses. */
    public static final NetworkMonitor shared = INSTANCE;
    private final java.util.List<NetworkChangeHandler> handlers = new java.util.ArrayList<>();

    /** Starts handing the application's default network changes to handler. */
    public synchronized void register(NetworkChangeHandler handler) {
        Context context = CoroutineRunner.getApplication();
        ConnectivityManager manager = context == null ? null : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return;
        }
        manager.registerDefaultNetworkCallback(handler);
        handlers.add(handler);
    }

    /** Stops handing network changes to every registered handler. */
    public synchronized void unregisterAll() {
        Context context = CoroutineRunner.getApplication();
        ConnectivityManager manager = context == null ? null : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        for (NetworkChangeHandler handler : handlers) {
            if (manager != null) {
                manager.unregisterNetworkCallback(handler);
            }
        }
        handlers.clear();
    }
}
