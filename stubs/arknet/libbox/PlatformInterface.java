/*
 * Plain stand-in for the native tunnel core's (arknet.libbox) platform interface: what the core
 * asks of the app's VPN service. It opens no real tunnel.
 */
package arknet.libbox;

public interface PlatformInterface {
    /** Opens the device tunnel for the given address; returns its file descriptor, or -1 if none. */
    int openTun(String address);

    /** Shows a notification that the core raised. */
    void sendNotification(Notification notification);
}
