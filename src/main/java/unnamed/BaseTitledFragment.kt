/*
 * Base fragment that connects a title bar's back button to the host activity's back handling and
 * runs subclass view setup in a fixed order. It also wraps each visible period in page-tracking
 * start and end calls. Subclasses supply their content view, onViewInit, and initOnce, which runs
 * once per instance on the first resume.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.at.arknetdefault.R
import com.melancholy.widget.TitleBar

abstract class BaseTitledFragment : ScreenFragment(), TitleBackListener {
    var initialized = false

    /**
     * Final, so every subclass builds its view through createContentView, whose default falls back
     * to ScreenFragment's onCreateView.
     */
    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return createContentView(inflater, container, savedInstanceState)
    }

    open fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val titleBar = requireRootView().findViewById<TitleBar>(R.id.title_bar)
        if (titleBar != null) {
            titleBar.setOnBackListener(this)
        }
        // onViewInit always runs before onViewReady, and after the back listener has been attached
        // whenever the title bar exists.
        onViewInit(view, savedInstanceState)
        onViewReady()
    }

    abstract fun onViewInit(view: View, savedInstanceState: Bundle?)

    open fun onViewReady() {
    }

    override fun onPause() {
        super.onPause()
        try {
            PageTracker.onPageEnd()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        // One-time initialisation on the first resume
        if (this !is MineContext && !initialized) {
            initOnce()
            initialized = true
        }
        // Tracking failures are printed and swallowed so they cannot break the lifecycle callback.
        try {
            PageTracker.onPageStart(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    abstract fun initOnce()

    /**
     * The title bar's back press goes to the current callback of the host activity's back
     * dispatcher.
     */
    final override fun onBackClick() {
        requireHostActivity().backDispatcher().currentCallback().handleBack()
    }
}
