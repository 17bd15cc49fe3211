/*
 * A click throttle shared across listeners by key: one click per key passes, and the same key is
 * refused until INTERVAL_MS have passed.
 */
package unnamed;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

public final class KeyedClickGuard {
    public static final long INTERVAL_MS = 500L;

    private static final Map<String, Long> lastAllowedAt = new HashMap<>();

    private KeyedClickGuard() {
    }

    public static synchronized boolean allow(String key) {
        long now = SystemClock.elapsedRealtime();
        Long last = lastAllowedAt.get(key);
        if (last != null && now - last < INTERVAL_MS) {
            return false;
        }
        lastAllowedAt.put(key, now);
        return true;
    }
}
