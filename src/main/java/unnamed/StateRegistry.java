/*
 * Keyed result registry that StateRegistryObserver binds to a lifecycle: the providers started
 * under each key, results that arrived while no provider was started (unconsumed), and results
 * restored from saved state.
 */
package unnamed;

import android.os.Bundle;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class StateRegistry {
    public final Map<String, RegisteredProvider> providers = new HashMap<>();
    public final LinkedHashMap<String, Object> unconsumed = new LinkedHashMap<>();
    public final Bundle restoredState = new Bundle();

    /** Forgets everything held under the key. */
    public final void unregister(String key) {
        providers.remove(key);
        unconsumed.remove(key);
        restoredState.remove(key);
    }
}
