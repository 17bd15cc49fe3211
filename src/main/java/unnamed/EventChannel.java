/* Screen events as a hot flow: collectors see events sent while they collect; the last 16 are buffered. */
package unnamed;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

public final class EventChannel {
    /** The tunnel service's lifecycle state, which the speed page follows. */
    public final ServiceStateHolder serviceState = new ServiceStateHolder(0);
    public final MutableSharedFlow<Object> events = SharedFlowKt.MutableSharedFlow(0, 16, BufferOverflow.DROP_OLDEST);
}
