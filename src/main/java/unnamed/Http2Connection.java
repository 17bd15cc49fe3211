/*
 * An HTTP/2 connection as its degraded ping sees it: the frame writer, and the close that a failed
 * write leads to.
 */
package unnamed;

import java.io.IOException;
import java.net.Socket;

import okhttp3.internal.Util;
import okhttp3.internal.http2.Http2Writer;

public final class Http2Connection {
    public final Http2Writer writer;
    public final Socket socket;
    public IOException failure;

    public Http2Connection(Http2Writer writer, Socket socket) {
        this.writer = writer;
        this.socket = socket;
    }

    /** Closes the connection after an error, keeping the cause. */
    public void closeConnection(int connectionCode, int streamCode, IOException cause) {
        failure = cause;
        Util.closeQuietly(writer);
        Util.closeQuietly(socket);
    }
}
