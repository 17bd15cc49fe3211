/*
 * The loopers callbacks are delivered on, each with its listener (or null for none yet).
 */
package unnamed;

import android.os.Looper;

import java.util.LinkedHashMap;
import java.util.Map;

public class LooperRegistry {
    public final Map<Looper, Object> listeners = new LinkedHashMap<>();

    public void register(Looper looper, Object listener) {
        listeners.put(looper, listener);
    }
}
