/*
 * The navigation catalogue as the browse screen reads it: load restores the saved catalogue (pref
 * nav.catalog.v1) when memory holds none yet, then refreshes from the source; catalogState is the
 * catalogue shown, and changes.upstream every catalogue published. NavCatalogFetchBlock runs the
 * three section refreshes side by side in refreshCatalog's scope.
 */
package unnamed

import com.at.arknet.nav.NavCatalogStore.NavCatalog
import com.at.arknet.nav.entity.NavCategory
import com.at.arknet.nav.entity.NavSite
import com.at.common.status.PageStatus
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore

typealias NavCatalogFlow = ReadonlyStateFlow<NavCatalog?>
typealias NavCatalogMerger = NavCatalogStore
typealias NavUiState = NavBrowseUiState
typealias NavCatalogHolder = com.at.arknet.nav.ui.NavBrowseViewModel
typealias SpeedControlAdapter<T, VH> = SiteListAdapter<T, VH>
typealias SeedLock = Semaphore
typealias SeedTarget = CoroutineScope
typealias CancelableJob = CompletableDeferred<Any?>

val LoadingState: PageStatus = PageStatus.LOADING

/** Publishes value whatever the state held before (expected null: no condition). */
fun <T> MutableStateFlow<T>.updateState(expected: T?, value: T) {
    if (expected == null) this.value = value else compareAndSet(expected, value)
}

fun CancelableJob.isDone(): Boolean = isCompleted

fun <T> StateFlow<T>.getValue(): T = value

object NavCatalogSource {
    val catalogState: StateFlow<NavCatalog?> get() = NavCatalogStore.catalog
    val changes = CatalogChanges(NavCatalogStore.catalog)

    suspend fun load(source: NavDataSource): NavCatalog {
        if (NavCatalogStore._catalog.value == null) restoreSaved()
        return NavCatalogStore.refreshCatalog(source)
    }

    /** Puts the saved catalogue (if any) in memory, so a failed refresh still shows it. */
    fun restoreSaved() {
        val json = AppPrefsProvider.prefs().getString(NavCatalogStore.persistKey, null) ?: return
        runCatching { MoshiProvider.get().adapter(NavCatalog::class.java).fromJson(json) }
            .onSuccess { NavCatalogStore._catalog.value = it }
            .onFailure { AppLogger.log("[NavCatalogStore] read persist fail: $it", null) }
    }

    class CatalogChanges(val upstream: Flow<NavCatalog?>)
}

/* The three section refreshes of one refreshCatalog, each launched in its scope. */
class NavCatalogFetchBlock(
    private val source: NavDataSource,
    private val categories: ErrorHolder<List<NavCategory>?>,
    private val cached: NavCatalog?,
    private val allSites: ErrorHolder<List<NavSite>?>,
    private val hotSites: ErrorHolder<List<NavSite>?>,
    private val failure: ErrorHolder<Throwable?>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        scope.launch { refreshFirst(source, categories, cached, allSites, hotSites, failure) }
        scope.launch { refreshSecond(source, allSites, cached, categories, hotSites, failure) }
        scope.launch { refreshThird(source, hotSites, cached, categories, allSites, failure) }
    }
}
