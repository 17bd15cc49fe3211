/* Shared failure for an index that overflowed Int.MAX_VALUE while counting. */
package unnamed;

import kotlin.collections.CollectionsKt;

public final class r00 {
    private r00() {
    }

    public static void X() {
        CollectionsKt.throwIndexOverflow();
    }
}
