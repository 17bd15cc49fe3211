/* One category of the site navigation catalogue: its id and display name. */
package com.at.arknet.nav

data class CategoryItem(
    val id: String,
    val name: String,
)
