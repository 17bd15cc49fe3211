/*
 * Whether the app may keep running in the background: primary is the system's battery optimization
 * exemption, secondary the user's own confirmation (pref "keepalive.confirmed", set from the
 * settings screen's keepalive row).
 */
package unnamed;

import android.content.Context;
import android.os.PowerManager;

public final class KeepaliveSettings {
    public static final String KEY_CONFIRMED = "keepalive.confirmed";

    private KeepaliveSettings() {
    }

    public static boolean isPrimaryEnabled(Context context) {
        PowerManager power = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return power != null && power.isIgnoringBatteryOptimizations(context.getPackageName());
    }

    public static boolean isSecondaryEnabled(Context context) {
        return AppPrefsProvider.getPrefs().getBoolean(KEY_CONFIRMED, false);
    }
}
