/*
 * A BaseLookup built from a Name that also keeps a Class in sort.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.name.Name;

public final class TypedLookup extends BaseLookup {
  public final Class sort;

  public TypedLookup(Name info, Class sort) {
    super(info);
    this.sort = sort;
  }

}
