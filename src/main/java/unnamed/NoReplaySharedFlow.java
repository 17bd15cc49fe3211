/* A shared flow with no replay that buffers up to the given number of extra values before emitters suspend. */
package unnamed;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.SharedFlowImpl;

public final class NoReplaySharedFlow<T> extends SharedFlowImpl<T> {
    public NoReplaySharedFlow(int extraBufferCapacity) {
        super(0, extraBufferCapacity, BufferOverflow.SUSPEND);
    }
}
