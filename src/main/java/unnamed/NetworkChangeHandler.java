/*
 * Default-network callback registered through NetworkMonitor for an owner: a new default network
 * goes to action, and losing it hands action null.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.Network;

public final class NetworkChangeHandler extends ConnectivityManager.NetworkCallback {
    public final Object owner;
    private final Action action;

    public NetworkChangeHandler(Object owner, Action action) {
        this.owner = owner;
        this.action = action;
    }

    @Override
    public void onAvailable(Network network) {
        action.invoke(network);
    }

    @Override
    public void onLost(Network network) {
        action.invoke(null);
    }
}
