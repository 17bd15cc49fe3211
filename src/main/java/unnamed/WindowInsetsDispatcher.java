/*
 * Forwards an inset change of type n to InsetsApi.setInsets, after converting the ViewInsets to
 * platform Insets.
 */
package unnamed;

import androidx.core.view.WindowInsetsCompat;

public class WindowInsetsDispatcher extends InsetsBuilderImpl {
    public WindowInsetsDispatcher() {
    }

    public WindowInsetsDispatcher(WindowInsetsCompat insets) {
        super(insets);
    }

    @Override
    public void setInsets(int n, ViewInsets viewInsets) {
        InsetsApi.setInsets(platformBuilder, InsetsTypes.toPlatformType(n), viewInsets.toInsets());
    }
}
