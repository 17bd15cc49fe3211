/*
 * Routes a database action either straight to the raw connection or through withTransaction, and
 * puts tracker work only around the outermost write transaction. Nested calls therefore neither
 * sync nor refresh again.
 */
package unnamed

/**
 * Runs [action] against the raw connection of [transactionScope].
 *
 * When [isTransactional] is set the action runs inside a transaction. For a
 * non-[deferred] (write) transaction the invalidation tracker is synced first,
 * and a refresh is scheduled afterwards once no outer transaction is open.
 */
internal suspend fun observeInvalidationCoroutine(
    transactionScope: TransactionScope,
    database: OpenHelperFactory,
    action: Action,
    isTransactional: Boolean,
    deferred: Boolean
): Any? {
    if (!isTransactional) {
        return action((transactionScope as RawConnectionProvider).rawConnection())
    }
    val transactionType = if (deferred) TransactionType.DEFERRED else TransactionType.IMMEDIATE
    // Checked before entering, so only the outermost immediate transaction syncs. A nested call
    // sees inTransaction() as true and skips the sync.
    if (!deferred && !transactionScope.inTransaction()) {
        database.invalidationTracker.sync()
    }
    val boundedAction = TransactionBlock(null, action)
    val value = transactionScope.withTransaction(transactionType, boundedAction)
    // Deferred transactions return here without scheduling any refresh.
    if (deferred) {
        return value
    }
    // Checked again after the block. If an outer transaction is still open, this call leaves the
    // refresh to that outer call when it finishes.
    if (!transactionScope.inTransaction()) {
        val tracker = database.invalidationTracker
        tracker.refresher.refreshAsync(tracker.onRefreshScheduled, tracker.onRefreshCompleted)
    }
    return value
}
