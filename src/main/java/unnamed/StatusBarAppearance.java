/* Status bar appearance: setLight makes the status bar light (dark icons), clearLight undoes it. */
package unnamed;

import android.view.WindowInsetsController;

public final class StatusBarAppearance {
    private StatusBarAppearance() {
    }

    public static void setLight(WindowInsetsController controller) {
        controller.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
    }

    public static void clearLight(WindowInsetsController controller) {
        controller.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
    }
}
