/*
 * Insets wrapper layer over platform WindowInsets: built from the platform insets, or as a copy of
 * another layer, keeping its cached insets and visibility state.
 */
package unnamed;

import android.view.WindowInsets;

public abstract class WindowInsetsCompatBase extends WindowInsetsCompatCore {
    public WindowInsetsCompatBase(WindowInsetsWrapper host, WindowInsets platformInsets) {
        super(host, platformInsets);
    }

    public WindowInsetsCompatBase(WindowInsetsWrapper host, WindowInsetsCompatCore other) {
        super(host, new WindowInsets(other.platformInsets));
        this.cachedInsets = other.cachedInsets;
        this.visibilityState = other.visibilityState;
    }
}
