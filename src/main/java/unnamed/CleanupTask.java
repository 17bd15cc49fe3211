/*
 * Runs one of three jobs as an OkHttp Task, chosen by mode. Mode 1 evicts idle connections from a
 * ConnectionPool, mode 0 writes a frame on an Http2Connection, and any other mode invokes a
 * callback. runOnce returns a nanosecond wait, 0 or -1. In mode 1 that wait is the time left until
 * the longest-idle connection reaches keepAliveNs; an emptied pool cancels its other cleanups.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import okhttp3.internal.Util;
import okhttp3.internal.concurrent.Task;

import java.io.IOException;
import java.net.Socket;

public final class CleanupTask extends Task {
    /**
     * Selects the branch in runOnce; target must have the type that branch casts to, or the cast
     * throws ClassCastException.
     */
    public final int mode;

    public final Object target;

    public CleanupTask(int mode, Object target, String name) {
        super(name, true);
        this.mode = mode;
        this.target = target;
    }

    public CleanupTask(ConnectionPool pool, String name) {
        super(name, true);
        this.mode = 1;
        this.target = pool;
    }

    @Override
    public final long runOnce() {
        int mode = this.mode;
        Object target = this.target;
        long result = -1;
        switch (mode) {
            case 1:
                ConnectionPool pool = (ConnectionPool) target;
                long nanoTime = System.nanoTime();
                long longestIdleDurationNs = Long.MIN_VALUE;
                PooledConnection nextIdleConnection = null;
                int connectionCount = 0;
                int idleCount = 0;
                // Under each connection's own lock, counts in-use against idle connections and
                // remembers the connection that has been idle longest.
                for (PooledConnection connection : pool.connections) {
                    connection.getClass();
                    synchronized (connection) {
                        if (pool.countReferences(connection, nanoTime) > 0) {
                            connectionCount++;
                        } else {
                            idleCount++;
                            long idleDurationNs = nanoTime - connection.idleAtNs;
                            if (idleDurationNs > longestIdleDurationNs) {
                                nextIdleConnection = connection;
                                longestIdleDurationNs = idleDurationNs;
                            }
                        }
                    }
                }
                long keepAliveNs = pool.keepAliveNs;
                // No eviction yet: with keepAliveNs 300s, longest idle 100s and 2 idle, the wait
                // is 200s. With only busy connections it is a full keepAliveNs, and with none it
                // is -1. More than five idle forces an eviction even if none has expired.
                if (longestIdleDurationNs < keepAliveNs && idleCount <= 5) {
                    if (idleCount > 0) {
                        return keepAliveNs - longestIdleDurationNs;
                    }
                    return connectionCount > 0 ? keepAliveNs : -1L;
                }
                nextIdleConnection.getClass();
                synchronized (nextIdleConnection) {
                    // Rechecks under the lock. If the connection gained allocations or its
                    // idleAtNs changed since the scan, nothing is evicted and 0 asks for an
                    // immediate rescan.
                    if (!nextIdleConnection.allocations.isEmpty() || nextIdleConnection.idleAtNs + longestIdleDurationNs != nanoTime) {
                        return 0L;
                    }
                    // Set before removal so the connection takes no new exchanges while its socket
                    // is closed outside the lock.
                    nextIdleConnection.noNewExchanges = true;
                    pool.connections.remove(nextIdleConnection);
                }
                Socket socket = nextIdleConnection.socket;
                socket.getClass();
                Util.closeQuietly(socket);
                if (pool.connections.isEmpty()) {
                    pool.cleanupQueue.cancelAll();
                }
                // Evicts at most one connection per run; returning 0 lets the next run look for
                // more.
                return 0L;

            case 0:
                Http2Connection http2Connection = (Http2Connection) target;
                http2Connection.getClass();
                try {
                    // A write failure is passed to closeConnection instead of being thrown from
                    // runOnce.
                    http2Connection.writer.ping(false, 2, 0);
                } catch (IOException e) {
                    http2Connection.closeConnection(2, 2, e);
                }
                return -1L;

            default:
                ((Function0) target).invoke();
                return result;
        }
    }
}
