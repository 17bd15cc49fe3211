/* A callback without arguments for a failure (Kotlin's Function0), e.g. a web page that did not load. */
package unnamed;

import kotlin.jvm.functions.Function0;

public interface ErrorCallback extends Function0<Object> {
}
