/*
 * A fetched image: the stream of its bytes and its MIME type, if known.
 */
package unnamed;

import java.io.InputStream;

public final class FetchResult {
    public final InputStream source;
    public final String mimeType;

    public FetchResult(InputStream source, String mimeType) {
        this.source = source;
        this.mimeType = mimeType;
    }
}
