/*
 * Drops repeat taps: each instance lets one click through and then refuses further clicks until
 * INTERVAL_MS have passed, so two listeners never limit each other.
 */
package unnamed;

import android.os.SystemClock;

public final class ClickThrottle {
    public static final long INTERVAL_MS = 500L;

    private long lastAllowedAt = -INTERVAL_MS;

    public boolean isAllowed() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastAllowedAt < INTERVAL_MS) {
            return false;
        }
        lastAllowedAt = now;
        return true;
    }
}
