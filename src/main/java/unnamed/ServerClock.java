/*
 * Tracks the difference between server time and the local clock. syncFromHeaders parses the HTTP
 * Date header and keeps it only within a fixed window. It then stores server minus local as the
 * offset, both in memory and in preferences under "server_clock_offset_ms". getOffsetMillis lazily
 * loads the stored value on first use and falls back to 0.
 */
package unnamed;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class ServerClock {
    public static volatile long offsetMillis;
    public static volatile boolean offsetLoaded;
    public static final ServerClock INSTANCE = new ServerClock();
    /**
     * Inclusive bounds in epoch milliseconds; a parsed server time outside them is discarded.
     */
    public static final long minValidMillis;
    public static final long maxValidMillis;

    static {
        kotlin.collections.CollectionsKt.listOf(new IndexedLambda[]{new IndexedLambda(21), new IndexedLambda(21), new IndexedLambda(21), new IndexedLambda(21)});
        minValidMillis = 1577836800000L;
        maxValidMillis = 4102444800000L;
        new kotlin.text.Regex("\\d{13}");
        new kotlin.text.Regex("\\d{4}-\\d{2}-\\d{2}T\\d{2}:\\d{2}:\\d{2}(?:\\.\\d{1,6})?(?:Z|[+-]\\d{2}:?\\d{2})?");
        new kotlin.text.Regex("\\d{4}-\\d{2}-\\d{2}T\\d{2}:\\d{2}:\\d{2}");
        new kotlin.text.Regex("\\.\\d+");
        new kotlin.text.Regex("(?:Z|[+-]\\d{2}:?\\d{2})$");
        new kotlin.text.Regex("\\d{10}");
    }

    public final long getOffsetMillis() {
        // Fast path: once the volatile flag is set, the offset is read without locking.
        if (offsetLoaded) {
            return offsetMillis;
        }
        long offset;
        synchronized (this) {
            // Rechecked under the lock so only one thread reads preferences. A read failure stores
            // 0 and still marks the offset loaded, so the read is never retried.
            if (!offsetLoaded) {
                long stored;
                try {
                    stored = AppPrefsProvider.prefs().getLong("server_clock_offset_ms", 0L);
                } catch (Throwable e) {
                    stored = 0L;
                }
                offsetMillis = stored;
                offsetLoaded = true;
                return offsetMillis;
            }
            offset = offsetMillis;
        }
        return offset;
    }

    public final boolean syncFromHeaders(okhttp3.Headers headers, long localNowMillis) {
        String dateHeaderValue = headers.get("Date");
        Long validServerMillis = null;
        Long serverMillis;
        if (dateHeaderValue != null && !StringUtils.isBlank(dateHeaderValue)) {
            // The pattern expects English day and month names, hence Locale.US. Any parse failure
            // leaves serverMillis null, so nothing is updated and false is returned.
            DateFormat fmt = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
            fmt.setTimeZone(TimeZone.getTimeZone("GMT"));
            try {
                Date serverDate = fmt.parse(dateHeaderValue);
                if (serverDate != null) {
                    serverMillis = serverDate.getTime();
                } else {
                    serverMillis = null;
                }
            } catch (Throwable e) {
                serverMillis = null;
            }
        } else {
            serverMillis = null;
        }
        boolean updated = false;
        if (serverMillis != null) {
            long value = serverMillis.longValue();
            // Only accept server dates within a plausible range
            if (value <= maxValidMillis && minValidMillis <= value) {
                validServerMillis = serverMillis;
            }
            if (validServerMillis != null) {
                // Positive when the server is ahead: a server time of 10,000 against a local time
                // of 4,000 gives 6,000.
                long offset = validServerMillis - localNowMillis;
                // An offset equal to the current one is skipped, so preferences are not rewritten
                // and the method returns false.
                if (offset >= Long.MIN_VALUE + 1 && offset <= Long.MAX_VALUE && offset != offsetMillis) {
                    synchronized (this) {
                        offsetMillis = offset;
                        try {
                            // A failed write still keeps the new in-memory offset and reports the
                            // update as true.
                            AppPrefsProvider.prefs().putLong("server_clock_offset_ms", offset);
                        } catch (Throwable ignored) {
                        }
                        updated = true;
                    }
                }
            }
        }
        return updated;
    }
}
