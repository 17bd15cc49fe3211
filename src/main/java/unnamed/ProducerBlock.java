/*
 * Suspending blocks of a ChannelFlowOperator, picked by kind: 7 collects the upstream flow into
 * the collector it is given (ChannelFlowOperator.doCollect).
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.FlowCollector;

public final class ProducerBlock implements Function2<Object, Object, Object> {
    public final ChannelFlowOperator operator;
    public final Continuation completion;
    public final int kind;

    public ProducerBlock(ChannelFlowOperator operator, Continuation completion, int kind) {
        this.operator = operator;
        this.completion = completion;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object collector, Object continuation) {
        if (kind != 7) {
            throw new IllegalStateException("ProducerBlock kind " + kind);
        }
        return operator.doCollect((FlowCollector) collector, (Continuation) continuation);
    }
}
