/*
 * Shows a dialog that cannot be cancelled: it displays a text passed in the fragment arguments and
 * a confirm button that closes it. onCreate reads the text, inflateBinding builds the binding by
 * hand after checking the required views, and onViewCreated fills in the text and wires the
 * button. onStart then sizes the window.
 */
package unnamed

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.at.arknetdefault.R

class EntitlementChangedDialog : BaseBindingDialogFragment<EntitlementChangedBinding>() {

    var content: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the arguments or the key are absent, the text is empty, so tvContent shows nothing
        // and nothing fails.
        content = arguments?.getString(ARG_CONTENT) ?: ""
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // The width is 85% of the screen, so a 1080 px wide display gives 918 px; the height
            // follows the content.
            setLayout((resources.displayMetrics.widthPixels * 0.85).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    /**
     * Both flags are false, so btnConfirm is the only way to close the dialog.
     */
    override fun isCancelable(): Boolean = false

    override fun isCancelableOnTouchOutside(): Boolean = false

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): EntitlementChangedBinding {
        val view = inflater.inflate(R.layout.speed_dialog_entitlement_changed, container, false)
        // id always holds the view being checked, so the exception names the first missing one,
        // checked in the order btnConfirm, tvContent, tvTitle.
        var id = R.id.btnConfirm
        val btnConfirm = ViewBindings.findChildViewById<TextView>(view, R.id.btnConfirm)
        if (btnConfirm != null) {
            id = R.id.tvContent
            val tvContent = ViewBindings.findChildViewById<TextView>(view, R.id.tvContent)
            if (tvContent != null) {
                id = R.id.tvTitle
                // tvTitle is required in the layout but not kept in the binding
                if (ViewBindings.findChildViewById<TextView>(view, R.id.tvTitle) != null) {
                    return EntitlementChangedBinding(view as ConstraintLayout, btnConfirm, tvContent)
                }
            }
        }
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding!!.apply {
            tvContent.text = content
            btnConfirm.setOnClickListener { dismiss() }
        }
    }

    companion object {
        private const val ARG_CONTENT = "content"
    }
}
