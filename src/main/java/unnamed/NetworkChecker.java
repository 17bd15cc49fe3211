/*
 * Tells whether the device has a usable network connection right now.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

/**
 * Answers whether the active network currently claims internet capability, with a chain of checks
 * that return false at the first missing piece.
 */
public final class NetworkChecker {

    private NetworkChecker() {
    }

    public static boolean isAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        Network network = cm.getActiveNetwork();
        if (network == null) {
            return false;
        }
        NetworkCapabilities caps = cm.getNetworkCapabilities(network);
        // This tests only NET_CAPABILITY_INTERNET, not validation, so a network behind an
        // unanswered captive portal can still count as available.
        return caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }
}
