/*
 * A sequence seen as an Iterable (kind 2: a RangeSequence), so collection helpers can walk it.
 */
package unnamed;

import java.util.Iterator;

public final class SequenceIterable implements Iterable {
    public final int kind;
    private final RangeSequence sequence;

    public SequenceIterable(int kind, RangeSequence sequence) {
        this.kind = kind;
        this.sequence = sequence;
    }

    @Override
    public Iterator iterator() {
        return sequence.iterator();
    }
}
