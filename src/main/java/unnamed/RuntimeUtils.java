/*
 * Logging of library-level warnings to logcat.
 */
package unnamed;

import android.util.Log;

public final class RuntimeUtils {
    private RuntimeUtils() {
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }
}
