/* Builder of a pw2: c adds every element of a list, f builds the immutable list. */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;

public final class x71 {
    private final ArrayList<Object> items = new ArrayList<>();

    public x71 c(Collection elements) {
        for (Object element : elements) {
            if (element == null) {
                throw new NullPointerException("null element");
            }
            items.add(element);
        }
        return this;
    }

    public pw2 f() {
        return items.isEmpty() ? pw2.n : new pw2(items.toArray());
    }
}
