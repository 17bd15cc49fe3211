/*
 * Maps WindowInsetsCompat.Type bits to the platform's WindowInsets.Type bits (API 30+).
 */
package unnamed;

import android.view.WindowInsets;

import androidx.core.view.WindowInsetsCompat;

public final class InsetsTypes {
    private InsetsTypes() {
    }

    /**
     * Each single bit of the compat mask is translated on its own and the results are ORed
     * together. For example, statusBars plus ime yields the platform statusBars plus ime.
     */
    public static int toPlatformType(int typeMask) {
        int result = 0;
        // i takes the values 1, 2, 4 and so on up to 256, so only the low nine bits are examined.
        // Higher bits of typeMask are dropped.
        for (int i = 1; i <= 256; i <<= 1) {
            // A set bit that matches none of the eight compat types below adds nothing to the
            // result.
            if ((typeMask & i) != 0) {
                if (i == WindowInsetsCompat.Type.statusBars()) {
                    result |= WindowInsets.Type.statusBars();
                } else if (i == WindowInsetsCompat.Type.navigationBars()) {
                    result |= WindowInsets.Type.navigationBars();
                } else if (i == WindowInsetsCompat.Type.captionBar()) {
                    result |= WindowInsets.Type.captionBar();
                } else if (i == WindowInsetsCompat.Type.ime()) {
                    result |= WindowInsets.Type.ime();
                } else if (i == WindowInsetsCompat.Type.systemGestures()) {
                    result |= WindowInsets.Type.systemGestures();
                } else if (i == WindowInsetsCompat.Type.mandatorySystemGestures()) {
                    result |= WindowInsets.Type.mandatorySystemGestures();
                } else if (i == WindowInsetsCompat.Type.tappableElement()) {
                    result |= WindowInsets.Type.tappableElement();
                } else if (i == WindowInsetsCompat.Type.displayCutout()) {
                    result |= WindowInsets.Type.displayCutout();
                }
            }
        }
        // A mask of zero, or one with no recognised bits, returns 0.
        return result;
    }
}
