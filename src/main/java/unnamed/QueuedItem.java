/*
 * Marker contract for an item that waits in a queue; PrioritizedItem pairs it with a priority.
 */
package unnamed;

public interface QueuedItem {
}
