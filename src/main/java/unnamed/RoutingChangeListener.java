/*
 * Passes audio routing changes from the platform to a background executor, but only while the
 * AudioRoutingMonitor still holds a routing listener; the work runs as a KeyedRunnable of kind 5
 * carrying the monitor and the routing source.
 */
package unnamed;

import android.media.AudioRouting;

import java.util.concurrent.ForkJoinPool;

public final class RoutingChangeListener implements AudioRouting.OnRoutingChangedListener {
    public final AudioRoutingMonitor dispatcher;

    public RoutingChangeListener(AudioRoutingMonitor dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override // android.media.AudioRouting.OnRoutingChangedListener
    public final void onRoutingChanged(AudioRouting audioRouting) {
        AudioRoutingMonitor dispatcher = this.dispatcher;
        RoutingChangeListener routingChangeListener = (RoutingChangeListener) dispatcher.routingListener;
        if (routingChangeListener != null) {
            ForkJoinPool.commonPool().execute(new KeyedRunnable(5, dispatcher, audioRouting));
        }
    }
}
