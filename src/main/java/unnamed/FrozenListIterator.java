/*
 * A read-only walk over a FrozenList.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class FrozenListIterator implements Iterator {
    private final FrozenList list;
    /**
     * Index of the element next() returns: it starts at 0 and only grows.
     */
    private int position;

    public FrozenListIterator(FrozenList list) {
        this.list = list;
    }

    @Override
    public boolean hasNext() {
        return position < list.size();
    }

    @Override
    public Object next() {
        // Past the end this throws NoSuchElementException rather than an index error; remove is
        // not overridden, so Iterator's default throws UnsupportedOperationException.
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return list.get(position++);
    }
}
