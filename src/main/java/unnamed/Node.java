/*
 * A node of a tree; ChildLookup adds access to its children by index.
 */
package unnamed;

public interface Node {
}
