/*
 * An image client as ImageClientBuilder.build() assembles it: context, default request options,
 * components and disk cache.
 */
package unnamed;

import android.content.Context;

public final class ImageClient {
    public final Context context;
    public final ImageRequestDefaults defaults;
    public final ComponentSet components;
    public final ImageDiskCache diskCache;

    public ImageClient(Context context, ImageRequestDefaults defaults, ComponentSet components, ImageDiskCache diskCache) {
        this.context = context;
        this.defaults = defaults;
        this.components = components;
        this.diskCache = diskCache;
    }
}
