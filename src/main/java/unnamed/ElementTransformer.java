/*
 * Refines types for one module's view of them.
 */
package unnamed;

public interface ElementTransformer {
    UnwrappedType refineType(UnwrappedType type);
}
