/*
 * Base contract for listeners told about an anchor view; ViewLayoutListener adds the layout callback.
 */
package unnamed;

public interface ViewListener {
}
