/* A member with the names of the annotations it carries. */
package unnamed;

import java.util.Collection;

import kotlin.reflect.jvm.internal.impl.name.FqName;

public interface AnnotatedNode {
    Collection<FqName> getAnnotations();
}
