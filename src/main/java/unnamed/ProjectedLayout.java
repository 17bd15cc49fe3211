/*
 * The constructor of a captured type: the type argument it captures (source), how its supertypes
 * are found (supplier), the constructor it was refined from (original) and the type parameter it
 * captures for.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

import kotlin.jvm.functions.Function0;

public final class ProjectedLayout implements ElementLayout {
    public final ProjectionSource source;
    public final Function0 supplier;
    public final ProjectedLayout original;
    public final Object parameter;

    public ProjectedLayout(ProjectionSource source, Function0 supplier, ProjectedLayout original, Object parameter) {
        this.source = source;
        this.supplier = supplier;
        this.original = original;
        this.parameter = parameter;
    }

    @Override
    public List getSupertypes() {
        return supplier == null ? Collections.emptyList() : (List) supplier.invoke();
    }
}
