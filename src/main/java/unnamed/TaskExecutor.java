/*
 * The shared thread pool for media work; AppUtils.getExecutor creates the single instance.
 */
package unnamed;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class TaskExecutor extends ThreadPoolExecutor {
    public static volatile TaskExecutor instance;

    public TaskExecutor(int corePoolSize, int maxPoolSize, long keepAlive, TimeUnit unit,
            BlockingQueue<Runnable> queue, ThreadFactory threadFactory) {
        super(corePoolSize, maxPoolSize, keepAlive, unit, queue, threadFactory);
    }
}
