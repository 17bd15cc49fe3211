/*
 * The sort key that is the value itself, for Comparator.comparing over comparable values.
 */
package unnamed;

import java.util.function.Function;

public final class IdentityKey implements Function<Object, Comparable> {
    @Override
    public Comparable apply(Object value) {
        return (Comparable) value;
    }
}
