/*
 * Reads a response body whose byte count is known in advance, capping each read at the bytes still
 * owed and counting them down to zero. When that count reaches zero, whether at construction,
 * after the last read or after close discards the rest, responseBodyComplete is called. If the
 * stream ends early or close cannot discard the remainder, the connection is marked with
 * noNewExchanges.
 */
package unnamed;

import java.io.IOException;
import java.net.ProtocolException;
import java.util.concurrent.TimeUnit;

import okhttp3.internal.Util;
import okio.Buffer;

/**
 * A source that reads a response body of a fixed length.
 */
public final class FixedLengthSource extends ResponseBodySource {
    public final HttpStreamCodec transport;
    /**
     * Bytes still expected; it starts at the declared length and only decreases.
     */
    public long bytesRemaining;

    public FixedLengthSource(HttpStreamCodec source, long length) {
        super(source);

        transport = source;
        bytesRemaining = length;

        // A zero-length body is complete at once, so no read is ever needed.
        if (bytesRemaining == 0) {
            responseBodyComplete();
        }
    }

    @Override
    public final void close() {
        if (closed) return;

        if (bytesRemaining != 0L) {
            boolean success = false;

            try {
                // Tries to drain the unread remainder within 100 ms; true means it was fully
                // drained and the connection needs no marking.
                success = Util.discard(this, 100, TimeUnit.MILLISECONDS);
            } catch (Exception e) {
                // only I/O failures are swallowed
                if (!(e instanceof IOException)) {
                    throw sneakyThrow(e);
                }
            }

            if (!success) {
                transport.connection.noNewExchanges();
                responseBodyComplete();
            }
        }

        closed = true;
    }

    @Override
    public final long read(Buffer sink, long byteCount) {
        if (byteCount < 0) {
            Failures.illegalArgument("byteCount < 0: " + byteCount);
            return 0;
        }

        if (closed) {
            Failures.illegalState("closed");
            return 0;
        }

        if (bytesRemaining == 0) return -1;

        // Never asks for more than is left: with 10 bytes left and byteCount 8192, at most 10 are
        // read.
        long read = super.read(sink, Math.min(bytesRemaining, byteCount));
        if (read != -1) {
            bytesRemaining -= read;
            if (bytesRemaining == 0) responseBodyComplete();
            return read;
        }

        transport.connection.noNewExchanges();
        // End of stream while bytes are still owed means the body was cut short.
        ProtocolException e =
                new ProtocolException("unexpected end of stream");
        responseBodyComplete();
        throw sneakyThrow(e);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
