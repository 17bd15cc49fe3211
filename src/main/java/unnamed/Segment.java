/*
 * A ByteSequence over one byte array: the leaves of a ConcatByteSequence tree.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.Iterator;

/**
 * A leaf of the byte tree that holds one byte array and answers size, hashing, UTF-8 checks,
 * copies and writes from it. hashRange and validateUtf8 take a running value and return the
 * updated one, so calls over consecutive ranges can be chained. The whole-array hash is cached in
 * a field after its first use.
 */
public class Segment extends ByteSequence {
    public static final Segment EMPTY = new Segment(new byte[0]);

    public final byte[] bytes;
    public int hash;

    public Segment(byte[] bytes) {
        this.bytes = bytes;
    }

    /** True when len bytes of other, from offset, equal the first len bytes of this segment. */
    public final boolean equalsRange(Segment other, int offset, int len) {
        // A range past the end of either array gives false instead of an exception: with 3 bytes
        // here, len 4 returns false.
        if (len > bytes.length || offset + len > other.bytes.length) {
            return false;
        }
        return Arrays.equals(bytes, 0, len, other.bytes, offset, offset + len);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Sizes must match before any byte is compared. Any other kind of ByteSequence decides
        // equality itself, through its own equals with this segment as the argument.
        if (!(obj instanceof ByteSequence) || ((ByteSequence) obj).size() != bytes.length) {
            return false;
        }
        if (obj instanceof Segment) {
            return Arrays.equals(bytes, ((Segment) obj).bytes);
        }
        return obj.equals(this);
    }

    @Override
    public int hashCode() {
        // 0 means not yet computed, so a real result of 0 is stored as 1 to avoid recomputing. The
        // length seeds the hash, so {1, 2} gives (2*31+1)*31+2 = 1955.
        if (hash == 0) {
            hash = hashRange(bytes.length, 0, bytes.length);
            if (hash == 0) {
                hash = 1;
            }
        }
        return hash;
    }

    @Override
    public int size() {
        return bytes.length;
    }

    @Override
    public int getDepth() {
        return 0;
    }

    @Override
    public boolean isBalanced() {
        return true;
    }

    @Override
    public void copyTo(int index, int offset, int count, byte[] dst) {
        System.arraycopy(bytes, index, dst, offset, count);
    }

    @Override
    public int hashRange(int hash, int index, int count) {
        for (int i = index; i < index + count; i++) {
            // Bytes are signed here, so 0xFF adds -1, and overflow wraps as int arithmetic does.
            hash = hash * 31 + bytes[i];
        }
        return hash;
    }

    @Override
    public int validateUtf8(int state, int index, int count) {
        // The incoming state is the number of continuation bytes still owed from an earlier range.
        // The result is the count owed after this range: 0 when every sequence is complete, or -1
        // once a byte cannot fit.
        int pending = state;
        for (int i = index; i < index + count; i++) {
            int b = bytes[i] & 0xFF;
            if (pending > 0) {
                if ((b & 0xC0) != 0x80) {
                    return -1;
                }
                pending--;
            } else if (pending < 0) {
                return -1;
            } else if (b >= 0xF0 && b <= 0xF4) {
                pending = 3;
            } else if (b >= 0xE0) {
                pending = b <= 0xEF ? 2 : -1;
            } else if (b >= 0xC2) {
                pending = 1;
            } else if (b >= 0x80) {
                return -1;
            }
        }
        return pending;
    }

    @Override
    public int getHash() {
        // Returns only the cached value, which stays 0 until hashCode has run.
        return hash;
    }

    @Override
    public boolean isValidUtf8() {
        return validateUtf8(0, 0, bytes.length) == 0;
    }

    @Override
    public String toUtf8String() throws UnsupportedEncodingException {
        return new String(bytes, "UTF-8");
    }

    @Override
    public void writeTo(OutputStream out, int offset, int count) {
        try {
            out.write(bytes, offset, count);
        } catch (IOException e) {
            // The IOException is rethrown unchecked because the overridden signature declares
            // none.
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public Iterator iterator() {
        return new ByteSequenceIterator(this);
    }
}
