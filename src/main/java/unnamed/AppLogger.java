/*
 * The app's logger: lines go to logcat under `tag` while `enabled`, and always to the file log
 * (FileLogger, which has its own switch).
 */
package unnamed;

import android.util.Log;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class AppLogger {
    public static final Lazy instance = LazyKt.lazy(AppLogger::new);
    public static volatile boolean enabled = true;
    public static volatile String tag = "App";

    public static void log(String message, Throwable throwable) {
        if (enabled) {
            Log.i(tag, message, throwable);
        }
        FileLogger.INSTANCE.log("I", tag, withTrace(message, throwable));
    }

    public static void warn(String message, Throwable throwable) {
        if (enabled) {
            Log.w(tag, message, throwable);
        }
        FileLogger.INSTANCE.log("W", tag, withTrace(message, throwable));
    }

    private static String withTrace(String message, Throwable throwable) {
        return throwable == null ? message : message + "\n" + Log.getStackTraceString(throwable);
    }
}
