/*
 * Base of the action-driven view models: holds the screen's UI state (starting from
 * createStateFactory) as a state flow, and handles the screen's actions in onAction.
 */
package unnamed

import android.app.Application
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.update

abstract class BaseViewModel(val application: Application) : ViewModel() {

    /** Built on first use, so that a subclass's fields are set when createStateFactory runs. */
    val uiState: ReadonlyStateFlow<ViewModelFactory> by lazy { ReadonlyStateFlow(createStateFactory()) }

    abstract fun createStateFactory(): ViewModelFactory

    abstract fun onAction(action: UiAction)

    /** Replaces the UI state with transform's result. */
    fun setState(transform: (ViewModelFactory) -> ViewModelFactory) {
        uiState.source.update(transform)
    }
}
