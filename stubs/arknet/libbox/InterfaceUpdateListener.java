/*
 * Stand-in for the tunnel core's (arknet.libbox) listener that the app tells which network
 * interface (name and index) is the default one; ("", -1) reports that none is.
 */
package arknet.libbox;

public interface InterfaceUpdateListener {
    void updateDefaultInterface(String interfaceName, int interfaceIndex, boolean isExpensive, boolean isConstrained);
}
