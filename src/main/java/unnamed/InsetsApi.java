/*
 * Writes insets of a platform type mask into a platform WindowInsets.Builder (API 30+).
 */
package unnamed;

import android.graphics.Insets;
import android.view.WindowInsets;

public final class InsetsApi {
    private InsetsApi() {
    }

    public static void setInsets(WindowInsets.Builder builder, int platformType, Insets insets) {
        builder.setInsets(platformType, insets);
    }
}
