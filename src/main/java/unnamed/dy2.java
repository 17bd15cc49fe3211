/* AppCompat's drawable loader (tinting and vector support): c() gives it, d() loads a drawable. */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.ResourceManagerInternal;

public final class dy2 {
    private static final dy2 INSTANCE = new dy2();

    private dy2() {
    }

    public static dy2 c() {
        return INSTANCE;
    }

    public Drawable d(Context context, int id) {
        return ResourceManagerInternal.get().getDrawable(context, id);
    }
}
