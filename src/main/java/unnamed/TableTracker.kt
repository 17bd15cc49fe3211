/*
 * Tracks changes to tables through temporary triggers that mark a table's row in
 * room_table_modification_log: checkInvalidatedTables reads and clears the marked tables, and the
 * trigger operations install or remove a table's triggers.
 */
package unnamed

import androidx.room.execSQL
import androidx.room.PooledConnection
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

class TableTracker(val tableNames: Array<String>) {
    val observedStates = TableObservationState(tableNames.size)

    /** The ids of the tables changed since the last check; their marks are cleared. */
    suspend fun checkInvalidated(connection: PooledConnection): Set<Int> {
        val tableIds = connection.usePrepared("SELECT * FROM room_table_modification_log WHERE invalidated = 1") { statement ->
            buildSet { while (statement.step()) add(statement.getLong(0).toInt()) }
        }
        if (tableIds.isNotEmpty()) {
            connection.execSQL("UPDATE room_table_modification_log SET invalidated = 0 WHERE invalidated = 1")
        }
        return tableIds
    }

    /** Installs or removes each table's triggers as ops says, index by table id. */
    suspend fun applyOps(ops: Array<TriggerOp?>, connection: PooledConnection) {
        ops.forEachIndexed { tableId, op ->
            when (op) {
                TriggerOp.ADD -> {
                    connection.execSQL("INSERT OR IGNORE INTO room_table_modification_log VALUES($tableId, 0)")
                    for (trigger in TRIGGERS) {
                        connection.execSQL(
                            "CREATE TEMP TRIGGER IF NOT EXISTS `${triggerName(tableId, trigger)}` AFTER $trigger ON " +
                                "`${tableNames[tableId]}` BEGIN UPDATE room_table_modification_log SET invalidated = 1 " +
                                "WHERE table_id = $tableId AND invalidated = 0; END"
                        )
                    }
                }
                TriggerOp.REMOVE -> for (trigger in TRIGGERS) {
                    connection.execSQL("DROP TRIGGER IF EXISTS `${triggerName(tableId, trigger)}`")
                }
                else -> Unit
            }
        }
    }

    private fun triggerName(tableId: Int, trigger: String) = "room_table_modification_trigger_${tableNames[tableId]}_$trigger"

    companion object {
        private val TRIGGERS = arrayOf("UPDATE", "DELETE", "INSERT")

        /** checkInvalidated for code that passes its continuation by hand. */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun checkInvalidatedTables(tracker: TableTracker, connection: DatabaseConnection, continuation: Continuation<*>): Any? =
            suspend { tracker.checkInvalidated(connection.connection) }
                .startCoroutineUninterceptedOrReturn(continuation as Continuation<Set<Int>>)
    }
}
