/* Name tables of builtin members whose JVM signature or name differs, from kotlin-reflect. */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Set;

import kotlin.reflect.jvm.internal.impl.load.java.SpecialGenericSignatures;

public final class SpecialSignatureNames {
    /* Short names of builtin functions with a different JVM name. */
    public static final Set ORIGINAL_SHORT_NAMES = SpecialGenericSignatures.Companion.getORIGINAL_SHORT_NAMES();
    /* Short names of builtin functions whose value parameters are erased on the JVM. */
    public static final Set ERASED_PARAMETER_NAMES = SpecialGenericSignatures.Companion.getERASED_VALUE_PARAMETERS_SHORT_NAMES();
    /* JVM signature to JVM name of those functions. */
    public static final LinkedHashMap JVM_NAMES_BY_SIGNATURE = new LinkedHashMap(SpecialGenericSignatures.Companion.getSIGNATURE_TO_JVM_REPRESENTATION_NAME());

    private SpecialSignatureNames() {
    }
}
