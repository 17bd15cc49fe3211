/*
 * Base of the insets builders: holds the platform WindowInsets.Builder that a subclass writes each
 * inset type onto, started empty or from existing insets.
 */
package unnamed;

import android.view.WindowInsets;

import androidx.core.view.WindowInsetsCompat;

public abstract class InsetsBuilderImpl {
    public final WindowInsets.Builder platformBuilder;

    public InsetsBuilderImpl() {
        this.platformBuilder = new WindowInsets.Builder();
    }

    public InsetsBuilderImpl(WindowInsetsCompat insets) {
        WindowInsets platform = insets.toWindowInsets();
        this.platformBuilder = platform != null ? new WindowInsets.Builder(platform) : new WindowInsets.Builder();
    }

    public abstract void setInsets(int typeMask, ViewInsets insets);
}
