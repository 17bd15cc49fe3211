/*
 * One segment of a semaphore's waiter queue: its index, the previous segment, a count of
 * pointers to it, and l63.a slots for waiting acquirers.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class m63 {
    public final long id;
    public m63 prev;
    public int pointers;
    public final AtomicReferenceArray<Object> acquirers = new AtomicReferenceArray<>(l63.a);

    public m63(long id, m63 prev, int pointers) {
        this.id = id;
        this.prev = prev;
        this.pointers = pointers;
    }
}
