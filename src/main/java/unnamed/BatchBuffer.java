/*
 * Holds two parallel arrays, values and entries, both sized by the constructor argument; the count
 * field itself starts at zero.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class BatchBuffer {
    public final Object[] values;
    public final ThreadElement[] entries;
    public int count;
    public final CoroutineContext owner;

    public BatchBuffer(int count, CoroutineContext owner) {
        super();
        this.owner = owner;
        this.values = new Object[count];
        this.entries = new ThreadElement[count];
    }
}
