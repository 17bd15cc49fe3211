/*
 * The close action a CallGate guards: run once when the owner is closed.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface CallHandle extends Function0<Unit> {
}
