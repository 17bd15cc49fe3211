/* Error log of the router and screen helpers, written to the Android log under one tag. */
package unnamed;

import android.util.Log;

public final class RouterLog {
    private static final String TAG = "ArkRouter";

    private RouterLog() {
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }
}
