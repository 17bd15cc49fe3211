/*
 * Abstract collection base that also requires subclasses to supply a CollectionSnapshot.
 */
package unnamed;

import java.util.Collection;

public abstract class BaseCollection extends kotlin.collections.AbstractCollection implements Collection {
  public abstract CollectionSnapshot getSnapshot();
}
