/*
 * Names the speed files use for kotlinx.coroutines and Kotlin types: a flow collector, the flow a
 * distinct-until-changed collector reads, and a one-argument function.
 */
package unnamed

typealias SuspendFunction = kotlinx.coroutines.flow.FlowCollector<Any?>
typealias DistinctSource = kotlinx.coroutines.flow.Flow<Any?>
typealias UnaryFunction = (Any?) -> Any?
typealias ConnectionState = LifecycleEvent
typealias BillingState = BillingPolicy
