/*
 * Orders queued items by their integer priority alone.
 */
package unnamed;

public final class PrioritizedItem implements Comparable {
    public final int priority;
    public final QueuedItem item;

    public PrioritizedItem(int priority, QueuedItem item) {
        this.priority = priority;
        this.item = item;
    }

    @Override
    public final int compareTo(Object other) {
        // Raw Comparable: any other type throws ClassCastException, and the item field never
        // affects the order.
        return Integer.compare(this.priority, ((PrioritizedItem) other).priority);
    }
}
