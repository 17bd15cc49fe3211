/* One step of a supertype search: the type reached (a) and the step it was reached from (b). */
package unnamed;

import kotlin.reflect.jvm.internal.impl.types.KotlinType;

public final class yj3 {
    public final KotlinType a;
    public final yj3 b;

    public yj3(KotlinType a, yj3 b) {
        this.a = a;
        this.b = b;
    }
}
