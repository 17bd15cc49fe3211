/* The elements of a class that a provider adds under a name. */
package unnamed;

import java.util.Collection;

import kotlin.reflect.jvm.internal.impl.name.Name;

public interface ParameterProvider {
    Collection getAnnotatedElements(Name name, TypeElement element);
}
