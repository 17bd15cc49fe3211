/*
 * A read-only copy of a BaseCollection's elements taken at one moment, so it can be walked while
 * the collection changes.
 */
package unnamed;

public interface CollectionSnapshot extends Iterable {
}
