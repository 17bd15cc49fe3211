/*
 * Base for channel flows that take values from an upstream Flow, leaving the collection itself to
 * doCollect. collectTo wraps the producer scope in a ChannelCollector for doCollect. collect
 * avoids a channel when capacity is -3 and the context allows it. Every other case runs a
 * CollectBlock through CoroutineRunner.runBlock.
 */
package unnamed;

import kotlin.coroutines.Continuation;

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
   public final Object collectTo(ProducerScope scope, ProducerBlock continuation) {
      Object result = this.doCollect(new ChannelCollector(scope), continuation);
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
         ContextFoldLambda operation = new ContextFoldLambda(2);
         CoroutineContext context = this.context;
         CoroutineContext newContext;
         // When the fold over the flow's context returns false, the two contexts are merged with
         // plus; otherwise foldCopies combines them.
         if (!(Boolean) context.fold(initial, operation)) {
            newContext = collectContext.plus(context);
         } else {
            newContext = CoroutineContextUtils.foldCopies(collectContext, context, false);
         }

         // If merging changed nothing, doCollect runs directly in the caller's coroutine.
         if (Objects2.areEqual(newContext, collectContext)) {
            Object result = this.doCollect(collector, (Continuation2) continuation);
            if (result == suspended) {
               return result;
            }
            return unit;
         }

         ContinuationInterceptorKey key = ContinuationInterceptorKey.INSTANCE;
         // With the same ContinuationInterceptor on both sides, collection goes to
         // TlsVersionParser.collectWithContext under the new context. The collector is wrapped in
         // an UndispatchedContextCollector unless it already is a ChannelCollector or
         // ChannelFlowMarker.
         if (Objects2.areEqual(newContext.get(key), collectContext.get(key))) {
            CoroutineContext emitContext = continuation.getContext();
            FlowCollector downstream = !(collector instanceof ChannelCollector) && !(collector instanceof ChannelFlowMarker)
                  ? new UndispatchedContextCollector(collector, emitContext)
                  : collector;
            ProducerBlock block = new ProducerBlock(this, null, 7);
            Object result = TlsVersionParser.collectWithContext(newContext, downstream, AppUtils.newChannel(newContext), block, continuation);
            if (result == suspended) {
               return result;
            }
            return unit;
         }
      }

      // Reached for any other capacity or a differing interceptor. The result becomes Unit unless
      // it is the suspension marker.
      Object result = CoroutineRunner.runBlock(new CollectBlock(collector, this, null, 4), continuation);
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

   public abstract Object doCollect(FlowCollector collector, Continuation2 continuation);
}
