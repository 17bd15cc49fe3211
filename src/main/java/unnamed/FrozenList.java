/*
 * A list that cannot be changed after it is made (as Guava's ImmutableList): copyOf takes a copy of
 * the elements in iteration order, and the empty copy is the shared RegularFrozenList.EMPTY.
 */
package unnamed;

import java.util.AbstractList;
import java.util.Collection;

public abstract class FrozenList extends AbstractList {
    public static final FrozenListIterator EMPTY_ITERATOR = new FrozenListIterator(RegularFrozenList.EMPTY);

    public static FrozenList copyOf(Collection elements) {
        Object[] array = elements.toArray();
        return array.length == 0 ? RegularFrozenList.EMPTY : new RegularFrozenList(array);
    }
}
