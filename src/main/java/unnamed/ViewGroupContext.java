/*
 * The context a ViewFactory creates its presenter for.
 */
package unnamed;

public class ViewGroupContext {
}
