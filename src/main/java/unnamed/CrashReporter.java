/*
 * Writes crash text to per-day log files under the app's files directory and builds one-line fatal
 * summaries. Both methods share static SimpleDateFormat instances, and lock serializes the file
 * writes.
 */
package unnamed;

import android.os.Build;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CrashReporter implements Thread.UncaughtExceptionHandler {
    /**
     * SimpleDateFormat is not thread-safe, so every format call synchronizes on the formatter it
     * uses.
     */
    public static final SimpleDateFormat dateFormat;
    public static final SimpleDateFormat timeFormat;
    /**
     * Guards directory creation and the file write so that concurrent crash logs do not
     * interleave.
     */
    public static final Object lock = new Object();

    static {
        Locale locale = Locale.US;
        dateFormat = new SimpleDateFormat("yyyy-MM-dd", locale);
        timeFormat = new SimpleDateFormat("HH:mm:ss.SSS", locale);
    }

    public static void writeCrashLog(String body) {
        // Does nothing when logging is disabled, and any failure while writing is silently
        // dropped.
        if (FileLogger.enabled) {
            try {
                File dir = new File(CoroutineRunner.getApplication().getFilesDir(), "app_logs");
                String content = LogContent.normalize(body);
                SimpleDateFormat simpleDateFormat = dateFormat;
                String date;
                synchronized (simpleDateFormat) {
                    date = simpleDateFormat.format(new Date());
                }
                synchronized (lock) {
                    // The file name uses the yyyy-MM-dd pattern, so all crashes from one calendar
                    // day share a file.
                    String fileName = "app_crash_" + date + ".log";
                    dir.mkdirs();
                    // Ensures that each entry ends with a newline.
                    String contentToWrite = !kotlin.text.StringsKt.endsWith(content, "\n", false) ? content.concat("\n") : content;
                    kotlin.io.FilesKt.appendText(new File(dir, fileName), contentToWrite, kotlin.text.Charsets.UTF_8);
                }
            } catch (Throwable ignored) {
            }
        }
    }

    /** Logs an uncaught exception: the FATAL line, then its stack trace. */
    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        java.io.StringWriter trace = new java.io.StringWriter();
        throwable.printStackTrace(new java.io.PrintWriter(trace));
        writeCrashLog(formatFatalReport(thread.getName()) + "\n" + trace);
    }

    /**
     * Produces "FATAL <name> @ <HH:mm:ss.SSS> model=<MODEL> sdk=<SDK_INT> version=<literal>" using
     * the current time of day.
     */
    public static String formatFatalReport(String name) {
        SimpleDateFormat simpleDateFormat = timeFormat;
        String time;
        synchronized (simpleDateFormat) {
            time = simpleDateFormat.format(new Date());
        }
        String model = Build.MODEL;
        int sdk = Build.VERSION.SDK_INT;
        String version = "1.0.31(31)";
        StringBuilder sb = new StringBuilder();
        sb.append("FATAL ");
        sb.append(name);
        sb.append(" @ ");
        sb.append(time);
        sb.append(" model=");
        sb.append(model);
        sb.append(" sdk=");
        sb.append(sdk);
        sb.append(" version=");
        sb.append(version);
        return sb.toString();
    }
}
