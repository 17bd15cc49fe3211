/* Shared collection helper: adds every element of an iterable. */
package unnamed;

import java.util.Collection;

import kotlin.collections.CollectionsKt;

public final class w00 {
    private w00() {
    }

    public static boolean c0(Collection target, Iterable items) {
        return CollectionsKt.addAll(target, items);
    }
}
