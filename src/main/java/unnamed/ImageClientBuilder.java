/*
 * Builds an ImageClient: default request options, components and disk cache, then build().
 */
package unnamed;

import android.content.Context;

public final class ImageClientBuilder {
    private final Context context;
    private ImageRequestDefaults defaults = ImageRequestDefaults.create();
    private ImageDiskCache diskCache;
    public ComponentSet components;

    public ImageClientBuilder(Context context) {
        // The application context is kept when there is one, so the client does not hold a
        // short-lived context; otherwise the given context is used.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public ImageClientBuilder applyDefaults(ImageRequestDefaults defaults) {
        this.defaults = defaults;
        return this;
    }

    /**
     * When this is not called, diskCache stays null and build passes null on.
     */
    public ImageClientBuilder diskCache(ImageDiskCache diskCache) {
        this.diskCache = diskCache;
        return this;
    }

    /**
     * Uses the current values each time it is called; components is null unless it was set
     * directly.
     */
    public ImageClient build() {
        return new ImageClient(context, defaults, components, diskCache);
    }
}
