/*
 * State of the site navigation screen. uiState holds the screen's current state (null until the
 * first load); the screen hands in loader, which fetches a fresh state. reload fetches again in the
 * background, retryAfterError fetches again in the caller's coroutine.
 */
package com.at.arknet.nav.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import unnamed.ReadonlyStateFlow

class NavBrowseViewModel(private val loader: suspend () -> Any) : ViewModel() {

    val uiState = ReadonlyStateFlow<Any?>(null)

    fun reload() {
        viewModelScope.launch { uiState.source.value = loader() }
    }

    suspend fun retryAfterError() {
        uiState.source.value = loader()
    }
}
