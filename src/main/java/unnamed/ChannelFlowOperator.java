/*
 * Base for channel flows that take values from an upstream Flow, leaving the collection itself to
 * doCollect. collectTo wraps the producer scope in a ChannelCollector for doCollect. collect
 * avoids a channel when capacity is -3 and the context allows it. Every other case runs a
 * CollectBlock through coroutineScope.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineContextKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.ProducerScope;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.internal.ChannelFlow;
import kotlinx.coroutines.flow.internal.ChannelFlowKt;
import kotlinx.coroutines.flow.internal.NopCollector;
import kotlinx.coroutines.flow.internal.SendingCollector;
import kotlinx.coroutines.internal.ThreadContextKt;

/**
 * Channel flow that collects an upstream {@link Flow}.
 */
public abstract class ChannelFlowOperator extends ChannelFlow {
   public final Flow flow;

   public ChannelFlowOperator(Flow flow, CoroutineContext context, int capacity, BufferOverflow onBufferOverflow) {
      super(context, capacity, onBufferOverflow);
      this.flow = flow;
   }

   @Override
   public final Object collectTo(ProducerScope scope, Continuation continuation) {
      Object result = this.doCollect(new SendingCollector(scope), continuation);
      // Returns the suspension marker unchanged; any completed result is replaced by Unit.
      if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
         return result;
      }
      return Unit.INSTANCE;
   }

   @Override
   public final Object collect(FlowCollector collector, Continuation continuation) {
      int capacity = this.capacity;
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      Unit unit = Unit.INSTANCE;
      // -3: no channel needed, collect in place when the context permits it
      if (capacity == -3) {
         CoroutineContext collectContext = continuation.getContext();
         Boolean initial = Boolean.FALSE;
         ContextKey operation = new ContextKey(2);
         CoroutineContext context = this.context;
         CoroutineContext newContext;
         // When the fold over the flow's context returns false, the two contexts are merged with
         // plus; otherwise newCoroutineContext folds the copyable elements in.
         if (!(Boolean) context.fold(initial, operation)) {
            newContext = collectContext.plus(context);
         } else {
            newContext = CoroutineContextKt.newCoroutineContext(collectContext, context);
         }

         // If merging changed nothing, doCollect runs directly in the caller's coroutine.
         if (Intrinsics.areEqual(newContext, collectContext)) {
            Object result = this.doCollect(collector, continuation);
            if (result == suspended) {
               return result;
            }
            return unit;
         }

         ContinuationInterceptor.Key key = ContinuationInterceptor.Key;
         // With the same ContinuationInterceptor on both sides, collection goes to
         // withContextUndispatched under the new context. The collector is wrapped in an
         // UndispatchedContextCollector unless it already is a SendingCollector or NopCollector.
         if (Intrinsics.areEqual(newContext.get(key), collectContext.get(key))) {
            CoroutineContext emitContext = continuation.getContext();
            FlowCollector downstream = !(collector instanceof SendingCollector) && !(collector instanceof NopCollector)
                  ? new UndispatchedContextCollector(collector, emitContext)
                  : collector;
            ProducerBlock block = new ProducerBlock(this, null, 7);
            Object result = ChannelFlowKt.withContextUndispatched(newContext, downstream, ThreadContextKt.threadContextElements(newContext), block, continuation);
            if (result == suspended) {
               return result;
            }
            return unit;
         }
      }

      // Reached for any other capacity or a differing interceptor. The result becomes Unit unless
      // it is the suspension marker.
      Object result = CoroutineScopeKt.coroutineScope(new CollectBlock(collector, this, null, 4), continuation);
      if (result != suspended) {
         result = unit;
      }
      if (result == suspended) {
         return result;
      }
      return unit;
   }

   @Override
   public final String toString() {
      return this.flow + " -> " + super.toString();
   }

   public abstract Object doCollect(FlowCollector collector, Continuation continuation);
}
