/*
 * Compat view of platform WindowInsets, answered through its API 28 layer.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

public final class WindowInsetsWrapper {
    public final WindowInsetsCompatCore impl;

    public WindowInsetsWrapper(WindowInsets insets) {
        this.impl = new WindowInsetsCompatApi28(this, insets);
    }

    /** Wraps platform insets; a view, when given, supplies its system bar visibility. */
    public static WindowInsetsWrapper fromPlatform(WindowInsets insets, View view) {
        WindowInsetsWrapper wrapper = new WindowInsetsWrapper(insets);
        if (view != null) {
            wrapper.impl.visibilityState = view.getWindowSystemUiVisibility();
        }
        return wrapper;
    }
}
