/*
 * Base of the account flow's simple bottom sheets: the subclass builds its binding (createBinding)
 * and, once the sheet starts, may set its behavior (configureSheet). getLifecycleMode FULL opens
 * the sheet expanded, skipping the collapsed state.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class BottomSheetFragment<VB : ViewBinding> : BottomSheetDialogFragment() {
    var binding: VB? = null

    open fun getLifecycleMode(): LifecycleEvent? = null

    abstract fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): VB

    open fun configureSheet(behavior: BottomSheetBehavior<*>) {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return createBinding(inflater, container).also { binding = it }.root
    }

    override fun onStart() {
        super.onStart()
        val behavior = (dialog as? BottomSheetDialog)?.behavior ?: return
        if (getLifecycleMode() == LifecycleEvent.FULL) {
            behavior.skipCollapsed = true
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        configureSheet(behavior)
    }
}

/** Drops the sheet's binding once its view is gone. */
fun cleanupSheet(sheet: BottomSheetFragment<*>) {
    sheet.binding = null
}

/** Opens the sheet to full height below a gap of offset pixels. */
fun applySheetTopOffset(sheet: BottomSheetFragment<*>, behavior: BottomSheetBehavior<*>, offset: Int) {
    AppUtils2.expandBottomSheet(sheet, behavior, offset)
}
