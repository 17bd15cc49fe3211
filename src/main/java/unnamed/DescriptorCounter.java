/*
 * State of the open file descriptor check behind AppNetworkHelper.allowHardwareBitmaps: the
 * process's descriptor directory, when it was last listed, the calls since then and the last answer
 * (whether fewer than the limit are open). Touched only under lock.
 */
package unnamed;

import android.os.SystemClock;
import java.io.File;

public final class DescriptorCounter {
    public static final Object lock = new Object();
    public static final File directory = new File("/proc/self/fd");
    public static int checksSinceRefresh = 0;
    public static long lastRefreshTime = SystemClock.uptimeMillis();
    public static boolean hasCapacity = true;

    private DescriptorCounter() {
    }
}
