/*
 * Runs clearTables with forceRefresh and targets on a connection borrowed from the pool.
 */
package unnamed

suspend fun OpenHelperFactory.checkConnections(forceRefresh: Boolean, targets: Array<String>) {
    connectionManager.pool.useConnection(false) { connection ->
        clearTables(connection, forceRefresh, targets)
    }
}
