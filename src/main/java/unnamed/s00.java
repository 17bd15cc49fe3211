/* Shared collection helper: the size of a collection, or a default for other iterables. */
package unnamed;

import kotlin.collections.CollectionsKt;

public final class s00 {
    private s00() {
    }

    public static int Y(Iterable items, int defaultSize) {
        return CollectionsKt.collectionSizeOrDefault(items, defaultSize);
    }
}
