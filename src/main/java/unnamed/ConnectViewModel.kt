/*
 * Launches a connect coroutine on the view model scope for each ConnectArgs action, forwarding its
 * four values.
 */
package unnamed

import android.app.Application
import androidx.lifecycle.viewModelScope

class ConnectViewModel(app: Application) : BaseViewModel(app) {

    var connectJob: CoroutineJob? = null

    override fun createStateFactory(): ViewModelFactory {
        return ConnectStateFactory()
    }

    override fun onAction(action: UiAction) {
        val connectAction = action as ConnectArgs
        val app = this.application

        // Actions that arrive while offline are dropped with no feedback from here.
        if (!NetworkChecker.isAvailable(app)) return

        val existingJob = connectJob
        // A new action while the previous connect job is still active is ignored, not queued.
        if (existingJob != null && existingJob.isActive()) return

        connectJob = Coroutines.launchCoroutine(
            viewModelScope, null,
            ConnectCoroutine(
                connectAction.first,
                connectAction.second,
                connectAction.third,
                connectAction.fourth,
                this,
                null,
            ),
            3,
        )
    }
}
