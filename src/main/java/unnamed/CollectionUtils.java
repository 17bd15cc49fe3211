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

    /** The first n elements of list (all of them when it has fewer). */
    public static java.util.List take(java.util.List list, int n) {
        return new java.util.ArrayList<>(list.subList(0, Math.min(n, list.size())));
    }
}
