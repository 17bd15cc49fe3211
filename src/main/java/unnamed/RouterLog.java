/* Error log of the router and screen helpers, written to the Android log under one tag. */
package unnamed;

import android.util.Log;

public final class Logger2 {
    private static final String TAG = "ArkRouter";

    private Logger2() {
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }
}
