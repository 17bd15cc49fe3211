/*
 * Flow helpers for hand-written coroutines that pass their continuation themselves: collectBy maps
 * each value through a suspend selector and collects the distinct results; collectable lets such a
 * caller collect a shared flow.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.FlowKt;

public final class FlowSupport {
    private FlowSupport() {
    }

    // The continuation is typed Object so that Kotlin callers see plain methods that they may
    // hand their own continuation.
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Object collectBy(kotlinx.coroutines.flow.Flow flow, Function2 selector, FlowCollector collector,
                                   Object continuation) {
        return FlowKt.distinctUntilChanged(FlowKt.map(flow, selector)).collect(collector, (Continuation) continuation);
    }

    public static Events collectable(kotlinx.coroutines.flow.Flow<?> flow) {
        return new Events(flow);
    }

    /** A flow whose collect takes the caller's continuation. */
    public static final class Events {
        public final kotlinx.coroutines.flow.Flow<?> flow;

        Events(kotlinx.coroutines.flow.Flow<?> flow) {
            this.flow = flow;
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        public Object collect(FlowCollector collector, Object continuation) {
            return flow.collect(collector, (Continuation) continuation);
        }
    }
}
