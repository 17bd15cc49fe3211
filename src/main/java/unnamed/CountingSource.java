/*
 * Wraps a byte source to count body bytes and tell the exchange tracker once when the body
 * finishes or fails. read checks the running total against expectedLength, where -1 means unknown.
 * complete reports the outcome, and close finishes the body if reading never did.
 */
package unnamed;

import java.io.IOException;
import java.net.ProtocolException;

public final class CountingSource extends ForwardingSourceBase {
    public final ExchangeTracker delegate;
    public final long expectedLength;
    public boolean firstPending;
    public long bytesRead;
    public boolean failed;
    public boolean closed;

    public CountingSource(ExchangeTracker delegate, okio.Source source, long expectedLength) {
        super(source);
        this.delegate = delegate;
        this.expectedLength = expectedLength;
        this.firstPending = true;
        // A zero-length body has nothing to read, so it is reported complete at once.
        if (expectedLength == 0L) complete(null);
    }

    public final IOException complete(IOException e) {
        // failed is set on any completion, so later calls return e unchanged without reaching the
        // delegate.
        if (failed) return e;
        failed = true;
        if (e == null && firstPending) firstPending = false;
        return delegate.onBodyComplete(true, false, e);
    }

    @Override
    public void close() throws IOException {
        if (closed) return;
        closed = true;
        try {
          super.close();
            // Runs only when the upstream close succeeded; on failure the catch reports the
            // exception instead.
            complete(null);
        } catch (IOException ex) {
            throw this.complete(ex);
        }
    }

    @Override
    public long read(okio.Buffer sink, long byteCount) {
        if (!closed) {

            long read;
            try {
                read = upstream.read(sink, byteCount);
                if (firstPending) firstPending = false;
                if (read == -1L) {
                  complete(null);
                    return -1L;
                }

              long total = bytesRead + read;

                // With expectedLength 10, reads of 6 then 6 give a total of 12, which throws and
                // is reported through complete.
                if (expectedLength != -1L && total > expectedLength) {
                    throw new ProtocolException("expected " + expectedLength + " bytes but received " + total);
                }
                bytesRead = total;
                // Reaching exactly the expected length completes the body without waiting for the
                // -1 end marker.
                if (bytesRead == expectedLength) complete(null);
            } catch (IOException ex) {
                throw sneakyThrow(this.complete(ex));
            }
            return read;
        }
        CoroutineErrors.fail("closed");
        return 0;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
