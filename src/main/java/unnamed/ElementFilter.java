/* Whether a member of a class is visible on this platform. */
package unnamed;

public interface ElementFilter {
    boolean isVisible(TypeElement element, AnnotatedNode node);
}
