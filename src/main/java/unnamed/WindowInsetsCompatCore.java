/*
 * Root of the insets wrapper layers: the platform insets it wraps, the insets cached for the root
 * view, and the system bar visibility state, with the cutout calls that API 28 layers override.
 */
package unnamed;

import android.view.WindowInsets;

public abstract class WindowInsetsCompatCore {
    public final WindowInsetsWrapper host;
    public final WindowInsets platformInsets;
    public ViewInsets cachedInsets;
    public int visibilityState;

    public WindowInsetsCompatCore(WindowInsetsWrapper host, WindowInsets platformInsets) {
        this.host = host;
        this.platformInsets = platformInsets;
    }

    /** Two visibility states match when the same system bars are shown. */
    public static boolean visibilityEquals(int first, int second) {
        return first == second;
    }

    /** Before API 28 there is no cutout to consume, so the same insets are kept. */
    public WindowInsetsWrapper consumeDisplayCutout() {
        return host;
    }

    public DisplayCutoutWrapper getDisplayCutout() {
        return null;
    }
}
