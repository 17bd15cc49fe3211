/*
 * Names the speed files use for kotlinx.coroutines and Kotlin types: a flow collector, the flow a
 * distinct-until-changed collector reads, a one-argument function, and the tunnel state under the
 * names the speed files give it.
 */
package unnamed

typealias SuspendFunction = kotlinx.coroutines.flow.FlowCollector<Any?>
typealias DistinctSource = kotlinx.coroutines.flow.Flow<Any?>
typealias UnaryFunction = (Any?) -> Any?
typealias ConnectionState = LifecycleEvent
typealias BillingState = BillingPolicy
typealias ServiceState = LifecycleEvent
typealias ConnectionStatus = LifecycleEvent
typealias CoroutineLambda = BaseSuspendLambda
typealias SuspendBlock = UnaryFunction
