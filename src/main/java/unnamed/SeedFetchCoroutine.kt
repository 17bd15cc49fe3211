/*
 * Refreshes three navigation lists into one catalog and fetches seed domain data from a URL. Each
 * refresh stores its list in its own holder, then re-merges all three holders into the catalog, so
 * every merge sees the latest copy of each list. Failures from all refreshes go to one shared
 * error holder. fetchSeed runs seeds one at a time through a lock, and a completion job lets the
 * first seed that returns domains finish the work.
 */
package unnamed

import com.at.arknet.api.ApiResponse
import com.at.arknet.main.entity.CommunicationDomainsData
import com.at.arknet.nav.NavCatalogStore
import com.at.arknet.nav.entity.NavCategory
import com.at.arknet.nav.entity.NavSite
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Keeps only the earliest failure: a successful result returns at once, and a later error never
 * replaces one already recorded.
 */
private fun recordFailure(holder: ErrorHolder<Throwable?>, result: Result<*>) {
    val error = result.exceptionOrNull() ?: return
    if (holder.value == null) {
        holder.value = error
    }
}

internal suspend fun refreshFirst(
    source: NavDataSource,
    firstRef: ErrorHolder<List<NavCategory>?>,
    catalog: NavCatalogStore.NavCatalog?,
    secondRef: ErrorHolder<List<NavSite>?>,
    thirdRef: ErrorHolder<List<NavSite>?>,
    errorRef: ErrorHolder<Throwable?>
) {
    val result = runCatching { source.fetchCategories() }
    result.onSuccess { list ->
        firstRef.value = list
        NavCatalogMerger.mergeCatalog(firstRef, catalog, secondRef, thirdRef)
    }
    recordFailure(errorRef, result)
}

internal suspend fun refreshSecond(source: NavDataSource, secondRef: ErrorHolder<List<NavSite>?>, catalog: NavCatalogStore.NavCatalog?, firstRef: ErrorHolder<List<NavCategory>?>, thirdRef: ErrorHolder<List<NavSite>?>, errorRef: ErrorHolder<Throwable?>) {
    val result = runCatching { source.fetchAllSites() }
    result.onSuccess { list ->
        secondRef.value = list
        NavCatalogMerger.mergeCatalog(firstRef, catalog, secondRef, thirdRef)
    }
    recordFailure(errorRef, result)
}

internal suspend fun refreshThird(
    source: NavDataSource,
    thirdRef: ErrorHolder<List<NavSite>?>,
    catalog: NavCatalogStore.NavCatalog?,
    firstRef: ErrorHolder<List<NavCategory>?>,
    secondRef: ErrorHolder<List<NavSite>?>,
    errorRef: ErrorHolder<Throwable?>
) {
    val result = runCatching { source.fetchHotSites() }
    result.onSuccess { list ->
        thirdRef.value = list
        NavCatalogMerger.mergeCatalog(firstRef, catalog, secondRef, thirdRef)
    }
    recordFailure(errorRef, result)
}

private suspend fun fetchSeed(
    cancel: CancelableJob,
    gate: SeedLock,
    url: String,
    target: SeedTarget
) {
    // Exits early without waiting on the lock if another seed has already completed the job.
    if (cancel.isDone()) {
        return
    }
    gate.acquire()
    try {
        // Another seed may have finished while this one waited for the lock.
        if (cancel.isDone()) {
            return
        }
        val resp: ApiResponse<CommunicationDomainsData>? =
            withTimeoutOrNull(15000L, SeedRequest(url, null, 0))
        if (resp == null) {
            SpeedTester.log("seed fetch timeout/fail from $url")
        } else if (!resp.isSuccessful) {
            SpeedTester.log(
                "seed fetch code=${resp.code} msg=${resp.msg} from $url"
            )
        }
        if (resp != null && resp.isSuccessful) {
            val data: CommunicationDomainsData? = resp.data
            val list = data?.domains
            // A successful response with a null or empty domain list does not complete the job, so
            // a later seed can still complete it.
            if (!list.isNullOrEmpty()) {
                SeedCache.store(url)
                cancel.complete(resp.data)
                target.ensureActive()
            }
        }
    } finally {
        // The release is in finally, so a thrown or cancelled request never leaves later seeds
        // blocked on the lock.
        gate.release()
    }
}
