/*
 * An annotation argument found by reflection, keyed by its Name; TypedLookup extends it.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotationArgument;
import kotlin.reflect.jvm.internal.impl.name.Name;

public abstract class BaseLookup implements JavaAnnotationArgument {
    private final Name name;

    public BaseLookup(Name name) {
        this.name = name;
    }

    @Override
    public Name getName() {
        return this.name;
    }
}
