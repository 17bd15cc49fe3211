/*
 * A type with nothing left to unwrap: its constructor (layout), arguments, attributes and
 * nullability (enabled), and the copies that change nullability or refine it.
 */
package unnamed;

import java.util.List;

public abstract class UnwrappedType {
    public abstract ElementLayout getLayout();

    public abstract List getArguments();

    public abstract AlignmentSet getAlignment();

    public abstract boolean isEnabled();

    public abstract UnwrappedType copyWithEnabled(boolean enabled);

    public abstract UnwrappedType applyTransform(ElementTransformer transformer);
}
