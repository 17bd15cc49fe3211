/*
 * Start-up configuration that ArkApplication.onCreate fills in and the rest of the app reads: the
 * API host(s), build id, log and debug switches, and a log call that writes the line to the file log
 * (and to logcat in debug mode).
 */
package unnamed;

import android.util.Log;

public class StartupConfig {
    public static volatile boolean active;
    /** Whether file logging is on when the "app_log.enabled" preference was never set. */
    public static volatile boolean logEnabledDefault;
    /** First configured API host, "" when none; ArkApplication's baseUrl is this without a trailing '/'. */
    public static volatile String primaryHost = "";
    public static volatile String[] hosts = new String[0];
    public static volatile String buildId = "";
    public static volatile boolean debugMode;

    public static void log(String tag, String message) {
        if (debugMode) {
            Log.d(tag, message);
        }
        FileLogger.INSTANCE.log("I", tag, message);
    }

    /** Logs a line under the app's default tag. */
    public static void print(String message) {
        log("ArkNet", message);
    }

    public static void printTagged(String tag, String message) {
        log(tag, message);
    }
    /** Full API base URL (scheme and host) that the device report names the host of. */
    public static volatile String baseUrl = "";
    /** Distribution channel code sent with reports, "" when the build has none. */
    public static volatile String channelCode = "";
    /** Base URL that uploaded files' relative paths are served under, such as an uploaded image. */
    public static volatile String prefix = "";
}
