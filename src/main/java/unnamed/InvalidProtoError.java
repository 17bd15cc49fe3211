/*
 * Input that is not a valid protocol buffer message; unfinishedMessage holds what was read before
 * the error.
 */
package unnamed;

import java.io.IOException;

public class InvalidProtoError extends IOException {
    public Object unfinishedMessage;

    public InvalidProtoError(String message) {
        super(message);
    }
}
