/* Views of a web page screen that can go full screen: its normal content and the full-screen container. */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

public class LayoutFullscreenBinding extends BaseBinding implements BaseViewBinding {
    public final View rootView;
    public final View contentView;
    public final FrameLayout fullscreenContainer;

    public LayoutFullscreenBinding(View rootView, View contentView, FrameLayout fullscreenContainer) {
        this.rootView = rootView;
        this.contentView = contentView;
        this.fullscreenContainer = fullscreenContainer;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
