/*
 * A pooled Room connection as the trigger-sync steps (SubscriptionSyncTask) reach it.
 */
package unnamed

import androidx.room.PooledConnection

open class DatabaseConnection(val connection: PooledConnection)
