/*
 * A list that is filled while building and becomes read-only once built; any change after that
 * throws UnsupportedOperationException. Its list iterators are FreezableListIterator cursors.
 */
package unnamed;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.ListIterator;
import java.util.RandomAccess;

public final class FreezableList extends AbstractList<Object> implements RandomAccess {
    private final ArrayList<Object> items = new ArrayList<>();
    /**
     * False while the list is being filled; build() sets it to true and nothing here sets it back,
     * so from then on the list stays read-only.
     */
    private boolean built;

    void build() {
        built = true;
    }

    private void checkMutable() {
        if (built) {
            throw new UnsupportedOperationException();
        }
    }

    @Override
    public Object get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public void add(int index, Object element) {
        checkMutable();
        // Bumping modCount on each insert or removal lets AbstractList's iterators notice a
        // structural change made behind them and throw ConcurrentModificationException; set leaves
        // it alone because replacing an element is not structural.
        modCount++;
        items.add(index, element);
    }

    @Override
    public Object set(int index, Object element) {
        checkMutable();
        return items.set(index, element);
    }

    @Override
    public Object remove(int index) {
        checkMutable();
        modCount++;
        return items.remove(index);
    }

    @Override
    public ListIterator<Object> listIterator(int index) {
        // AbstractList's list iterator sends its remove, set and add back through this list's own
        // methods, so changes made through an iterator still hit checkMutable.
        return new FreezableListIterator(super.listIterator(index));
    }
}
