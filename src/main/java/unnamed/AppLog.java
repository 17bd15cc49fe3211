/*
 * The app's tagged log lines ("[Area] message"): info lines go through AppLogger (logcat and the
 * file log), error lines to logcat as errors and to the file log at level E.
 */
package unnamed;

import android.util.Log;

public final class AppLog {
    private AppLog() {
    }

    public static void info(String message, Throwable throwable) {
        AppLogger.log(message, throwable);
    }

    public static void error(String message, Throwable throwable) {
        String tag = AppLogger.tag;
        if (AppLogger.enabled) {
            Log.e(tag, message, throwable);
        }
        FileLogger.INSTANCE.log("E", tag, throwable == null ? message : message + "\n" + Log.getStackTraceString(throwable));
    }
}
