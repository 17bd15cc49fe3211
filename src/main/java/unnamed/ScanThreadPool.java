/*
 * The shared thread pool that background scans run on.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ScanThreadPool {
    private static ExecutorService pool;

    private ScanThreadPool() {
    }

    public static synchronized Executor executor() {
        if (pool == null) {
            pool = Executors.newCachedThreadPool();
        }
        return pool;
    }
}
