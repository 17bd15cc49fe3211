/*
 * Three suspend extensions on RegisterFragment each collect one stream of the fragment's
 * RegisterViewModel. Variants zero and one map uiState through different
 * combiners into a StateCollector tagged 0 or 1, and variant two feeds events into a LaunchTask.
 */
package unnamed

import kotlinx.coroutines.flow.map

// Collects the view model's UI state and events into the fragment.

@JvmName("collectProxyStateForVariantZero")
suspend fun RegisterFragment.collectProxyStateZero() {
    val state = viewModel.uiState
    state.map(StateCombinerB.instance).collect(StateCollector(this@collectProxyStateZero, 0))
}

@JvmName("collectProxyStateForVariantOne")
suspend fun RegisterFragment.collectProxyStateOne() {
    val state = viewModel.uiState
    state.map(StateCombinerA.instance).collect(StateCollector(this@collectProxyStateOne, 1))
}

@JvmName("collectProxyStateForVariantTwo")
suspend fun RegisterFragment.collectProxyStateTwo() {
    val events = viewModel.events
    events.collect(LaunchTask(11, this@collectProxyStateTwo))
}
