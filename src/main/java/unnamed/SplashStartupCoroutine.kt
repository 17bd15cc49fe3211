/*
 * Collects three state flows from the splash view model. Each odd stage reruns its even stage
 * whenever the activity reaches STARTED, and cancels it when the activity drops below STARTED.
 * Each even stage collects one flow into a FastPathCallback tagged 0, 1 or 2, so the callback can
 * tell the three sources apart.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.at.arknet.main.ui.splash.SplashActivity

/*
 * Splash 启动阶段的状态收集: 奇数阶段在 STARTED 期间重复执行对应的偶数阶段,
 * 偶数阶段持续收集视图模型中的一条状态流.
 */
internal suspend fun splashStartupStage0(activity: SplashActivity) {
    activity.viewModel.remainingSeconds.collect(
        FastPathCallback(activity, 0)
    )
}

internal suspend fun splashStartupStage1(activity: SplashActivity) {
    // repeatOnLifecycle suspends until the activity is destroyed, so the caller's coroutine stays
    // occupied for the activity's whole lifetime.
    activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
        splashStartupStage0(activity)
    }
}

internal suspend fun splashStartupStage2(activity: SplashActivity) {
    activity.viewModel.adPhase.collect(
        FastPathCallback(activity, 1)
    )
}

internal suspend fun splashStartupStage3(activity: SplashActivity) {
    activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
        splashStartupStage2(activity)
    }
}

internal suspend fun splashStartupStage4(activity: SplashActivity) {
    activity.viewModel.startupReady.collect(
        FastPathCallback(activity, 2)
    )
}

internal suspend fun splashStartupStage5(activity: SplashActivity) {
    activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
        splashStartupStage4(activity)
    }
}
