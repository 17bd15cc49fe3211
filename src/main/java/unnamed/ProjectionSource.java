/*
 * The type argument a captured type stands for, refined for one module's view of it.
 */
package unnamed;

public interface ProjectionSource {
    ProjectionSource transform(ElementTransformer transformer);
}
