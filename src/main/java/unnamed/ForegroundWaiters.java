/*
 * Navigations put off while the app is in the background: each waiting holder is released by
 * ForegroundReceiver on the next foreground broadcast.
 */
package unnamed;

import java.util.ArrayList;

public final class ForegroundWaiters {
    public static final ForegroundWaiters instance = new ForegroundWaiters();
    public final ArrayList<InterceptorHolder> waiting = new ArrayList<>();

    private ForegroundWaiters() {
    }

    public synchronized void add(InterceptorHolder holder) {
        waiting.add(holder);
    }
}
