/* Writes one line of the app log under the ArkNet tag, with the failure when there is one. */
package unnamed;

import android.util.Log;

public final class ArkNetLog {
    private static final String TAG = "ArkNet";

    private ArkNetLog() {
    }

    public static void log(String message, Throwable error) {
        if (error != null) {
            Log.e(TAG, message, error);
        } else {
            Log.i(TAG, message);
        }
    }
}
