/*
 * Suspending blocks that collect a channel flow, picked by kind: 4 runs in a coroutine scope,
 * produces the flow into a channel there and emits all of it to the collector.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.internal.ChannelFlow;

public final class CollectBlock implements Function2<Object, Object, Object> {
    public final FlowCollector collector;
    public final ChannelFlow flow;
    public final Continuation completion;
    public final int kind;

    public CollectBlock(FlowCollector collector, ChannelFlow flow, Continuation completion, int kind) {
        this.collector = collector;
        this.flow = flow;
        this.completion = completion;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        if (kind != 4) {
            throw new IllegalStateException("CollectBlock kind " + kind);
        }
        return FlowKt.emitAll(collector, flow.produceImpl((CoroutineScope) scope), (Continuation) continuation);
    }
}
