/*
 * A message was built without one of its required fields.
 */
package unnamed;

public class UninitializedMessageError extends RuntimeException {
    public UninitializedMessageError() {
        super("Message was missing required fields.");
    }
}
