/*
 * Wraps one final value, which defaults to a fresh Object when none is given. resolve checks its
 * argument and then throws.
 */
package unnamed;

import java.util.HashMap;

public final class ValueHolder {
    public final Object value;

    public ValueHolder() {
        this.value = new Object();
    }

    public ValueHolder(Object value) {
        this.value = value;
    }

    // Always ends by throwing a NullPointerException.
    public static AbstractStateHolder resolve(ResultSupport source) {
        new ResultFactory(19);
        // A null source throws at this check, so the final throw is reached only with a non-null
        // source.
        source.getClass();
        new HashMap<>();
        throw null;
    }
}
