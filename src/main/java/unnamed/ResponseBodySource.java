/*
 * Base of the HTTP/1 response body sources: reads from the exchange's source, and a failed read
 * marks the connection and ends the body.
 */
package unnamed;

import java.io.IOException;

import okio.Buffer;
import okio.Source;
import okio.Timeout;

public abstract class ResponseBodySource implements Source {
    public final HttpStreamCodec codec;
    public boolean closed;

    public ResponseBodySource(HttpStreamCodec codec) {
        this.codec = codec;
    }

    @Override
    public long read(Buffer sink, long byteCount) {
        try {
            return codec.source.read(sink, byteCount);
        } catch (IOException e) {
            codec.connection.noNewExchanges();
            responseBodyComplete();
            throw ResponseBodySource.<RuntimeException>rethrow(e);
        }
    }

    @Override
    public Timeout timeout() {
        return codec.source.timeout();
    }

    // Rethrows the I/O failure as it is, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /** Ends the response body once; the exchange is then closed. */
    public final void responseBodyComplete() {
        if (codec.state == HttpStreamCodec.STATE_CLOSED) {
            return;
        }
        Checks.checkState(codec.state == HttpStreamCodec.STATE_READING_RESPONSE_BODY);
        codec.state = HttpStreamCodec.STATE_CLOSED;
    }
}
