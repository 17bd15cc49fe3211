/*
 * Loads the navigation catalog for a holder and records the outcome in the holder's shared UI
 * state. `variant` selects the behaviour: 0 and 1 load and then write one of two state copies,
 * depending on whether the load threw. Variant 2 marks the state as loading, loads, and then
 * applies the catalog held by the source or reports the failure. Any other variant forwards the
 * source's change stream to the holder. Every state write uses a read-then-compareAndSet loop, so
 * a write made concurrently by another coroutine is not lost.
 */
package unnamed

import com.at.arknet.nav.NavCatalogStore.NavCatalog

class NavCatalogLoadCoroutine(
    private val holder: NavCatalogHolder,
    private val variant: Int,
) : suspend (TaskScope) -> Unit {

    override suspend fun invoke(scope: TaskScope) {
        when (variant) {
            0 -> {
                val state = holder.state
                try {
                    // The loaded value is only checked to be a catalog.
                    NavCatalogSource.load(holder.dataSource) as NavCatalog
                } catch (e: Throwable) {
                    // The loop retries against the latest value until the compare-and-set
                    // succeeds.
                    do {
                        val value = state.getValue()
                    } while (!state.compareAndSet(value, NavBrowseUiState.copy(value as NavBrowseUiState, null, 0, null, false, null, false, false, null, false, 32759)))
                    // Returning here skips the success update below.
                    return
                }
                do {
                    val value = state.getValue()
                } while (!state.compareAndSet(value, NavBrowseUiState.copy(value as NavBrowseUiState, null, 0, null, false, null, false, false, null, false, 32727)))
            }

            1 -> {
                val state = holder.state
                try {
                    // The loaded value is only checked to be a catalog.
                    NavCatalogSource.load(holder.dataSource) as NavCatalog
                } catch (e: Throwable) {
                    do {
                        val value = state.getValue()
                    } while (!state.compareAndSet(value, NavBrowseUiState.copy(value as NavBrowseUiState, null, 0, null, false, null, false, false, null, false, 32255)))
                    return
                }
                do {
                    val value = state.getValue()
                } while (!state.compareAndSet(value, NavBrowseUiState.copy(value as NavBrowseUiState, null, 0, null, false, null, false, false, null, false, 30207)))
            }

            2 -> {
                try {
                    val state = holder.state
                    do {
                        val value = state.getValue()
                    } while (!state.compareAndSet(value, NavBrowseUiState.copy(value as NavBrowseUiState, null, 0, null, false, null, false, false, LoadingState, false, 24575)))
                    NavCatalogSource.load(holder.dataSource)
                    // Applies the catalog held in the source's state rather than load's return
                    // value; a null catalog is not applied.
                    val catalog = NavCatalogSource.catalogState.getValue() as NavCatalog?
                    if (catalog != null) {
                        NavCatalogHolder.applyCatalog(holder, catalog)
                    }
                } catch (e: Throwable) {
                    // Any Throwable from the state write, the load or the apply step is passed to
                    // onLoadFailed.
                    NavCatalogHolder.onLoadFailed(holder, e)
                }
            }

            else -> {
                // Each value from the source's upstream changes is passed to the holder through
                // the collector.
                NavCatalogSource.changes.upstream.collect(CollectorAdapter(8, holder))
            }
        }
    }
}
