/*
 * Tells whether image decoding may use hardware bitmaps right now (AppNetworkHelper answers from
 * the count of open file descriptors).
 */
package unnamed;

public interface HardwareBitmapGate {
    boolean allowHardwareBitmaps();
}
