/* Error lines of the web view bridge, written to the Android log. */
package unnamed;

import android.util.Log;

public final class Logger {
    private static final String TAG = "ArkWeb";

    public Logger() {
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }

    /** Logs message followed by value, with error's stack trace when one is given. */
    public static void logWithValue(String message, Object value, Throwable error) {
        Log.i(TAG, message + value, error);
    }
}
