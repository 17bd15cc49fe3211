/*
 * Holds two parallel arrays, values and entries, both sized by the constructor argument; the count
 * field itself starts at zero.
 */
package unnamed;

public final class BatchBuffer {
    public final Object[] values;
    public final ContextValueElement[] entries;
    public int count;
    public final ExecutionContext owner;

    public BatchBuffer(int count, ExecutionContext owner) {
        super();
        this.owner = owner;
        this.values = new Object[count];
        this.entries = new ContextValueElement[count];
    }
}
