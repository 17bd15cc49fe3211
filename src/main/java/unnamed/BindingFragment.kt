/*
 * Subclasses supply inflateBinding, which createContentView calls at most once per view lifecycle
 * before onDestroyView clears the result.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * Base fragment that inflates its view binding once and releases it when the view is destroyed.
 */
abstract class BindingFragment<VB : LayoutBinding> : BaseTitledFragment() {

    var binding: VB? = null

    override fun onDestroyView() {
        // Cleared before super so the binding and its views are not held after the view is gone;
        // binding reads null until the next createContentView.
        binding = null
        super.onDestroyView()
    }

    final override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        if (binding == null) {
            binding = inflateBinding(inflater, container)
        }
        return binding!!.root
    }

    abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): VB
}
