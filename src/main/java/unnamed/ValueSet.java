/*
 * A small immutable set that keeps its values in the order given (duplicates dropped).
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

public final class ValueSet extends AbstractSet<Object> {
    private final Set<Object> values;

    private ValueSet(Set<Object> values) {
        // The unmodifiable wrapper stops any change to the stored values from outside this class.
        this.values = Collections.unmodifiableSet(values);
    }

    public static ValueSet of(Object... values) {
        // LinkedHashSet keeps each value's first position and drops later duplicates, so of(b, a,
        // b) iterates b then a and has size 2.
        return new ValueSet(new LinkedHashSet<>(Arrays.asList(values)));
    }

    @Override
    public Iterator<Object> iterator() {
        // The iterator comes from the unmodifiable view, so calling remove() on it throws
        // UnsupportedOperationException.
        return values.iterator();
    }

    @Override
    public int size() {
        return values.size();
    }
}
