/*
 * An immutable string of bytes, compared by content, as PathUtils handles path names.
 */
package unnamed;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public final class Bytes {
    public static final Bytes EMPTY = new Bytes(new byte[0]);

    private final byte[] data;

    public Bytes(byte[] data) {
        this.data = data;
    }

    public static Bytes fromString(String text) {
        return new Bytes(text.getBytes(StandardCharsets.UTF_8));
    }

    /** Index of the first occurrence of needle in haystack, or -1. */
    public static int find(Bytes haystack, Bytes needle) {
        return haystack.indexOf(0, needle.data);
    }

    public int size() {
        return data.length;
    }

    public byte byteAt(int index) {
        return data[index];
    }

    /** Index of the first occurrence of other at or after fromIndex, or -1. */
    public int indexOf(int fromIndex, byte[] other) {
        for (int i = Math.max(fromIndex, 0); i <= data.length - other.length; i++) {
            if (Arrays.equals(data, i, i + other.length, other, 0, other.length)) {
                return i;
            }
        }
        return -1;
    }

    /** The backing array itself, not a copy: callers must not change it. */
    public byte[] internalArray() {
        return data;
    }

    public String utf8() {
        return new String(data, StandardCharsets.UTF_8);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof Bytes && Arrays.equals(data, ((Bytes) obj).data);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(data);
    }

    @Override
    public String toString() {
        return utf8();
    }
}
