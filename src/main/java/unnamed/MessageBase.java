/*
 * Base of the one-shot messages a screen shows (ToastMessage).
 */
package unnamed;

public abstract class MessageBase {
}
