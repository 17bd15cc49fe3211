/*
 * Crash logs: each crash of a day is added to that day's app_crash_<date>.log, after the earlier
 * ones; an uncaught exception is logged as its FATAL line and stack trace.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class CrashReporterTest {
    /**
     * Path of today's crash log, built before each test.
     */
    private File logFile;

    @Before
    public void enable() {
        // The flag is static, so it is turned on before each test and off again after it, leaving
        // other tests unaffected.
        FileLogger.enabled = true;
        // The yyyy-MM-dd pattern with Locale.US produces the same day string that appears in the
        // log file name.
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        logFile = new File(new File(RuntimeEnvironment.getApplication().getFilesDir(), "app_logs"),
                "app_crash_" + day + ".log");
        // Deleting the file first means appends from earlier runs cannot break the exact text
        // comparison.
        logFile.delete();
    }

    @After
    public void disable() {
        FileLogger.enabled = false;
    }

    @Test
    public void crashesOfOneDayAreAppendedToItsFile() throws Exception {
        CrashReporter.writeCrashLog("first\r\ncrash");
        CrashReporter.writeCrashLog("second crash\n");

        String text = new String(Files.readAllBytes(logFile.toPath()), StandardCharsets.UTF_8);
        // "first\r\ncrash" becomes "first\ncrash\n": CRLF is turned into LF and a final newline is
        // added, while "second crash\n" keeps its single newline.
        assertEquals("first\ncrash\nsecond crash\n", text);
    }

    @Test
    public void uncaughtExceptionIsLoggedWithFatalLineAndTrace() throws Exception {
        new CrashReporter().uncaughtException(new Thread("worker-1"), new IllegalStateException("boom"));

        String text = new String(Files.readAllBytes(logFile.toPath()), StandardCharsets.UTF_8);
        // The FATAL line names the thread and is followed by " @ ".
        assertTrue(text, text.startsWith("FATAL worker-1 @ "));
        assertTrue(text, text.contains("java.lang.IllegalStateException: boom"));
    }

    @Test
    public void nothingIsWrittenWhileFileLoggingIsOff() {
        // Turned off here even though the setup turned it on.
        FileLogger.enabled = false;
        CrashReporter.writeCrashLog("ignored");
        // Not even an empty file is created.
        assertFalse(logFile.exists());
    }
}
