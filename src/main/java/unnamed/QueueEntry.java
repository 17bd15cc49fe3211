/*
 * Mutable record that pairs an index and a millisecond timestamp with an arbitrary payload.
 */
package unnamed;

public final class QueueEntry {

    public int index;

    public long timestampMillis;

    public Object payload;

}
