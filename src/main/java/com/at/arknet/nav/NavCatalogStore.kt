/*
 * The navigation catalogue's data: NavCatalog is one snapshot of the three sections (categories,
 * all sites, hot sites); refreshed is true once it came from a refresh rather than a merge.
 */
package com.at.arknet.nav

import com.at.arknet.nav.entity.NavCategory
import com.at.arknet.nav.entity.NavSite

class NavCatalogStore private constructor() {

    data class NavCatalog(
        val categories: List<NavCategory> = emptyList(),
        val allSites: List<NavSite> = emptyList(),
        val hotSites: List<NavSite> = emptyList(),
        val refreshed: Boolean = false,
    )
}
