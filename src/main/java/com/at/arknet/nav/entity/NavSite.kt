/*
 * One site of the navigation catalogue: id, name and address, its icon (a bundled drawable or an
 * image URL), a short description, whether it is recommended, its category and, in the hot list,
 * its rank (1 first; 0 outside the hot list).
 */
package com.at.arknet.nav.entity

data class NavSite(
    val id: String,
    val name: String,
    val url: String,
    val iconUrl: String? = null,
    val iconRes: Int = 0,
    val description: String? = null,
    val recommended: Boolean = false,
    val categoryId: String? = null,
    val rank: Int = 0,
)
