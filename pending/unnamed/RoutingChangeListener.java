/*
 * Passes audio routing changes from the platform to the Dispatcher's executor, but only while the
 * dispatcher still holds a routing listener; the work runs as a KeyedRunnable of kind 5 carrying
 * the dispatcher and the routing source.
 */
package unnamed;

import android.media.AudioRouting;

public final class RoutingChangeListener implements AudioRouting.OnRoutingChangedListener {
    public final Dispatcher dispatcher;

    public RoutingChangeListener(Dispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override // android.media.AudioRouting.OnRoutingChangedListener
    public final void onRoutingChanged(AudioRouting audioRouting) {
        Dispatcher dispatcher = this.dispatcher;
        RoutingChangeListener routingChangeListener = (RoutingChangeListener) dispatcher.routingListener;
        if (routingChangeListener != null) {
            ClassNameResolver.executor().execute(new KeyedRunnable(5, dispatcher, audioRouting));
        }
    }
}
