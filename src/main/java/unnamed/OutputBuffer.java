/*
 * A decoded video frame lent by its decoder; release hands it back to that decoder for reuse.
 */
package unnamed;

import java.util.function.Consumer;

public class OutputBuffer {
    public final Consumer<OutputBuffer> owner;

    public OutputBuffer(Consumer<OutputBuffer> owner) {
        this.owner = owner;
    }

    public void release() {
        owner.accept(this);
    }
}
