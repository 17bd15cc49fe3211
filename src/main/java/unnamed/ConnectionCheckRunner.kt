/*
 * Runs Room's clear-tables pass (MaintenanceCoroutine) with forceRefresh and targets on the
 * database's writer connection.
 */
package unnamed

import androidx.room.RoomDatabase
import androidx.room.useWriterConnection

suspend fun RoomDatabase.checkConnections(forceRefresh: Boolean, targets: Array<String>) {
    useWriterConnection { connection ->
        MaintenanceCoroutine(this, forceRefresh, targets).invoke(connection)
    }
}
