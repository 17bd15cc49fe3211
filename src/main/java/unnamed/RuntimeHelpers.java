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
}
