/*
 * UI state of ConnectViewModel: the page status of the last connect (empty before any, loading while it runs,
 * content when the host answered, error when it did not), its label, the time the connection
 * took and the error message.
 */
package unnamed

import com.at.common.status.PageStatus

data class ConnectStateFactory(
    @JvmField val pageStatus: PageStatus = PageStatus.EMPTY,
    val label: String? = null,
    val latencyMs: Long = -1L,
    val errorMessage: String? = null,
) : ViewModelFactory
