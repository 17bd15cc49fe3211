/* List iterator of a FreezableList; forwards every step to the list's own iterator. */
package unnamed;

import java.util.ListIterator;

/**
 * Hands every call to the wrapped cursor; when FreezableList.listIterator made it, the changing
 * calls reach the list's checks and fail once it is built.
 */
public final class FreezableListIterator implements ListIterator<Object> {
    private final ListIterator<Object> cursor;

    FreezableListIterator(ListIterator<Object> cursor) {
        this.cursor = cursor;
    }

    @Override
    public boolean hasNext() {
        return cursor.hasNext();
    }

    @Override
    public Object next() {
        return cursor.next();
    }

    @Override
    public boolean hasPrevious() {
        return cursor.hasPrevious();
    }

    @Override
    public Object previous() {
        return cursor.previous();
    }

    @Override
    public int nextIndex() {
        return cursor.nextIndex();
    }

    @Override
    public int previousIndex() {
        return cursor.previousIndex();
    }

    @Override
    public void remove() {
        // Goes to the list's remove(int), which checks the built flag and bumps modCount, so the
        // cursor's expected count stays in step.
        cursor.remove();
    }

    @Override
    public void set(Object element) {
        cursor.set(element);
    }

    @Override
    public void add(Object element) {
        // Inserts before the element next() would return and moves the cursor past the new
        // element.
        cursor.add(element);
    }
}
