/*
 * Observes ProcessLifecycle in every process and reports each move to the foreground (start) or
 * the background (stop) through AppStateMonitor.
 */
package unnamed;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public final class AppStateObserver implements DefaultLifecycleObserver {
    public final AppStateMonitor monitor;

    public AppStateObserver(AppStateMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        monitor.sendState(true);
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        monitor.sendState(false);
    }
}
