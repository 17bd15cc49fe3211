/* The marker a suspend function returns when it suspended. */
package unnamed;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class d70 {
    public static final Object COROUTINE_SUSPENDED = IntrinsicsKt.getCOROUTINE_SUSPENDED();

    private d70() {
    }
}
