/* One category of the site navigation catalogue: its id and display name. */
package com.at.arknet.nav.entity

data class NavCategory(
    val id: String,
    val name: String,
)
