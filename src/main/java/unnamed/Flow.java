/*
 * Single-method interface that collects into a FlowCollector using a Kotlin Continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public interface Flow {
    Object collect(FlowCollector collector, Continuation continuation);
}
