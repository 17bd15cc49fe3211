/*
 * Builds platform Insets from four sides.
 */
package unnamed;

import android.graphics.Insets;

public final class hf {
    private hf() {
    }

    /** Insets with the given left, top, right and bottom sides. */
    public static Insets e(int left, int top, int right, int bottom) {
        return Insets.of(left, top, right, bottom);
    }
}
