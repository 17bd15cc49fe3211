/*
 * An immutable sequence of bytes, either one flat array (Segment) or two sequences joined
 * (ConcatByteSequence). Range operations take an index into the sequence, so a join can forward
 * each part of a range to the child that holds it.
 */
package unnamed;

import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.Iterator;

public abstract class ByteSequence implements Iterable<Byte> {

    public abstract int size();

    /** Levels of joins below this sequence; a flat segment has depth 0. */
    public abstract int getDepth();

    public abstract boolean isBalanced();

    /** Copies count bytes from index into dst at offset. */
    public abstract void copyTo(int index, int offset, int count, byte[] dst);

    /** Continues hash over count bytes from index (hash = hash * 31 + byte). */
    public abstract int hashRange(int hash, int index, int count);

    /**
     * Continues a UTF-8 check over count bytes from index; state is 0 after whole characters, else
     * the bytes of the unfinished character.
     */
    public abstract int validateUtf8(int state, int index, int count);

    /** The cached hash, or 0 when not computed yet. */
    public abstract int getHash();

    public abstract boolean isValidUtf8();

    public abstract String toUtf8String() throws UnsupportedEncodingException;

    public abstract void writeTo(OutputStream out, int offset, int count);

    @Override
    public abstract Iterator iterator();

    /** This sequence followed by other, without copying either. */
    public ByteSequence concat(ByteSequence other) {
        if (other.size() == 0) {
            return this;
        }
        return size() == 0 ? other : new ConcatByteSequence(this, other);
    }
}
