/*
 * ArkApplication.onCreate under Robolectric (the manifest names it as the application): crash logs
 * from the uncaught-exception handler, the file log's caps and cleanup, and the request settings and
 * start-up initializers it wires; a configuration change drops only the font scale.
 */
package com.at.arknet.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppLogger;
import unnamed.AppPrefsProvider;
import unnamed.AppStateMonitor;
import unnamed.FileCleanupTask;
import unnamed.FileLogger;
import unnamed.ProviderRegistry;
import unnamed.RequestInterceptor;
import unnamed.SecurityInterceptor;
import unnamed.ServerConfig;
import unnamed.StartupConfig;

@RunWith(RobolectricTestRunner.class)
public class ArkApplicationTest {
    /**
     * One day in milliseconds, used to backdate log files.
     */
    private static final long DAY = 86400000L;
    private ArkApplication app;
    private File logDir;
    private String today;

    @Before
    public void setUp() {
        // Robolectric builds the application named in the manifest and runs its onCreate before
        // each test, so every test starts with the statics that onCreate set.
        app = (ArkApplication) RuntimeEnvironment.getApplication();
        logDir = new File(app.getFilesDir(), "app_logs");
        // The same day format appears in the log file names, for example app_crash_<day>.log.
        today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    private SharedPreferences prefs() {
        // Mode 0 is MODE_PRIVATE. The file is the one the app reads its log settings from.
        return app.getSharedPreferences(AppPrefsProvider.FILE_NAME, 0);
    }

    /**
     * Queues a no-op on the logger's executor and waits up to 10 seconds for it, failing with a
     * timeout otherwise. Tasks queued ahead of it on the executor have then been taken up.
     */
    private static void drainFileLogger() throws Exception {
        FileLogger.executor.submit(() -> { }).get(10, TimeUnit.SECONDS);
    }

    /**
     * Writes the given number of zero bytes and sets the file's age. The assert on setLastModified
     * matters: if it failed silently, the age-based checks would test nothing.
     */
    private static File fileOf(File dir, String name, int bytes, long lastModified) throws Exception {
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
        assertTrue(file.setLastModified(lastModified));
        return file;
    }

    @Test
    public void uncaughtExceptionWritesTheDaysCrashLog() throws Exception {
        // The exception goes unhandled, so the handler that onCreate installed writes the crash
        // log. That handler runs on the dying thread, so join() returns only after it has
        // finished.
        Thread worker = new Thread(() -> {
            throw new IllegalStateException("boom");
        }, "crash-worker");
        worker.start();
        worker.join();

        File crashLog = new File(logDir, "app_crash_" + today + ".log");
        assertTrue(crashLog.isFile());
        String text = new String(Files.readAllBytes(crashLog.toPath()), StandardCharsets.UTF_8);
        // The log starts with FATAL, the thread name and " @ ", holds the exception's toString,
        // and ends with a newline.
        assertTrue(text, text.startsWith("FATAL crash-worker @ "));
        assertTrue(text, text.contains("java.lang.IllegalStateException: boom"));
        assertTrue(text.endsWith("\n"));
    }

    @Test
    public void storedLogSettingsAreClampedIntoFileLogger() {
        // With no stored settings, the defaults are 30 days, 1 MiB per file and 50 MiB in total.
        assertEquals(logDir, FileLogger.directory);
        assertTrue(FileLogger.enabled);
        assertEquals(30, FileLogger.retentionDays);
        assertEquals(1048576L, FileLogger.maxFileBytes);
        assertEquals(52428800L, FileLogger.maxTotalBytes);

        // Out-of-range values are clamped to the upper limits: 200 days becomes 90, and 2^40 bytes
        // becomes 16 MiB (16777216). onCreate is run again so the stored values are read.
        prefs().edit().putInt("app_log.retention_days", 200).putLong("app_log.max_file_bytes", 1L << 40).commit();
        app.onCreate();
        assertEquals(90, FileLogger.retentionDays);
        assertEquals(16777216L, FileLogger.maxFileBytes);

        // The lower limits: 0 days becomes 1, and 1 byte becomes 256 KiB (262144).
        prefs().edit().putInt("app_log.retention_days", 0).putLong("app_log.max_file_bytes", 1L).commit();
        app.onCreate();
        assertEquals(1, FileLogger.retentionDays);
        assertEquals(262144L, FileLogger.maxFileBytes);
    }

    @Test
    public void disabledFileLogWritesNothing() throws Exception {
        // commit() writes synchronously, so the onCreate that follows reads the stored value.
        prefs().edit().putBoolean("app_log.enabled", false).commit();
        app.onCreate();
        assertFalse(FileLogger.enabled);
        AppLogger.log("line while disabled", null);
        drainFileLogger();
        // listFiles() returns null when the directory does not exist, and that counts as no files.
        File[] files = logDir.listFiles();
        for (File file : files == null ? new File[0] : files) {
            String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            assertFalse(file.getName(), text.contains("line while disabled"));
        }
    }

    @Test
    public void startupCleanupDropsLogsPastRetention() throws Exception {
        long now = System.currentTimeMillis();
        // With 7 days of retention, the file that is 10 days old is past the limit and the one
        // that is 2 days old is not.
        File old = fileOf(logDir, "app_default_old.log", 100, now - 10 * DAY);
        File recent = fileOf(logDir, "api_recent.log", 100, now - 2 * DAY);
        prefs().edit().putInt("app_log.retention_days", 7).commit();

        app.onCreate();
        drainFileLogger();

        assertFalse(old.exists());
        assertTrue(recent.exists());
    }

    @Test
    public void cleanupDeletesOldestFilesWhileOverTotalCap() throws Exception {
        long now = System.currentTimeMillis();
        // Pending writes are drained first, so no queued log line can create a file after the
        // directory is emptied.
        drainFileLogger();
        for (File file : logDir.listFiles()) {
            file.delete();
        }
        // Three files of 1500 bytes make 4500, which is over the 3000 cap. Deleting the oldest
        // leaves exactly 3000, which is no longer over the cap, so the other two stay.
        File oldest = fileOf(logDir, "a.log", 1500, now - 3000);
        File middle = fileOf(logDir, "b.log", 1500, now - 2000);
        File newest = fileOf(logDir, "c.log", 1500, now - 1000);
        FileLogger.maxTotalBytes = 3000L;

        // run() is called directly, so the cleanup finishes on this thread before the asserts.
        new FileCleanupTask(18, logDir).run();

        assertFalse(oldest.exists());
        assertTrue(middle.exists());
        assertTrue(newest.exists());
    }

    @Test
    public void dayFileContinuesInANewPartAtMaxFileBytes() throws Exception {
        // A 1-byte setting is clamped up to the 256 KiB floor, which then becomes the file cap.
        prefs().edit().putLong("app_log.max_file_bytes", 1L).commit();
        app.onCreate();
        StringBuilder line = new StringBuilder();
        for (int i = 0; i < 1000; i++) {
            line.append('x');
        }
        // 300 lines of 1000 characters make at least 300000 bytes, more than 262144, so the day's
        // file must continue in a second part.
        for (int i = 0; i < 300; i++) {
            FileLogger.INSTANCE.log("I", "Test", line.toString());
        }
        drainFileLogger();

        File first = new File(logDir, "app_default_" + today + ".log");
        File second = new File(logDir, "app_default_" + today + "_1.log");
        assertTrue(first.isFile());
        assertTrue(second.isFile());
        // The first part stays at or under the cap and ends within 1100 bytes of it. A new part is
        // therefore opened only when the next line, which is a little over 1000 bytes, would cross
        // the cap.
        assertTrue(first.length() <= 262144L);
        assertTrue(first.length() > 262144L - 1100);
    }

    @Test
    public void onCreateWiresHostsRequestSettingsAndInitializers() {
        // The primary host that onCreate wires is also the app's base URL. The speed-test list
        // starts with the second host.
        assertEquals("https://api1.example", StartupConfig.primaryHost);
        assertEquals("https://api1.example", app.baseUrl);
        assertEquals("https://api2.example", ServerConfig.speedBaseUrls.get(0));

        Map<String, String> headers = ProviderRegistry.headers();
        assertEquals("android", headers.get("platform"));
        assertNotNull(headers.get("device-id"));
        assertTrue(headers.containsKey("timezone"));
        boolean request = false;
        boolean security = false;
        // Each registered interceptor is checked by type, and both kinds must be present.
        for (Object interceptor : ProviderRegistry.interceptors) {
            request |= interceptor instanceof RequestInterceptor;
            security |= interceptor instanceof SecurityInterceptor;
        }
        assertTrue(request && security);
        assertEquals("client-rsa-prod-v1", SecurityInterceptor.keyId);
        assertTrue(AppPrefsProvider.getPrefs().getBoolean("content_security_enabled", false));

        // The registered initializers ran when the modules were attached.
        assertSame(app, AppStateMonitor.INSTANCE.application);

        // The start-up tasks on the main dispatcher: build id stored, main-process launch counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("d1112fce", prefs().getString("app.build_id", null));
        // Robolectric gives every test fresh app data, so the single start-up of this test counts
        // one launch.
        assertEquals(1L, prefs().getLong("app.launch_count", 0L));
    }

    @Test
    public void configurationChangeDropsTheFontScaleAlone() {
        // Works on a copy, so the application's own configuration is left as it was. The asserts
        // read the passed object, which onConfigurationChanged changes in place.
        Configuration changed = new Configuration(app.getResources().getConfiguration());
        changed.fontScale = 1.3F;
        changed.orientation = Configuration.ORIENTATION_LANDSCAPE;
        changed.densityDpi = 480;
        app.onConfigurationChanged(changed);
        // Only the font scale is reset to 1.0. Orientation and density keep the changed values.
        assertEquals(1.0F, changed.fontScale, 0F);
        assertEquals(Configuration.ORIENTATION_LANDSCAPE, changed.orientation);
        assertEquals(480, changed.densityDpi);
    }
}
