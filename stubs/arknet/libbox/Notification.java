/*
 * Plain stand-in for the native tunnel core's (arknet.libbox) notification: what the core asks the
 * app to show.
 */
package arknet.libbox;

public final class Notification {
    public String identifier;
    public String title;
    public String subtitle;
    public String body;
    public String openURL;
}
