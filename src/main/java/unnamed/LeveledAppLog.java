/* App log with levels: tagged errors, and untagged debug and failure lines under the app tag. */
package unnamed;

import android.util.Log;

public final class LeveledAppLog {
    private static final String TAG = "ArkNet";

    private LeveledAppLog() {
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void fail(String message) {
        Log.e(TAG, message);
    }
}
