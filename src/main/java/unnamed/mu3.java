/*
 * Shared helpers: a() reports a null where a non-null value is required, j() starts a block
 * undispatched in a scope coroutine and returns its result or COROUTINE_SUSPENDED.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.internal.ScopeCoroutine;
import kotlinx.coroutines.intrinsics.UndispatchedKt;

public final class mu3 {
    private mu3() {
    }

    public static void a(int position) {
        throw new IllegalStateException("@NotNull value must not be null (check " + position + ")");
    }

    public static Object j(ScopeCoroutine coroutine, Object receiver, Function2 block) {
        return UndispatchedKt.startUndispatchedOrReturn(coroutine, receiver, block);
    }
}
