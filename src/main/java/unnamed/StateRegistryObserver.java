/*
 * Binds one keyed state callback to a lifecycle owner through a shared StateRegistry. On start it
 * registers a RegisteredProvider under the key and hands back any state held for that key. On stop
 * it removes the provider, and on destroy it unregisters the key from the registry entirely.
 */
package unnamed;

import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.lifecycle.Lifecycle.Event;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.LinkedHashMap;
import java.util.Map;

public final class StateRegistryObserver implements LifecycleEventObserver {
    public final StateRegistry registry;
    public final String key;
    public final ActivityResultCallback callback;
    public final ActivityResultContract factory;

    public StateRegistryObserver(StateRegistry registry, String key, ActivityResultCallback callback, ActivityResultContract factory) {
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
                this.callback.onActivityResult(saved);
            }
            // A bundle entry is rebuilt through the contract from its result code and Intent. Its key is
            // removed from the bundle, so a later start does not restore it again; when both
            // sources hold the key, the callback runs twice, with the unconsumed value first.
            ActivityResult entry = (ActivityResult) savedState.getParcelable(this.key);
            if (entry != null) {
                savedState.remove(this.key);
                this.callback.onActivityResult(this.factory.parseResult(entry.getResultCode(), entry.getData()));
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
