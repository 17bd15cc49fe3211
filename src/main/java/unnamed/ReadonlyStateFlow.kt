/*
 * A read-only state flow that view models hand out: collectors and readers see it as a StateFlow,
 * while source is the MutableStateFlow behind it, which the owning view model writes.
 */
package unnamed

import kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

@OptIn(ExperimentalForInheritanceCoroutinesApi::class)
class ReadonlyStateFlow<T>(@JvmField val source: MutableStateFlow<T>) : StateFlow<T> by source {

    constructor(initial: T) : this(MutableStateFlow(initial))
}
