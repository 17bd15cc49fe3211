/*
 * Something in the layout solver that recomputes itself when a node it depends on resolves.
 */
package unnamed;

public interface Dependency {
    void update();
}
