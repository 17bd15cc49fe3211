/*
 * Base of the account flow's sheet fragments with a view model: the subclass inflates its binding
 * (viewBinding, null outside the view's life), names its view model class, and fills its views
 * (initView) before its observers start (initObservers). N() sets the sheet up each time it
 * starts (size, then configureBehavior); E() releases what the view held when it is destroyed.
 * Shown as a dialog it is a bottom sheet; placed in a container it is a plain fragment.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class BaseVmFragment<VB : ViewBinding, VM : ViewModel> : BottomSheetDialogFragment() {
    var viewBinding: VB? = null
    lateinit var viewModel: VM

    abstract fun viewModelClass(): Class<VM>

    open fun sheetSize(): SheetSize = SheetSize.WRAP

    abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    abstract fun initView(view: View, bundle: Bundle?)

    open fun initObservers() {}

    open fun configureBehavior(behavior: BottomSheetBehavior<*>?) {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflateBinding(inflater, container).also { viewBinding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this)[viewModelClass()]
        initView(view, savedInstanceState)
        initObservers()
    }

    override fun onStart() {
        super.onStart()
        N()
    }

    open fun N() {
        val dialog = dialog as? BottomSheetDialog ?: return
        if (sheetSize() == SheetSize.FULL) {
            dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)?.layoutParams?.height =
                ViewGroup.LayoutParams.MATCH_PARENT
            dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        configureBehavior(dialog.behavior)
    }

    override fun onDestroyView() {
        E()
        viewBinding = null
        super.onDestroyView()
    }

    open fun E() {}
}
