/*
 * The pool of HTTP connections CleanupTask evicts from: the connections, how long an idle one is
 * kept, and the queue its cleanup runs on.
 */
package unnamed;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.internal.concurrent.TaskQueue;
import okhttp3.internal.concurrent.TaskRunner;

public final class ConnectionPool {
    public final ConcurrentLinkedQueue<PooledConnection> connections = new ConcurrentLinkedQueue<>();
    public final long keepAliveNs;
    public final TaskQueue cleanupQueue;

    public ConnectionPool(long keepAliveDuration, TimeUnit timeUnit) {
        this.keepAliveNs = timeUnit.toNanos(keepAliveDuration);
        this.cleanupQueue = TaskRunner.INSTANCE.newQueue();
    }

    /** How many calls use the connection; a connection that turns idle now records the time. */
    public int countReferences(PooledConnection connection, long now) {
        int count = connection.allocations.size();
        if (count == 0 && connection.idleAtNs == Long.MAX_VALUE) {
            connection.idleAtNs = now;
        }
        return count;
    }
}
