/* Builder of a FrozenList: addAll adds every element of a list, build makes the immutable list. */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;

public final class FrozenListBuilder {
    private final ArrayList<Object> items = new ArrayList<>();

    public FrozenListBuilder addAll(Collection elements) {
        for (Object element : elements) {
            if (element == null) {
                throw new NullPointerException("null element");
            }
            items.add(element);
        }
        return this;
    }

    public FrozenList build() {
        return items.isEmpty() ? RegularFrozenList.EMPTY : new RegularFrozenList(items.toArray());
    }
}
