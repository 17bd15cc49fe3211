/*
 * A cache of spans on disk: k removes a span from the cache and deletes its file.
 */
package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

public final class h93 {
    public final Set<i93> spans = new LinkedHashSet<>();

    public synchronized void k(i93 span) {
        if (spans.remove(span) && span.file != null) {
            span.file.delete();
        }
    }
}
