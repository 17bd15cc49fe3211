/*
 * A BaseLookup built from a Name that also keeps a Class in sort.
 */
package unnamed;

public final class TypedLookup extends BaseLookup {
  public final Class sort;

  public TypedLookup(Name info, Class sort) {
    super(info);
    this.sort = sort;
  }

}
