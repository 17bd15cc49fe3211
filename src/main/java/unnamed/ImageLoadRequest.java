/*
 * One image to show in an ImageView: data is a drawable resource id (Integer), a content Uri, a
 * File or an http(s) URL string; placeholder shows while it loads and error when it fails.
 */
package unnamed;

public final class ImageLoadRequest {
    public final Object data;
    public final int placeholder;
    public final int error;
    public final Object listener;
    public final int flags;

    public ImageLoadRequest(Object data, int placeholder, int error, Object listener, int flags) {
        this.data = data;
        this.placeholder = placeholder;
        this.error = error;
        this.listener = listener;
        this.flags = flags;
    }
}
