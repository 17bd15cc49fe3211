/*
 * UI state of ConnectViewModel: the page status of the last connect job (empty before any, loading
 * while it starts the tunnel, content once the start was handed on) and the action it started with.
 */
package unnamed

import com.at.common.status.PageStatus

data class ConnectStateFactory(
    @JvmField val pageStatus: PageStatus = PageStatus.EMPTY,
    val label: String? = null,
) : ViewModelFactory
