/*
 * Iterates the bytes of a ByteSequence in order, segment by segment.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Walks a ByteSequence byte by byte, taking flat segments one at a time from a SegmentIterator and
 * reading each segment's array by position.
 */
public final class ByteSequenceIterator implements Iterator<Byte> {
    private final SegmentIterator segments;
    private Segment current;
    private int position;

    public ByteSequenceIterator(ByteSequence sequence) {
        this.segments = new SegmentIterator(sequence);
    }

    @Override
    public boolean hasNext() {
        return (current != null && position < current.bytes.length) || segments.hasNext();
    }

    @Override
    public Byte next() {
        // current is null before the first call, so the first call loads the first segment.
        if (current == null || position >= current.bytes.length) {
            if (!segments.hasNext()) {
                throw new NoSuchElementException();
            }
            current = segments.next();
            position = 0;
        }
        // The post-increment moves to the next byte for the following call.
        return current.bytes[position++];
    }
}
