/* One step of a supertype search: the type reached and the step it was reached from. */
package unnamed;

import kotlin.reflect.jvm.internal.impl.types.KotlinType;

public final class SupertypeSearchStep {
    public final KotlinType type;
    public final SupertypeSearchStep previous;

    public SupertypeSearchStep(KotlinType type, SupertypeSearchStep previous) {
        this.type = type;
        this.previous = previous;
    }
}
