/*
 * A multimap whose values are kept in a map from each key to the collection of its values; key
 * views such as MapKeySet belong to one of these.
 */
package unnamed;

public interface BackingMultimap {
}
