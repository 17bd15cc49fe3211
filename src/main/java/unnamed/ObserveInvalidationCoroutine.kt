/*
 * Routes a database action either straight to the raw connection or through withTransaction, and
 * puts tracker work only around the outermost write transaction. Nested calls therefore neither
 * sync nor refresh again.
 */
// InvalidationTracker.sync is internal to Room; Room's own perform path calls it here.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.room.RoomDatabase
import androidx.room.Transactor
import androidx.room.coroutines.RawConnectionAccessor

/**
 * Runs [action] against the raw connection of [transactionScope].
 *
 * When [isTransactional] is set the action runs inside a transaction. For a
 * non-[deferred] (write) transaction the invalidation tracker is synced first,
 * and a refresh is scheduled afterwards once no outer transaction is open.
 */
internal suspend fun observeInvalidationCoroutine(
    transactionScope: Transactor,
    database: RoomDatabase,
    action: Action,
    isTransactional: Boolean,
    deferred: Boolean
): Any? {
    if (!isTransactional) {
        return action((transactionScope as RawConnectionAccessor).rawConnection)
    }
    val transactionType = if (deferred) Transactor.SQLiteTransactionType.DEFERRED else Transactor.SQLiteTransactionType.IMMEDIATE
    // Checked before entering, so only the outermost immediate transaction syncs. A nested call
    // sees inTransaction() as true and skips the sync.
    if (!deferred && !transactionScope.inTransaction()) {
        database.invalidationTracker.sync()
    }
    val value = transactionScope.withTransaction(transactionType) {
        action((this as RawConnectionAccessor).rawConnection)
    }
    // Deferred transactions return here without scheduling any refresh.
    if (deferred) {
        return value
    }
    // Checked again after the block. If an outer transaction is still open, this call leaves the
    // refresh to that outer call when it finishes.
    if (!transactionScope.inTransaction()) {
        database.invalidationTracker.refreshAsync()
    }
    return value
}
