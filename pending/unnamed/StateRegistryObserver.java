/*
 * Binds one keyed state callback to a lifecycle owner through a shared StateRegistry. On start it
 * registers a RegisteredProvider under the key and hands back any state held for that key. On stop
 * it removes the provider, and on destroy it unregisters the key from the registry entirely.
 */
package unnamed;

import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

public final class StateRegistryObserver implements LifecycleEventObserver {
    public final StateRegistry registry;
    public final String key;
    public final StateCallback callback;
    public final DeviceIdProvider factory;

    public StateRegistryObserver(StateRegistry registry, String key, StateCallback callback, DeviceIdProvider factory) {
        this.registry = registry;
        this.key = key;
        this.callback = callback;
        this.factory = factory;
    }

    @Override
    public final void onStateChanged(LifecycleOwner owner, Event event) {
        Map map = this.registry.providers;
        if (Event.ON_START == event) {
            Bundle savedState = this.registry.restoredState;
            LinkedHashMap unconsumed = this.registry.unconsumed;
            map.put(this.key, new RegisteredProvider(this.callback, this.factory));
            // A value waiting in unconsumed is delivered as-is and removed, so it is handed back
            // only once.
            if (unconsumed.containsKey(this.key)) {
                Object saved = unconsumed.get(this.key);
                unconsumed.remove(this.key);
                this.callback.onRestored(saved);
            }
            // A bundle entry is rebuilt through the factory from its data and id. Its key is
            // removed from the bundle, so a later start does not restore it again; when both
            // sources hold the key, the callback runs twice, with the unconsumed value first.
            SavedEntry entry = (SavedEntry) ObjectUtil.getFromBundle(this.key, savedState);
            if (entry != null) {
                savedState.remove(this.key);
                this.callback.onRestored(this.factory.create(entry.data, entry.id));
                return;
            }
            return;
        }
        if (Event.ON_STOP == event) {
            map.remove(this.key);
            return;
        }
        if (Event.ON_DESTROY == event) {
            this.registry.unregister(this.key);
        }
    }
}
