/*
 * Shows a loaded image in a target view; when sizeFromDrawable, the target takes the image's own
 * size (SwitchingFunction 0 applies it once the drawable has arrived).
 */
package unnamed;

import android.view.View;

public final class ImageHost {
    public final boolean sizeFromDrawable;

    public ImageHost(boolean sizeFromDrawable) {
        this.sizeFromDrawable = sizeFromDrawable;
    }

    public void applySize(View target, int width, int height) {
        ImageSizer.resize(target, width, height);
    }
}
