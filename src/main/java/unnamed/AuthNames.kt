/*
 * Library types that the account screens name under other names: a two-argument function, a
 * coroutine scope, a shared event flow, a lifecycle state and a view binding.
 */
package unnamed

typealias BinaryFunction = kotlin.jvm.functions.Function2<Any?, Any?, Any?>

typealias TaskScope = kotlinx.coroutines.CoroutineScope

typealias EventFlow<T> = kotlinx.coroutines.flow.MutableSharedFlow<T>

typealias LifecycleState = androidx.lifecycle.Lifecycle.State

typealias LayoutBinding = androidx.viewbinding.ViewBinding
