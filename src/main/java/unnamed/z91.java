/* Shared null-safe equality. */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class z91 {
    private z91() {
    }

    public static boolean b(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}
