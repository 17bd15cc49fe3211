/*
 * The pooled database connection that a table-clearing job runs its statements on; execute runs
 * one SQL statement on it.
 */
package unnamed

import androidx.room.PooledConnection
import androidx.room.execSQL

typealias SupportDatabase = PooledConnection

suspend fun PooledConnection.execute(sql: String) = execSQL(sql)
