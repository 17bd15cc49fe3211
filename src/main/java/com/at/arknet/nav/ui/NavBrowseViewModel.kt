/*
 * State of the site navigation screen (NavBrowseUiState): reload loads the catalogue in the
 * background (NavCatalogLoadCoroutine 2: loading, then the catalogue or the error),
 * retryAfterError does the same in the caller's coroutine. applyCatalog shows a catalogue: its
 * categories, the sites of the selected category and the hot list; onLoadFailed shows the error
 * page. dataSource is the catalogue's source.
 */
package com.at.arknet.nav.ui

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.at.arknet.nav.NavCatalogStore.NavCatalog
import com.at.common.status.PageStatus
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import unnamed.NavBrowseUiState
import unnamed.NavCatalogLoadCoroutine
import unnamed.NavCatalogStore
import unnamed.NavDataSource
import unnamed.ReadonlyStateFlow

class NavBrowseViewModel(val dataSource: NavDataSource = NavDataSource.create()) : ViewModel() {

    val uiState = ReadonlyStateFlow<Any?>(
        NavBrowseUiState(emptyList<Any>(), 0, emptyList<Any>(), false, false, null, emptyList<Any>(), false, false, false, null, PageStatus.LOADING, false)
    )

    @Suppress("UNCHECKED_CAST")
    val state: MutableStateFlow<Any?> get() = uiState.source

    val current: NavBrowseUiState get() = uiState.value as NavBrowseUiState

    fun reload() {
        viewModelScope.launch { NavCatalogLoadCoroutine(this@NavBrowseViewModel, 2).invoke(this) }
    }

    suspend fun retryAfterError() = coroutineScope { NavCatalogLoadCoroutine(this@NavBrowseViewModel, 2).invoke(this) }

    /** Hands each state to render while owner is alive. */
    fun observe(owner: LifecycleOwner, render: (NavBrowseUiState) -> Unit) {
        owner.lifecycleScope.launch { uiState.collect { render(it as NavBrowseUiState) } }
    }

    /** Shows the sites of the category at index. */
    fun selectCategory(index: Int) {
        val catalog = NavCatalogStore.catalog.value ?: return
        state.value = NavBrowseUiState.copy(current, null, index, sitesOf(catalog, index), false, null, false, false, null, false, 0x7FF9)
    }

    companion object {
        fun applyCatalog(holder: NavBrowseViewModel, catalog: NavCatalog) {
            val old = holder.current
            val index = if (old.selectedCategoryIndex in catalog.categories.indices) old.selectedCategoryIndex else 0
            val empty = catalog.categories.isEmpty() && catalog.allSites.isEmpty() && catalog.hotSites.isEmpty()
            holder.state.value = NavBrowseUiState(
                catalog.categories, index, sitesOf(catalog, index), false, false, null,
                catalog.hotSites, true, false, false, null,
                if (empty) PageStatus.EMPTY else PageStatus.CONTENT, false,
            )
        }

        fun onLoadFailed(holder: NavBrowseViewModel, error: Throwable) {
            unnamed.AppLogger.log("[NavBrowse] load failed: $error", null)
            holder.state.value = NavBrowseUiState.copy(holder.current, null, 0, null, false, null, false, false, PageStatus.ERROR, false, 0x5FFF)
        }

        private fun sitesOf(catalog: NavCatalog, index: Int) =
            catalog.categories.getOrNull(index)?.let { category -> catalog.allSites.filter { it.categoryId == category.id } }
                ?: catalog.allSites
    }
}


