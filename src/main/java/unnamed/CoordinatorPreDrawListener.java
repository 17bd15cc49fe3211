/*
 * Registered as a pre-draw callback, it calls the layout's onChildViewsChanged with 0 (pre-draw)
 * on every pre-draw pass and returns true so the draw goes ahead. That method is package-private
 * in CoordinatorLayout, so it is reached by reflection.
 */
package unnamed;

import android.view.ViewTreeObserver;

import java.lang.reflect.Method;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class CoordinatorPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final CoordinatorLayout layout;

    public CoordinatorPreDrawListener(CoordinatorLayout coordinatorLayout) {
        this.layout = coordinatorLayout;
    }

    @Override
    public final boolean onPreDraw() {
        try {
            Method onChildViewsChanged = CoordinatorLayout.class.getDeclaredMethod("onChildViewsChanged", int.class);
            onChildViewsChanged.setAccessible(true);
            onChildViewsChanged.invoke(this.layout, 0);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return true;
    }
}
