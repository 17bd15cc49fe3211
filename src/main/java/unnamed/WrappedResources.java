/*
 * Resources that wrap a context's own Resources, sharing their assets, metrics and configuration.
 */
package unnamed;

import android.content.res.Resources;

public class WrappedResources extends Resources {
    public WrappedResources(Resources base) {
        super(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration());
    }
}
