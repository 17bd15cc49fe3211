/*
 * An HTTP/1 exchange on one connection: the response bytes come from source, and state says
 * whether the response body is still being read.
 */
package unnamed;

import okio.BufferedSource;

public final class HttpStreamCodec {
    public static final int STATE_READING_RESPONSE_BODY = 5;
    public static final int STATE_CLOSED = 6;

    public final PooledConnection connection;
    public final BufferedSource source;
    public int state = STATE_READING_RESPONSE_BODY;

    public HttpStreamCodec(PooledConnection connection, BufferedSource source) {
        this.connection = connection;
        this.source = source;
    }
}
