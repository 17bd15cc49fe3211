/* App-wide helpers; log writes one line of the app log, with the failure when there is one. */
package unnamed;

import android.util.Log;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class CoroutineResults {
    private static final String TAG = "ArkNet";

    private CoroutineResults() {
    }

    public static void log(String message, Throwable error) {
        if (error != null) {
            Log.e(TAG, message, error);
        } else {
            Log.i(TAG, message);
        }
    }

    /** A new state holder starting at value. */
    public static <T> MutableStateFlow<T> newState(T value) {
        return StateFlowKt.MutableStateFlow(value);
    }
}
