/*
 * Lookup contract: resolves queries, lists a scope's entries, checks name permission.
 */
package unnamed;

import java.util.Collection;

public interface QueryResolver {
  kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor lookup(kotlin.reflect.jvm.internal.impl.name.ClassId query);

  Collection listFor(kotlin.reflect.jvm.internal.impl.name.FqName element);

  boolean isAllowed(kotlin.reflect.jvm.internal.impl.name.FqName element, kotlin.reflect.jvm.internal.impl.name.Name name);
}
