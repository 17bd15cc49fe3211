/* Gives a view the size of the image it shows, in pixels, through its layout params. */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public final class ImageSizer {

    private ImageSizer() {
    }

    public static void resize(View view, int width, int height) {
        if (width <= 0 || height <= 0) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(width, height);
        } else {
            params.width = width;
            params.height = height;
        }
        view.setLayoutParams(params);
    }
}
