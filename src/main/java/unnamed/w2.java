/* Status bar appearance: t makes the status bar light (dark icons), A turns that off. */
package unnamed;

import android.view.WindowInsetsController;

public final class w2 {
    private w2() {
    }

    public static void t(WindowInsetsController controller) {
        controller.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
    }

    public static void A(WindowInsetsController controller) {
        controller.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
    }
}
