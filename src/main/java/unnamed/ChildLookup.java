/*
 * A Node that can return one of its children by index.
 */
package unnamed;

public interface ChildLookup extends Node {
    Node childAt(int index);
}
