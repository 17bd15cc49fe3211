/* Name tables of builtin members whose JVM signature or name differs, from kotlin-reflect. */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Set;

import kotlin.reflect.jvm.internal.impl.load.java.SpecialGenericSignatures;

public final class zc3 {
    /* Short names of builtin functions with a different JVM name. */
    public static final Set j = SpecialGenericSignatures.Companion.getORIGINAL_SHORT_NAMES();
    /* Short names of builtin functions whose value parameters are erased on the JVM. */
    public static final Set e = SpecialGenericSignatures.Companion.getERASED_VALUE_PARAMETERS_SHORT_NAMES();
    /* JVM signature to JVM name of those functions. */
    public static final LinkedHashMap i = new LinkedHashMap(SpecialGenericSignatures.Companion.getSIGNATURE_TO_JVM_REPRESENTATION_NAME());

    private zc3() {
    }
}
