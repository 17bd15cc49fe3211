/*
 * Walks the leaves of a ByteSequence tree from left to right, skipping empty segments.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.NoSuchElementException;

/**
 * Walks the tree depth first with an explicit stack and keeps the next non-empty leaf one step
 * ahead. The constructor and next both refill it, so hasNext only has to check it.
 */
public final class SegmentIterator {
    private final ArrayDeque<ByteSequence> pending = new ArrayDeque<>();
    private Segment next;

    public SegmentIterator(ByteSequence root) {
        pending.push(root);
        next = advance();
    }

    private Segment advance() {
        while (!pending.isEmpty()) {
            ByteSequence node = pending.pop();
            if (node instanceof ConcatByteSequence) {
                // Right is pushed before left so left pops first, which keeps the bytes in order.
                pending.push(((ConcatByteSequence) node).right);
                pending.push(((ConcatByteSequence) node).left);
            } else if (node.size() > 0) {
                // Any node that is not a concat is cast to Segment, and any other kind would throw
                // ClassCastException.
                return (Segment) node;
            }
        }
        return null;
    }

    public boolean hasNext() {
        return next != null;
    }

    public Segment next() {
        if (next == null) {
            throw new NoSuchElementException();
        }
        Segment result = next;
        next = advance();
        return result;
    }
}
