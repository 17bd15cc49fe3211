/*
 * A simple (not flexible) type: it has a member scope and is copied with other attributes,
 * nullability or refinement.
 */
package unnamed;

public abstract class BaseElement extends UnwrappedType {
    public abstract ElementScope getScope();

    public abstract BaseElement withTransform(ElementTransformer transformer);

    public abstract BaseElement withAlignment(AlignmentSet alignment);

    public abstract BaseElement withEnabled(boolean enabled);
}
