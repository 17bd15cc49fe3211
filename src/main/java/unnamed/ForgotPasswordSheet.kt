/*
 * Bottom sheet that offers the email option for password recovery. createBinding inflates the
 * layout and throws at once if optionEmail is missing, onViewCreated wires that option's click
 * listener, and configureSheet applies the top offset read from dimensions. When the sheet is
 * dismissed while handledDismiss is still false, the hosting ForgotPasswordActivity is notified,
 * so any path that finishes the flow itself must set the flag before dismissing.
 */
package unnamed

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewbinding.ViewBindings
import com.at.arknet.mine.ui.password.ForgotPasswordActivity
import com.at.arknetdefault.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.melancholy.widget.shape.view.ShapeTextView

/**
 * 忘记密码底部抽屉，当前提供邮箱重置入口.
 */
internal class ForgotPasswordSheet : BottomSheetFragment<ForgotPasswordBinding>() {

    /**
     * When true, this suppresses the activity callback in onDismiss.
     */
    var handledDismiss = false

    override fun getLifecycleMode(): LifecycleEvent = LifecycleEvent.FULL


    override fun onDestroyView() {
        super.onDestroyView()
        // cleanupSheet runs only after the base class has finished its own view teardown.
        cleanupSheet(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding!!.optionEmail.setOnClickListener(OptionEmailClickListener(this))
    }

    override fun getTheme(): Int = R.style.MineAuthBottomSheet

    override fun configureSheet(behavior: BottomSheetBehavior<*>) {
        applySheetTopOffset(this, behavior, resources.getDimensionPixelSize(R.dimen.mine_auth_sheet_top_offset))
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ForgotPasswordBinding {
        val view = inflater.inflate(R.layout.fragment_forgot_password, parent, false)
        val optionEmail = ViewBindings.findChildViewById<ShapeTextView>(view, R.id.optionEmail)
        if (optionEmail != null) {
            return ForgotPasswordBinding(view as LinearLayout, optionEmail)
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(R.id.optionEmail)
        )
    }

    // 未经处理的关闭视为放弃找回密码, 交给宿主页面处理.
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (!handledDismiss) {
            (activity as? ForgotPasswordActivity)?.onSheetDismissed()
        }
    }
}
