/*
 * A process-wide component created on first request by AppNetworkHelper.getSharedInstance and kept
 * in instance.
 */
package unnamed;

public final class SharedComponent {
    public static volatile SharedComponent instance;

    public SharedComponent() {
    }
}
