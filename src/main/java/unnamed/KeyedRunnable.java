/*
 * Background work picked by kind: 5 hands a routing change (arg, an AudioRouting) to its
 * AudioRoutingMonitor (owner).
 */
package unnamed;

import android.media.AudioRouting;

public final class KeyedRunnable implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object arg;

    public KeyedRunnable(int kind, Object owner, Object arg) {
        this.kind = kind;
        this.owner = owner;
        this.arg = arg;
    }

    @Override
    public void run() {
        if (kind == 5) {
            ((AudioRoutingMonitor) owner).onRoutingChanged((AudioRouting) arg);
            return;
        }
        throw new IllegalStateException("KeyedRunnable kind " + kind);
    }
}
