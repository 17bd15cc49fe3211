/*
 * Insets wrapper layer that adds display cutout lookup and cutout consumption on top of the
 * platform insets held by the base layer.
 */
package unnamed;

import android.view.DisplayCutout;
import android.view.WindowInsets;

import java.util.Objects;

public class WindowInsetsCompatApi28 extends WindowInsetsCompatBase {
    public WindowInsetsCompatApi28(WindowInsetsWrapper insetsWrapper, WindowInsets windowInsets) {
        super(insetsWrapper, windowInsets);
    }

    public WindowInsetsCompatApi28(WindowInsetsWrapper insetsWrapper, WindowInsetsCompatApi28 other) {
        super(insetsWrapper, other);
    }

    @Override
    public WindowInsetsWrapper consumeDisplayCutout() {
        // The platform call returns new insets with the cutout consumed, which are wrapped again
        // through fromPlatform with a null second argument.
        return WindowInsetsWrapper.fromPlatform(this.platformInsets.consumeDisplayCutout(), null);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof WindowInsetsCompatApi28) {
            // Equal only to another instance of this class whose platform insets, cached insets
            // and visibility state all match.
            WindowInsetsCompatCore other = (WindowInsetsCompatApi28) obj;
            return Objects.equals(this.platformInsets, other.platformInsets) && Objects.equals(this.cachedInsets, other.cachedInsets) && WindowInsetsCompatCore.visibilityEquals(this.visibilityState, other.visibilityState);
        }
        return false;
    }

    @Override
    public DisplayCutoutWrapper getDisplayCutout() {
        DisplayCutout displayCutout = this.platformInsets.getDisplayCutout();
        // A null cutout from the platform gives null rather than an empty wrapper.
        if (displayCutout == null) {
            return null;
        }
        return new DisplayCutoutWrapper(displayCutout);
    }

    @Override
    public int hashCode() {
        // Hashes only the platform insets, which stays consistent with equals because equal
        // objects have equal platform insets.
        return this.platformInsets.hashCode();
    }
}
