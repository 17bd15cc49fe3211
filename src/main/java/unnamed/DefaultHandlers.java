/*
 * The shared default handler set that AppNetworkHelper's companion creates once.
 */
package unnamed;

public final class DefaultHandlers {
    public DefaultHandlers() {
    }
}
