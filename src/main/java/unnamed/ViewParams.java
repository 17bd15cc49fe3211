/*
 * Parameters passed along to a ViewFactory.
 */
package unnamed;

public class ViewParams {
}
