/*
 * Kotlin runtime helpers under the name their callers use: coerceIn clamps a value to a range.
 */
package unnamed;

import kotlin.ranges.RangesKt;

public final class RuntimeHelpers {
    private RuntimeHelpers() {
    }

    public static long coerceIn(long value, long minimumValue, long maximumValue) {
        return RangesKt.coerceIn(value, minimumValue, maximumValue);
    }

    /** Throws the failure a coroutine was resumed with; a plain value passes. */
    public static void throwOnFailure(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }

    /** The value a coroutine is resumed with when it failed with t. */
    public static Object failure(Throwable t) {
        return kotlin.ResultKt.createFailure(t);
    }
}
