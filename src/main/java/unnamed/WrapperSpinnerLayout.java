/*
 * Adapts an arbitrary view into a refresh header or footer for SmartRefreshLayout by wrapping it.
 * When the wrapped view itself implements RefreshHeaderCallbacks, each callback is forwarded to
 * it. Otherwise most callbacks do nothing, and the wrapper answers from the view's layout params.
 * Every forward first checks that the delegate is neither null nor the wrapper itself, which stops
 * a self-wrapping instance from recursing without end. getSpinnerStyle caches its answer in
 * spinnerStyleOverride, so once a style is cached, later layout param changes are not seen.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshComponent;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

public abstract class WrapperSpinnerLayout extends RelativeLayout implements RefreshHeaderCallbacks {
    /**
     * This is the same object as wrappedView when that view implements RefreshHeaderCallbacks,
     * else null. The three-argument constructor leaves both null.
     */
    public RefreshHeaderCallbacks wrappedComponent;
    public View wrappedView;
    /**
     * Cached result of getSpinnerStyle; null means it is not yet resolved.
     */
    public SpinnerStyle spinnerStyleOverride;

    public WrapperSpinnerLayout(View wrappedView) {
        super(wrappedView.getContext(), null, 0);
        RefreshHeaderCallbacks refreshHeaderCallbacks = wrappedView instanceof RefreshHeaderCallbacks ? (RefreshHeaderCallbacks) wrappedView : null;
        this.wrappedView = wrappedView;
        this.wrappedComponent = refreshHeaderCallbacks;
        // A wrapped component of the opposite kind is flipped vertically when it scales
        if (this instanceof RefreshFooter && this.wrappedComponent != null && (this.wrappedComponent instanceof RefreshHeader) && this.wrappedComponent.getSpinnerStyle() == SpinnerStyle.MatchLayout) {
            this.wrappedComponent.getView().setScaleY(-1.0f);
        } else if (this instanceof RefreshHeader && this.wrappedComponent != null && (this.wrappedComponent instanceof RefreshFooter) && this.wrappedComponent.getSpinnerStyle() == SpinnerStyle.MatchLayout) {
            this.wrappedComponent.getView().setScaleY(-1.0f);
        }
    }

    @Override
    public void onPulling(SmartRefreshLayout smartRefreshLayout, int offset, int height) {
        RefreshHeaderCallbacks component = this.wrappedComponent;
        if (component != null && component != this) {
            component.onPulling(smartRefreshLayout, offset, height);
        }
    }

    /**
     * True only when the delegate is a RefreshFooter whose setNoMoreData returns true for the same argument. Any
     * other delegate, or none, gives false.
     */
    public boolean setNoMoreData(boolean noMoreData) {
        RefreshHeaderCallbacks component = this.wrappedComponent;
        return component instanceof RefreshFooter && ((RefreshFooter) component).setNoMoreData(noMoreData);
    }

    @Override
    public void onReleasing(SmartRefreshLayout smartRefreshLayout, int offset, int height) {
        RefreshHeaderCallbacks component = this.wrappedComponent;
        if (component != null && component != this) {
            component.onReleasing(smartRefreshLayout, offset, height);
        }
    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {
        RefreshHeaderCallbacks component = this.wrappedComponent;
        if (component != null && component != this) {
            component.onInitialized(kernel, height, maxDragHeight);
            return;
        }
        // With no delegate, the wrapped view's SmartRefreshLayout.LayoutParams supply backgroundColor, which is
        // passed to the kernel's requestDrawBackgroundFor together with this wrapper. Other layout param types are
        // ignored.
        View view = this.wrappedView;
        if (view != null) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if (layoutParams instanceof SmartRefreshLayout.LayoutParams) {
                kernel.requestDrawBackgroundFor((RefreshComponent) this, ((SmartRefreshLayout.LayoutParams) layoutParams).backgroundColor);
            }
        }
    }

    @Override
    public void onStateChanged(SmartRefreshLayout smartRefreshLayout, RefreshState previous, RefreshState current) {
        RefreshHeaderCallbacks component = this.wrappedComponent;
        if (component != null && component != this) {
            // Map states between the wrapper's kind and the wrapped component's kind
            if ((this instanceof RefreshFooter) && (this.wrappedComponent instanceof RefreshHeader)) {
                // A footer state that is not opening is replaced by the constant one ordinal earlier.
                // In the opposite pairing below, a header state that is not opening moves one ordinal
                // later. States that fail the test pass through unchanged.
                if (previous.isFooter && previous.isFooter && !previous.isOpening) {
                    previous = RefreshState.values()[previous.ordinal() - 1];
                }
                if (current.isFooter && current.isFooter && !current.isOpening) {
                    current = RefreshState.values()[current.ordinal() - 1];
                }
            } else if ((this instanceof RefreshHeader) && (this.wrappedComponent instanceof RefreshFooter)) {
                if (previous.isHeader && previous.isHeader && !previous.isOpening) {
                    previous = RefreshState.values()[previous.ordinal() + 1];
                }
                if (current.isHeader && current.isHeader && !current.isOpening) {
                    current = RefreshState.values()[current.ordinal() + 1];
                }
            }
            component.onStateChanged(smartRefreshLayout, previous, current);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Two callbacks are equal when they report the same view, so two wrappers around one view
        // compare equal.
        return (obj instanceof RefreshHeaderCallbacks) && getView() == ((RefreshHeaderCallbacks) obj).getView();
    }

    @Override
    public int onFinish(SmartRefreshLayout smartRefreshLayout, boolean success) {
        RefreshHeaderCallbacks component = this.wrappedComponent;
        // Without a distinct delegate the result is 0.
        if (component == null || component == this) {
            return 0;
        }
        return component.onFinish(smartRefreshLayout, success);
    }

    /**
     * Recurses down the chain of wrapped components that are WrapperSpinnerLayouts. The deepest
     * level, which has no distinct wrapper delegate, returns false, and each level passes that
     * answer up.
     */
    public final boolean isWrappedChainCyclic() {
        RefreshHeaderCallbacks component = this.wrappedComponent;
        if (!(component instanceof WrapperSpinnerLayout) || component == this || !((WrapperSpinnerLayout) component).isWrappedChainCyclic()) {
            return false;
        }
        return true;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        SpinnerStyle spinnerStyle2 = this.spinnerStyleOverride;
        if (spinnerStyle2 != null) {
            return spinnerStyle2;
        }
        RefreshHeaderCallbacks component = this.wrappedComponent;
        if (component != null && component != this) {
            return component.getSpinnerStyle();
        }
        // Without a delegate, the style comes from the wrapped view's layout params. The value
        // read there is cached even when null, and a null makes the search continue.
        View view = this.wrappedView;
        if (view != null) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if (layoutParams instanceof SmartRefreshLayout.LayoutParams) {
                SpinnerStyle spinnerStyle3 = ((SmartRefreshLayout.LayoutParams) layoutParams).spinnerStyle;
                this.spinnerStyleOverride = spinnerStyle3;
                if (spinnerStyle3 != null) {
                    return spinnerStyle3;
                }
            }
            if (layoutParams != null) {
                int height = layoutParams.height;
                // A height of 0 or -1 (MATCH_PARENT) selects the first of the first five entries
                // of SpinnerStyle.values whose scale is set.
                if (height == 0 || height == -1) {
                    for (int i = 0; i < 5; i++) {
                        SpinnerStyle spinnerStyle4 = SpinnerStyle.values[i];
                        if (spinnerStyle4.scale) {
                            this.spinnerStyleOverride = spinnerStyle4;
                            return spinnerStyle4;
                        }
                    }
                }
            }
        }
        // Every path that reaches here caches SpinnerStyle.Translate, so later calls return it straight from the
        // cache.
        this.spinnerStyleOverride = SpinnerStyle.Translate;
        return SpinnerStyle.Translate;
    }

    @Override
    public View getView() {
        View view = this.wrappedView;
        // Falls back to the wrapper itself when no view was wrapped, as with the three-argument
        // constructor.
        return view == null ? this : view;
    }

    /**
     * Forwards only to a delegate that is a WrapperSpinnerLayout; onReleaseProgress does the same.
     */
    public final void onPullingDownProgress(int offset, float percentX, int percentY) {
        RefreshHeaderCallbacks component = this.wrappedComponent;
        if (component instanceof WrapperSpinnerLayout && component != this) {
            ((WrapperSpinnerLayout) component).onPullingDownProgress(offset, percentX, percentY);
        }
    }

    public final void onReleaseProgress(boolean isDragging, float percent, int offset, int topBound, int bottomBound) {
        RefreshHeaderCallbacks component = this.wrappedComponent;
        if (component instanceof WrapperSpinnerLayout && component != this) {
            ((WrapperSpinnerLayout) component).onReleaseProgress(isDragging, percent, offset, topBound, bottomBound);
        }
    }

    @Override
    public void setPrimaryColors(int... colors) {
        RefreshHeaderCallbacks component = this.wrappedComponent;
        if (component != null && component != this) {
            component.setPrimaryColors(colors);
        }
    }

    /**
     * Inflation constructor. No view is wrapped, so the fields stay null and every forward is
     * skipped.
     */
    public WrapperSpinnerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
