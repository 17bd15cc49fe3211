/*
 * The array-backed FrozenList, and the shared empty one.
 */
package unnamed;

public final class RegularFrozenList extends FrozenList {
    public static final RegularFrozenList EMPTY = new RegularFrozenList(new Object[0]);

    private final Object[] elements;

    /**
     * Keeps the given array without copying it, so it must not change afterwards; get throws
     * ArrayIndexOutOfBoundsException outside 0 to size minus one.
     */
    RegularFrozenList(Object[] elements) {
        this.elements = elements;
    }

    @Override
    public Object get(int index) {
        return elements[index];
    }

    @Override
    public int size() {
        return elements.length;
    }
}
