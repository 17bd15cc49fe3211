/* Thrown when the device's decoders cannot be listed. */
package unnamed;

public final class nu1 extends Exception {
    public nu1(Throwable cause) {
        super("Failed to query underlying media codecs", cause);
    }
}
