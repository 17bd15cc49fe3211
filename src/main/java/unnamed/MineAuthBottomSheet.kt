/*
 * The account flow's bottom sheet over the sign-in screen; it holds the register page
 * (RegisterFragment). "Log in" closes it back to sign-in, and a registration closes it with the
 * new account put into the sign-in form.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.at.arknet.mine.ui.login.LoginActivity
import com.at.arknetdefault.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class MineAuthBottomSheet : BottomSheetDialogFragment() {
    override fun getTheme(): Int = R.style.MineAuthBottomSheet

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_mine_auth_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction().add(R.id.authContainer, RegisterFragment()).commitNow()
        }
    }

    fun goToLogin() {
        dismiss()
    }

    fun showLoginOnRegisterSuccess(username: String, email: String, password: String) {
        (activity as? LoginActivity)?.fillAccount(email.ifBlank { username }, password)
        dismiss()
    }

    companion object {
        const val TAG = "mine_auth_sheet"

        @JvmStatic
        fun showRegister(manager: FragmentManager) {
            MineAuthBottomSheet().show(manager, TAG)
        }
    }
}
