/*
 * Work done later, picked by kind: 15 gives a captured type constructor's supertypes refined by a
 * transformer.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;

public final class DeferredCall implements Function0<Object> {
    public final int kind;
    public final Object target;
    public final Object argument;

    public DeferredCall(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public Object invoke() {
        // Only kind 15 is handled; any other kind throws.
        if (kind != 15) {
            throw new IllegalStateException("DeferredCall kind " + kind);
        }
        // Target must be a ProjectedLayout and argument an ElementTransformer, or the casts throw
        // ClassCastException.
        ElementTransformer transformer = (ElementTransformer) argument;
        List<UnwrappedType> refined = new ArrayList<>();
        // The refined list keeps the supertypes' order and count, one refined type for each.
        for (Object supertype : ((ProjectedLayout) target).getSupertypes()) {
            refined.add(transformer.refineType((UnwrappedType) supertype));
        }
        return refined;
    }
}
