/* A type made nullable or not-null as asked. */
package unnamed;

import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.types.TypeUtils;

public final class yv3 {
    private yv3() {
    }

    public static KotlinType h(KotlinType type, boolean nullable) {
        return TypeUtils.makeNullableAsSpecified(type, nullable);
    }
}
