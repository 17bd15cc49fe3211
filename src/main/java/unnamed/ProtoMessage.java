/*
 * A built protocol buffer message.
 */
package unnamed;

public interface ProtoMessage {
    /** Whether every required field is set. */
    boolean isInitialized();
}
