/*
 * A byte source that hands reads, timeout and close on to an upstream source; subclasses override
 * read to watch the bytes going by.
 */
package unnamed;

import java.io.IOException;
import okio.Buffer;
import okio.Source;
import okio.Timeout;

public abstract class ForwardingSourceBase implements Source {
    public final Source upstream;

    public ForwardingSourceBase(Source upstream) {
        this.upstream = upstream;
    }

    @Override
    public long read(Buffer sink, long byteCount) throws IOException {
        return upstream.read(sink, byteCount);
    }

    @Override
    public Timeout timeout() {
        return upstream.timeout();
    }

    @Override
    public void close() throws IOException {
        upstream.close();
    }
}
