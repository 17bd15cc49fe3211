/* Kotlin collection helpers (kotlin.collections) under the names the app's Java code calls. */
package unnamed;

import kotlin.collections.CollectionsKt;

public final class CollectionUtils {
    private CollectionUtils() {
    }

    /** The iterable's size when it is a Collection, else the default (a capacity hint). */
    public static int sizeOrDefault(Iterable iterable, int defaultSize) {
        return CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }

    /** The first element; throws NoSuchElementException when the list is empty. */
    public static Object first(java.util.List list) {
        return CollectionsKt.first(list);
    }
}
