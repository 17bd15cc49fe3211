/*
 * The default request options of an image client; create() gives a fresh set of them.
 */
package unnamed;

public final class ImageRequestDefaults {
    private ImageRequestDefaults() {
    }

    public static ImageRequestDefaults create() {
        return new ImageRequestDefaults();
    }
}
