/*
 * Range clamps (Kotlin coerceIn) and the app's crash and file-log hooks: `crashHandler` is what
 * UncaughtWrapper runs first on an uncaught exception, and `fileLogger` is where components log lines.
 */
package unnamed;

import java.io.Closeable;

import kotlin.ranges.RangesKt;

public final class ExceptionUtils {
    public static volatile Thread.UncaughtExceptionHandler crashHandler;
    public static volatile FileLogger fileLogger = FileLogger.INSTANCE;

    private ExceptionUtils() {
    }

    public static int clamp(int value, int min, int max) {
        return RangesKt.coerceIn(value, min, max);
    }

    public static long clampLong(long value, long min, long max) {
        return RangesKt.coerceIn(value, min, max);
    }

    /** Closes the stream, ignoring null and any error from close. */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception ignored) {
        }
    }
}
