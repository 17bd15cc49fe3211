/*
 * Collects a flow into a watcher: kind 1 hands each value to an EntitlementWatcher (its context is
 * the one the watcher was started with).
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.flow.FlowCollector

class WatcherCollector(val kind: Int, val watcher: EntitlementWatcher, val context: Context) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        watcher.emit(value)
    }
}

/** A flow that ended although its collector expects it to run for the life of the process. */
class FlowEndedException(val code: Int) : IllegalStateException("flow ended ($code)")
