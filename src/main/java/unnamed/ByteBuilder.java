/*
 * A byte buffer that PathUtils writes to at the end and reads from at the front.
 */
package unnamed;

import java.util.Arrays;

public final class ByteBuilder {
    private byte[] data = new byte[32];
    private int start;
    /** Bytes readable now. */
    public long size;

    public void write(Bytes bytes) {
        byte[] source = bytes.internalArray();
        ensure(source.length);
        System.arraycopy(source, 0, data, start + (int) size, source.length);
        size += source.length;
    }

    /** Moves byteCount bytes from the front of source to the end of this buffer. */
    public void writeFrom(ByteBuilder source, long byteCount) {
        write(source.readBytes(byteCount));
    }

    private void ensure(int extra) {
        if (start + size + extra > data.length) {
            data = Arrays.copyOfRange(data, start, start + Math.max((int) size + extra, data.length * 2));
            start = 0;
        }
    }

    public boolean exhausted() {
        return size == 0;
    }

    public byte getByte(long index) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index " + index + " size " + size);
        }
        return data[start + (int) index];
    }

    public byte readByte() {
        byte b = getByte(0);
        start++;
        size--;
        return b;
    }

    public Bytes readBytes(long byteCount) {
        if (byteCount < 0 || byteCount > size) {
            throw new IndexOutOfBoundsException("byteCount " + byteCount + " size " + size);
        }
        Bytes result = new Bytes(Arrays.copyOfRange(data, start, start + (int) byteCount));
        start += (int) byteCount;
        size -= byteCount;
        return result;
    }

    /** True when the bytes from offset start with bytes. */
    public boolean rangeEquals(long offset, Bytes bytes) {
        byte[] other = bytes.internalArray();
        if (offset < 0 || offset + other.length > size) {
            return false;
        }
        int from = start + (int) offset;
        return Arrays.equals(data, from, from + other.length, other, 0, other.length);
    }

    /** Index of the first byte that is one of the given bytes, or -1. */
    public long indexOfElement(Bytes targets) {
        byte[] wanted = targets.internalArray();
        for (int i = 0; i < size; i++) {
            for (byte b : wanted) {
                if (data[start + i] == b) {
                    return i;
                }
            }
        }
        return -1;
    }
}
