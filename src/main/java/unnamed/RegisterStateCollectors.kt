/*
 * The register sheet's other collectors (ProxyStateSuspend): the combiners pick one part of the
 * sheet's state (B whether a request runs, A the field errors), StateCollector applies it to the
 * sheet (0 the progress and next button, 1 the error lines), and LaunchTask kind 11 shows the
 * sheet's one-off results (kind 10 hands a StateHost the shared state).
 */
package unnamed

import android.view.View
import com.at.arknetdefault.R
import kotlinx.coroutines.flow.FlowCollector

object StateCombinerA {
    @JvmField
    val instance: suspend (RegisterUiState) -> Map<RegisterField, String?> = { it.fieldErrors }
}

object StateCombinerB {
    @JvmField
    val instance: suspend (RegisterUiState) -> Boolean = { it.loading }
}

class StateCollector(val fragment: RegisterFragment, val variant: Int) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        if (variant == 0) {
            fragment.viewBinding!!.progressBar.visibility = if (value == true) View.VISIBLE else View.GONE
            fragment.updateSubmitEnabled()
        } else {
            fragment.applyFieldErrors(value as Map<RegisterField, String?>)
        }
    }
}

class LaunchTask(val kind: Int, val target: Any) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (kind == 10) {
            (target as StateHost).onState(value)
            return
        }
        val fragment = target as RegisterFragment
        when (value) {
            is RegisterUiEvent.RegisterSuccess -> {
                AppUtils.showToast(fragment.getString(R.string.mine_register_success))
                (fragment.parentFragment as? MineAuthBottomSheet)
                    ?.showLoginOnRegisterSuccess(value.username, value.email, value.password)
            }
            is RegisterUiEvent.RegisterFailure -> AppUtils.showToast(value.message)
            else -> Unit
        }
    }
}
