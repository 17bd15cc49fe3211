/*
 * Builder whose insets setter converts the appearance code to a platform type and writes
 * ViewInsets onto the platform builder.
 */
package unnamed;

import androidx.core.view.WindowInsetsCompat;

public class StatusReporter extends InsetsBuilderImpl {
    public StatusReporter() {
    }

    @Override
    public void setInsets(int appearance, ViewInsets windowInsets) {
        InsetsApi.setInsets(this.platformBuilder, InsetsTypes.toPlatformType(appearance), windowInsets.toInsets());
    }

    public StatusReporter(WindowInsetsCompat snapshot) {
        super(snapshot);
    }
}
