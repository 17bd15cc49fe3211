/*
 * Builds a fallback screen in code, without a layout resource. A full-size FrameLayout holds a
 * single centered gray TextView that names the requested path. The path is read from the fragment
 * arguments each time the view is created.
 */
package unnamed

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment

/**
 * 占位 Fragment：显示"页面未就绪"提示及参数 key_path 中的路径。
 *
 * 输出：纯灰色居中文字视图
 */
class PlaceholderFragment : Fragment() {

    companion object {
        private const val ARG_PATH = "key_path"
        private val PLACEHOLDER_TEXT_COLOR = Color.parseColor("#999999")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // If the arguments or the key are missing, the path is blank and the text still renders.
        val path = arguments?.getString(ARG_PATH) ?: ""
        val root = FrameLayout(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        val tv = TextView(requireContext()).apply {
            // The message says the page isn't ready, shows the path, and says its business module
            // wasn't aggregated.
            text = "页面未就绪：$path\n（对应业务模块未被聚合）"
            gravity = Gravity.CENTER
            setTextColor(PLACEHOLDER_TEXT_COLOR)
            // Filling the frame lets the gravity center the text within the whole frame area.
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        root.addView(tv)
        return root
    }
}
