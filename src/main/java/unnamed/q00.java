/* Shared collection helpers backed by kotlin.collections. */
package unnamed;

import java.util.Comparator;
import java.util.Set;

import kotlin.collections.CollectionsKt;

public final class q00 {
    private q00() {
    }

    /* The smallest element by comparator, the first of equals, or null for an empty iterable. */
    public static Object w0(Iterable items, Comparator comparator) {
        return CollectionsKt.minWithOrNull(items, comparator);
    }

    public static Set P0(Iterable items) {
        return CollectionsKt.toSet(items);
    }
}
