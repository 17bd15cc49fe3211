/* The mute button of a marketing video: the image view that shows volume on or off. */
package unnamed;

import android.widget.ImageView;

public final class MuteIconTarget {
    public final ImageView imageView;

    public MuteIconTarget(ImageView imageView) {
        this.imageView = imageView;
    }
}
