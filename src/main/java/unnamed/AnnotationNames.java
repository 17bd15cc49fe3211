/* Annotation names that the descriptor filters look for: HIDDEN marks a platform-dependent member. */
package unnamed;

import kotlin.reflect.jvm.internal.impl.name.FqName;

public final class AnnotationNames {
    public static final FqName HIDDEN = new FqName("kotlin.internal.PlatformDependent");

    private AnnotationNames() {
    }
}
