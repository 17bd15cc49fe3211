/*
 * A cache of spans on disk: removeSpan removes a span from the cache and deletes its file.
 */
package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

public final class SimpleCache {
    public final Set<CacheSpan> spans = new LinkedHashSet<>();

    public synchronized void removeSpan(CacheSpan span) {
        if (spans.remove(span) && span.file != null) {
            span.file.delete();
        }
    }
}
