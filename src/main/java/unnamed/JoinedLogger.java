/* Logs a message made of a prefix and a detail, with the failure when there is one. */
package unnamed;

import android.util.Log;

public final class JoinedLogger {
    private static final String TAG = "ArkNet";

    private JoinedLogger() {
    }

    public static void log(String prefix, String detail, Throwable error) {
        String message = prefix + detail;
        if (error != null) {
            Log.w(TAG, message, error);
        } else {
            Log.w(TAG, message);
        }
    }
}
