/*
 * Names the shared executor's threads "media-task-<n>" and runs them at background priority.
 */
package unnamed;

import android.os.Process;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Threads are numbered from 1 ("media-task-1"); getAndIncrement keeps names distinct when several
 * threads are created at once.
 */
public final class TaskThreadFactory implements ThreadFactory {
    private final AtomicInteger count = new AtomicInteger(1);

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(() -> {
            // The priority is set inside the wrapper, so it applies to the new thread when it
            // starts, not to the thread calling newThread.
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            runnable.run();
        }, "media-task-" + count.getAndIncrement());
        // Daemon threads do not keep the JVM running.
        thread.setDaemon(true);
        return thread;
    }
}
