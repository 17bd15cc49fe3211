/*
 * Passes each value on to the downstream collector in the context it collects in (emitContext),
 * without dispatching.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.internal.ChannelFlowKt;
import kotlinx.coroutines.internal.ThreadContextKt;
import kotlin.jvm.functions.Function2;

/**
 * Stores the downstream collector and the context its values are emitted in, and works out that
 * context's thread-context elements once.
 */
public final class UndispatchedContextCollector implements FlowCollector {
    public final FlowCollector downstream;
    public final CoroutineContext emitContext;
    private final Object countOrElement;

    public UndispatchedContextCollector(FlowCollector downstream, CoroutineContext emitContext) {
        this.downstream = downstream;
        this.emitContext = emitContext;
        // Worked out once here and reused on every emit, so withContextUndispatched can switch the
        // thread-context elements of emitContext without rescanning the context for each value.
        this.countOrElement = ThreadContextKt.threadContextElements(emitContext);
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        // Adapts downstream.emit to the Function2 that withContextUndispatched calls with the
        // value and its own continuation.
        Function2 emitDownstream = (item, cont) -> downstream.emit(item, (Continuation) cont);
        // Runs the downstream emit in emitContext on the caller's thread without dispatching, and
        // returns the result, which may be COROUTINE_SUSPENDED.
        return ChannelFlowKt.withContextUndispatched(emitContext, value, countOrElement, emitDownstream, continuation);
    }
}
