/* Builtin properties with a special JVM getter name, from kotlin-reflect. */
package unnamed;

import java.util.Map;
import java.util.Set;

import kotlin.reflect.jvm.internal.impl.load.java.BuiltinSpecialProperties;

public final class uq {
    /* Property fq name to JVM getter name. */
    public static final Map a = BuiltinSpecialProperties.INSTANCE.getPROPERTY_FQ_NAME_TO_JVM_GETTER_NAME_MAP();
    /* Short names of those properties. */
    public static final Set d = BuiltinSpecialProperties.INSTANCE.getSPECIAL_SHORT_NAMES();

    private uq() {
    }
}
