/*
 * Immutable element that pairs a kind and a ProjectedLayout with an optional extra, an alignment
 * set and enabled/reversed flags. Each with-method and copy method builds a new instance rather
 * than mutating. The mask constructor lets callers reset alignment or enabled through flag bits,
 * and it always sets reversed to false.
 */
package unnamed;

import java.util.List;

import kotlin.collections.EmptyList;

public final class DecoratedElement extends BaseElement implements ElementMarker {

    // region Properties

    public final int kind;
    public final ProjectedLayout layout;
    public final UnwrappedType extra;
    public final AlignmentSet alignment;
    public final boolean enabled;
    public final boolean reversed;

    // endregion


    /**
     * Bit 8 of {@code defaultsMask} replaces {@code alignment} with {@link AlignmentSet#EMPTY},
     * bit 0x10 clears {@code enabled}; {@code reversed} is always false.
     */
    public DecoratedElement(int kind, ProjectedLayout layout, UnwrappedType extra, AlignmentSet alignment, boolean enabled, int defaultsMask) {
        // Mask 32, as passed by the copy methods, sets neither bit, so alignment and enabled pass
        // through unchanged while reversed is reset.
        this(kind, layout, extra, (defaultsMask & 8) != 0 ? AlignmentSet.EMPTY : alignment, (defaultsMask & 0x10) != 0 ? false : enabled, false);
    }

    public DecoratedElement(int kind, ProjectedLayout layout, UnwrappedType extra, AlignmentSet alignment, boolean enabled, boolean reversed) {
        // A kind of 0 is rejected with a NullPointerException via throw null.
        if (kind == 0) throw null;
        // These calls make null layout or alignment fail fast, while extra may stay null.
        layout.getClass();
        alignment.getClass();
        this.kind = kind;
        this.layout = layout;
        this.extra = extra;
        this.alignment = alignment;
        this.enabled = enabled;
        this.reversed = reversed;
    }


    // region Functions

    @Override
    public final ElementScope getScope() {
        // The scope is the same fixed one for every instance.
        return ScopeFactory.create(1, true);
    }

    @Override
    public final DecoratedElement withTransform(ElementTransformer projection) {
        projection.getClass();
        ProjectedLayout layout = this.layout;
        layout.getClass();
        // The new layout transforms the source. It wraps the supplier in a DeferredCall only when
        // one exists, and it keeps the first original so chained transforms still point at the
        // root layout. The mask of 32 drops reversed.
        return new DecoratedElement(
                kind,
                new ProjectedLayout(layout.source.transform(projection), layout.supplier == null ? null : new DeferredCall(15, layout, projection), layout.original == null ? layout : layout.original, layout.parameter),
                extra,
                alignment,
                enabled,
                32
        );
    }

    @Override
    public final AlignmentSet getAlignment() {
        return alignment;
    }

    @Override
    public final BaseElement withAlignment(AlignmentSet newAlignment) {
        newAlignment.getClass();
        // Unlike the mask-based copies, this one keeps reversed.
        return new DecoratedElement(this.kind, this.layout, this.extra, newAlignment, this.enabled, this.reversed);
    }

    @Override
    public final boolean isEnabled() {
        return this.enabled;
    }

    @Override
    public final BaseElement withEnabled(boolean newValue) {
        return new DecoratedElement(kind, layout, extra, this.alignment, newValue, 32);
    }

    @Override
    public final UnwrappedType copyWithEnabled(boolean newValue) {
        // Produces the same result as withEnabled, so reversed is dropped here too.
        return new DecoratedElement(kind, layout, extra, this.alignment, newValue, 32);
    }

    @Override
    public final UnwrappedType applyTransform(ElementTransformer transformer) {
        return this.withTransform(transformer);
    }

    @Override
    public final ElementLayout getLayout() {
        return this.layout;
    }

    @Override
    public final List getArguments() {
        // The element never has type arguments.
        return EmptyList.INSTANCE;
    }

    // endregion

}
