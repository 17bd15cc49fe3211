/*
 * Views that show one loaded image: the two views sized to the drawable, and the image view whose
 * icon the screen swaps.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

public final class DrawableTargets {
    public final View firstView;
    public final View secondView;
    public final ImageView imageView;

    public DrawableTargets(View firstView, View secondView, ImageView imageView) {
        this.firstView = firstView;
        this.secondView = secondView;
        this.imageView = imageView;
    }
}
