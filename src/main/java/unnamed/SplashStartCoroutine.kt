/*
 * Drives the splash screen by collecting the view model's uiState into SplashStateCollector,
 * restarted each time the activity reaches STARTED.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

import com.at.arknet.main.ui.splash.SplashActivity

class SplashStartCoroutine(private val activity: SplashActivity, private val flow: LaunchOptions) {

    suspend fun startFromActivity() {
        activity.viewModel.uiState.collect(SplashStateCollector(3, activity, flow))
    }

    suspend fun startWhenStarted() {
        // Collection is cancelled below STARTED and started again from scratch on return.
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            SplashStartCoroutine(activity, flow).startFromActivity()
        }
    }
}
