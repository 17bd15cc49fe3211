/*
 * One pooled HTTP connection: its socket, the calls using it (allocations), when it went idle and
 * whether it takes new exchanges.
 */
package unnamed;

import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

public final class PooledConnection {
    public final Socket socket;
    public final List<Object> allocations = new ArrayList<>();
    public long idleAtNs = Long.MAX_VALUE;
    public boolean noNewExchanges;

    public PooledConnection(Socket socket) {
        this.socket = socket;
    }

    /** Stops new exchanges on this connection, such as after a broken body. */
    public synchronized void noNewExchanges() {
        noNewExchanges = true;
    }
}
