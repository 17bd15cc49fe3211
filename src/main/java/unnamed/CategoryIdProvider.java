/*
 * A deferred action with no arguments, run when its owner calls invoke(); for the impression
 * tracker it yields the current category id.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public interface CategoryIdProvider extends Function0<Object> {
}
