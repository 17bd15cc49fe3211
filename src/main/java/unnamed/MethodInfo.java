/*
 * Pairs a reflected Method with its parameter list for display.
 */
package unnamed;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MethodInfo {
    public final List parameters;
    public final Method method;

    public MethodInfo(Method method, ArrayList parameters) {
        this.method = method;
        // Wraps the list rather than copying it, so later changes to the caller's list still show
        // through.
        this.parameters = Collections.unmodifiableList(parameters);
    }

    @Override
    public final String toString() {
        // Prints text such as pkg.Foo.bar() [a, b].
        return String.format("%s.%s() %s", this.method.getDeclaringClass().getName(), this.method.getName(), this.parameters);
    }
}
