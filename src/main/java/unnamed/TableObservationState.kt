/*
 * Which tables are observed: the observer count per table, the flags of the tables whose triggers
 * are installed, and whether the triggers need syncing; read and changed under lock.
 */
package unnamed

import java.util.concurrent.locks.ReentrantLock

class TableObservationState(tableCount: Int) {
    val lock = ReentrantLock()
    val observerCounts = LongArray(tableCount)
    val observedFlags = BooleanArray(tableCount)
    var needsSync = false
}
