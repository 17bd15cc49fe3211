/* An immutable list over an array; m is its size and n the shared empty list. */
package unnamed;

import java.util.AbstractList;
import java.util.RandomAccess;

public final class pw2 extends AbstractList<Object> implements RandomAccess {
    public static final pw2 n = new pw2(new Object[0]);
    private final Object[] items;
    public final int m;

    pw2(Object[] items) {
        this.items = items;
        this.m = items.length;
    }

    @Override
    public Object get(int index) {
        if (index < 0 || index >= m) {
            throw new IndexOutOfBoundsException("index " + index + " size " + m);
        }
        return items[index];
    }

    @Override
    public int size() {
        return m;
    }
}
