/*
 * Base of the navigation gesture transition states (such as InProgress).
 */
package unnamed;

public abstract class TransitionState {
}
