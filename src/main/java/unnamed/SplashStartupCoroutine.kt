/*
 * Collects three state flows from the splash view model. Each WhileStarted function reruns its
 * collector whenever the activity reaches STARTED, and cancels it when the activity drops below
 * STARTED. Each collector collects one flow into a FastPathCallback tagged 0, 1 or 2, so the
 * callback can tell the three sources apart.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.at.arknet.main.ui.splash.SplashActivity

/*
 * Splash 启动阶段的状态收集: 各 WhileStarted 函数在 STARTED 期间重复执行对应的收集函数,
 * 收集函数持续收集视图模型中的一条状态流.
 */
internal suspend fun collectSplashCountdown(activity: SplashActivity) {
    activity.viewModel.remainingSeconds.collect(
        FastPathCallback(activity, 0)
    )
}

internal suspend fun collectSplashCountdownWhileStarted(activity: SplashActivity) {
    // repeatOnLifecycle suspends until the activity is destroyed, so the caller's coroutine stays
    // occupied for the activity's whole lifetime.
    activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
        collectSplashCountdown(activity)
    }
}

internal suspend fun collectSplashAdPhase(activity: SplashActivity) {
    activity.viewModel.adPhase.collect(
        FastPathCallback(activity, 1)
    )
}

internal suspend fun collectSplashAdPhaseWhileStarted(activity: SplashActivity) {
    activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
        collectSplashAdPhase(activity)
    }
}

internal suspend fun collectSplashStartupReady(activity: SplashActivity) {
    activity.viewModel.startupReady.collect(
        FastPathCallback(activity, 2)
    )
}

internal suspend fun collectSplashStartupReadyWhileStarted(activity: SplashActivity) {
    activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
        collectSplashStartupReady(activity)
    }
}
