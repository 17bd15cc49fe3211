/*
 * Lifecycle of the whole process: created from the start, started while at least one activity is
 * started (ActivityLifecycleTracker drives it). Observers such as AppStateObserver hear the app
 * come to the foreground and go to the background.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

public final class ProcessLifecycle implements LifecycleOwner {
    public static final ProcessLifecycle INSTANCE = new ProcessLifecycle();
    public final LifecycleRegistry lifecycle;

    private ProcessLifecycle() {
        lifecycle = LifecycleRegistry.createUnsafe(this);
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    public boolean isForeground() {
        return lifecycle.getCurrentState().isAtLeast(Lifecycle.State.STARTED);
    }
}
