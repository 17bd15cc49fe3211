/*
 * Value wrapper around an int array, with element-wise equality, an order-sensitive hash and a
 * bracketed list string. The constructor keeps the given array itself, so later writes to it by
 * the caller show through, while size stays fixed at the original length.
 */
package unnamed;

import java.io.Serializable;

public final class ImmutableIntArray implements Serializable {
    public static final ImmutableIntArray EMPTY;
    public final int size;
    public final int[] values;

    public ImmutableIntArray(int[] values) {
        this.values = values;
        this.size = values.length;
    }

    static {
        // Shared instance for an empty array.
        EMPTY = new ImmutableIntArray(new int[0]);
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof ImmutableIntArray)) {
            return false;
        }
        ImmutableIntArray that = (ImmutableIntArray) object;
        // Arrays of different lengths are unequal before any element is compared.
        if (this.size != that.size) {
            return false;
        }
        for (int i = 0; i < this.size; i++) {
            IndexChecks.checkIndex(i, this.size);
            int a = this.values[i];
            IndexChecks.checkIndex(i, that.size);
            int b = that.values[i];
            if (a != b) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hash = 1;
        for (int i = 0; i < this.size; i++) {
            // Order-sensitive: [1, 2] gives (1*31+1)*31+2 = 994, while [2, 1] gives 1024.
            hash = (hash * 31) + this.values[i];
        }
        return hash;
    }

    @Override
    public final String toString() {
        if (this.size == 0) {
            return "[]";
        }
        // Reserves about five characters per element; the builder grows if more are needed.
        StringBuilder sb = new StringBuilder(this.size * 5);
        sb.append('[');
        // The first element is written before the loop so separators fall only between elements,
        // giving, for example, "[1, 2]".
        sb.append(this.values[0]);
        for (int i = 1; i < this.size; i++) {
            sb.append(", ").append(this.values[i]);
        }
        return sb.append(']').toString();
    }

}
