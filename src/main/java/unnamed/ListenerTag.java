/* Marks the WebViewClickListener constructor that forwards plain clicks to the host. */
package unnamed;

public enum ListenerTag {
    PRIMARY
}
