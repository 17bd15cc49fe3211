/*
 * Runs one maintenance pass on a Room connection: invalidation state is synced first when no
 * transaction is open, TableClearJob runs under a write lock taken when the transaction
 * begins, and checkpoint and VACUUM follow only after that transaction has closed.
 */
// InvalidationTracker.sync is internal to Room; Room's own clear-all pass calls it here.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.room.RoomDatabase
import androidx.room.Transactor
import androidx.room.execSQL

/** 在 IMMEDIATE 事务中处理指定表，随后在事务外执行 WAL 检查点与 VACUUM，并刷新失效追踪。 */
internal class MaintenanceCoroutine(
    private val database: RoomDatabase,
    private val forceRefresh: Boolean,
    private val tableNames: Array<String>,
) {

    suspend fun invoke(connection: Transactor) {
        if (!connection.inTransaction()) {
            database.invalidationTracker.sync()
        }
        connection.withTransaction(Transactor.SQLiteTransactionType.IMMEDIATE) {
            val scope = this
            with(TableClearJob(forceRefresh, tableNames)) { scope.invoke() }
        }
        // 仍处于外层事务中时不能做检查点和 VACUUM
        if (connection.inTransaction()) return
        connection.execSQL("PRAGMA wal_checkpoint(FULL)")
        connection.execSQL("VACUUM")
        database.invalidationTracker.refreshAsync()
    }
}
