/*
 * A frame header uses a feature the parser does not read.
 */
package unnamed;

public class DecodeException extends Exception {
    public DecodeException() {
        super("frame header feature not supported");
    }
}
