/*
 * Lookup contract: resolves queries, lists a scope's entries, checks name permission.
 */
package unnamed;

import java.util.Collection;

public interface QueryResolver {
  ResolvedEntry lookup(QueryKey query);

  Collection listFor(Scope element);

  boolean isAllowed(Scope element, EntryName name);
}
