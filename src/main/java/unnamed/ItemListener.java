/*
 * Receives events from a list item; the long-click handler reads it from its LongClickSource.
 */
package unnamed;

public interface ItemListener {
}
