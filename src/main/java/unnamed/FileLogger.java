/*
 * The app's file log: lines go to per-day files in `directory` (files/app_logs), written in order on
 * one background thread. ArkApplication sets the switch and the caps: a day's file that would pass
 * maxFileBytes is continued in a numbered part (app_default_<date>_1.log, ...), and when the folder
 * passes maxTotalBytes FileCleanupTask drops old files (older than retentionDays, then oldest first).
 */
package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class FileLogger {
    public static final FileLogger INSTANCE = new FileLogger();
    /** File name prefix of general app lines. */
    public static final String APP_PREFIX = "app_default_";
    public static volatile boolean enabled;
    public static volatile File directory;
    public static volatile int retentionDays = 30;
    public static volatile long maxFileBytes = 1048576L;
    public static volatile long maxTotalBytes = 52428800L;
    public static final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "app-file-logger");
        thread.setDaemon(true);
        return thread;
    });
    private static final SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    private static final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);

    private FileLogger() {
    }

    /** Appends "time level/tag: message" to today's app file; does nothing while disabled. */
    public void log(String level, String tag, String message) {
        write(APP_PREFIX, level, tag, message);
    }

    public static void write(String prefix, String level, String tag, String message) {
        File dir = directory;
        if (!enabled || dir == null) {
            return;
        }
        Date now = new Date();
        String day;
        String line;
        synchronized (timeFormat) {
            day = dayFormat.format(now);
            line = timeFormat.format(now) + " " + level + "/" + tag + ": " + message + "\n";
        }
        executor.execute(() -> append(dir, prefix + day, line));
    }

    static void append(File dir, String baseName, String line) {
        byte[] bytes = line.getBytes(StandardCharsets.UTF_8);
        dir.mkdirs();
        File file = partFor(dir, baseName, bytes.length);
        try (FileOutputStream out = new FileOutputStream(file, true)) {
            out.write(bytes);
        } catch (Exception ignored) {
            return;
        }
        if (FileCleanupTask.totalBytes(dir) > maxTotalBytes) {
            FileCleanupTask.cleanup(dir);
        }
    }

    /** The last part of the day's file, or the next part when adding `length` bytes would pass maxFileBytes. */
    static File partFor(File dir, String baseName, long length) {
        int part = 0;
        File file = new File(dir, baseName + ".log");
        while (true) {
            File next = new File(dir, baseName + "_" + (part + 1) + ".log");
            if (!next.exists()) {
                break;
            }
            part++;
            file = next;
        }
        if (file.length() > 0 && file.length() + length > maxFileBytes) {
            file = new File(dir, baseName + "_" + (part + 1) + ".log");
        }
        return file;
    }
}
