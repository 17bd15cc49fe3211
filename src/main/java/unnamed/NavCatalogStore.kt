/*
 * Holds the navigation catalog (categories, all sites, hot sites) as observable state and
 * refreshes it from a NavDataSource. refreshCatalog hands a fetch block three result holders plus
 * a failure holder. It then builds each section from fresh data or the previous state, publishes
 * the result, and persists JSON only when all three sections arrived. mergeCatalog applies the
 * same per-section fallback without persisting, and refreshSilently only logs errors.
 */
package unnamed

import com.at.arknet.nav.NavCatalogStore.NavCatalog
import com.at.arknet.nav.entity.NavCategory
import com.at.arknet.nav.entity.NavSite
import java.io.IOException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * 导航目录缓存：内存数据流 + 网络刷新与持久化。
 */
object NavCatalogStore {
    // 持久化 Key：三段数据均刷新成功后写盘。
    val persistKey: String by lazy { "nav.catalog.v1" }

    // 内存态：当前展示的目录，null 表示尚无数据。
    val _catalog = MutableStateFlow<NavCatalog?>(null)
    val catalog: NavCatalogFlow = NavCatalogFlow(_catalog)

    /**
     * 用已返回的分段结果更新内存目录，未返回的分段沿用 [fallback]；不写盘。
     */
    fun mergeCatalog(
        categories: ErrorHolder<out List<NavCategory>?>,
        fallback: NavCatalog?,
        allSites: ErrorHolder<out List<NavSite>?>,
        hotSites: ErrorHolder<out List<NavSite>?>,
    ) {
        // Each section falls back on its own and becomes an empty list when both are null; with
        // only hotSites returned and fallback null, categories and allSites end up empty.
        val cats = (categories.value ?: fallback?.categories).orEmpty()
        val all = (allSites.value ?: fallback?.allSites).orEmpty()
        val hot = (hotSites.value ?: fallback?.hotSites).orEmpty()
        _catalog.updateState(null, NavCatalog(categories = cats, allSites = all, hotSites = hot))
    }

    /**
     * 拉取分类、全部站点与热门站点三段数据并合并进内存；三段均返回时才写盘。
     * 三段都没有结果且无内存缓存时，抛出记录的失败原因。
     */
    suspend fun refreshCatalog(source: NavDataSource): NavCatalog {
        // Read before fetching; used both as the per-section fallback and to decide whether a
        // total failure must throw.
        val cached = _catalog.value
        val categoryHolder = ErrorHolder<List<NavCategory>?>()
        val allSitesHolder = ErrorHolder<List<NavSite>?>()
        val hotSitesHolder = ErrorHolder<List<NavSite>?>()
        val failureHolder = ErrorHolder<Throwable?>()

        // The holders are passed to the fetch block and are only read after runInScope returns.
        coroutineScope(
            NavCatalogFetchBlock(
                source,
                categoryHolder,
                cached,
                allSitesHolder,
                hotSitesHolder,
                failureHolder,
            )
        )

        val fromNetwork = categoryHolder.value != null ||
            allSitesHolder.value != null ||
            hotSitesHolder.value != null
        // Throws only when no section arrived and no earlier catalog exists. The recorded failure
        // is preferred over the generic IOException.
        if (!fromNetwork && cached == null) {
            throw (failureHolder.value ?: IOException("导航目录刷新失败"))
        }

        val categories = categoryHolder.value ?: cached?.categories.orEmpty()
        val allSites = allSitesHolder.value ?: cached?.allSites.orEmpty()
        val hotSites = hotSitesHolder.value ?: cached?.hotSites.orEmpty()
        val next = NavCatalog(
            categories = categories,
            allSites = allSites,
            hotSites = hotSites,
            true,
        )
        _catalog.updateState(null, next)

        // Partial results are published in memory but not persisted, so the stored JSON always has
        // all three sections from one refresh.
        if (categoryHolder.value != null && allSitesHolder.value != null && hotSitesHolder.value != null) {
            runCatching {
                val prefs = AppPrefsProvider.prefs()
                val key = persistKey
                val json = MoshiProvider.get().adapter(NavCatalog::class.java).toJson(next)
                prefs.putString(key, json)
            }.onFailure { AppLogger.log("[NavCatalogStore] write persist fail: $it", null) }
        } else {
            // Sections that did not arrive are logged as size -1, to tell them apart from empty
            // lists.
            AppLogger.log(
                "[NavCatalogStore] refresh partial ok, persist skipped: " +
                    "cats=${categoryHolder.value?.size ?: -1} all=${allSitesHolder.value?.size ?: -1} hot=${hotSitesHolder.value?.size ?: -1}",
                null,
            )
        }
        AppLogger.log(
            "[NavCatalogStore] refresh ok: cats=${next.categories.size} all=${next.allSites.size} " +
                "hot=${next.hotSites.size} fromNetwork=$fromNetwork",
            null,
        )
        return next
    }

    /**
     * Any exception from refreshCatalog, including the total-failure throw, is logged with its
     * message and dropped.
     */
    suspend fun refreshSilently(source: NavDataSource) {
        runCatching { refreshCatalog(source) }
            .onFailure { JoinedLogger.log("[NavCatalogStore] silent refresh fail: ", it.message, null) }
    }
}
