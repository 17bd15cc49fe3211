/*
 * The network-change listeners. Changes lock on the class; `cached` is the snapshot that Monitor
 * hands changes to, rebuilt after the list changes.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ListenerRegistry {
    public static final String name = "network";
    public static final ArrayList<NetworkListener> listeners = new ArrayList<>();
    public static List<NetworkListener> cached;

    private ListenerRegistry() {
    }

    public static synchronized List<NetworkListener> snapshot() {
        if (cached == null) {
            cached = new ArrayList<>(listeners);
        }
        return cached;
    }
}
