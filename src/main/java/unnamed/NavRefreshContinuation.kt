/*
 * Picks the source fetch by variant: 0 categories, 1 all sites, otherwise hot sites.
 */
package unnamed

internal suspend fun RefreshScope.navRefreshContinuation(variant: Int): Any? = when(variant) {
    0 -> this.source.fetchCategories()
    1 -> this.source.fetchAllSites()
    else -> this.source.fetchHotSites()
}
