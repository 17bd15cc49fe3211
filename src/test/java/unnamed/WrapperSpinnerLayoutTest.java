/*
 * WrapperSpinnerLayout, the refresh header that wraps a view: a wrapped header gets the calls (and
 * no wrapper-only progress), and a plain view's layout params decide the spinner style.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Robolectric supplies the Context the test views need.
 */
@RunWith(RobolectricTestRunner.class)
public class WrapperSpinnerLayoutTest {

    /**
     * A minimal subclass that only passes the wrapped view to the WrapperSpinnerLayout
     * constructor.
     */
    private static final class Wrapper extends WrapperSpinnerLayout {
        Wrapper(View wrapped) {
            super(wrapped);
        }
    }

    /** A header view that records the calls it gets. */
    private static final class RecordingHeader extends View implements RefreshHeaderCallbacks {
        /**
         * Calls are recorded in order, and the first test compares the whole list.
         */
        final List<String> calls = new ArrayList<>();

        RecordingHeader(Context context) {
            super(context);
        }

        /**
         * A fixed style lets the test check that the wrapper reports the wrapped header's style,
         * not one derived from layout params.
         */
        @Override public SpinnerStyle getSpinnerStyle() { return SpinnerStyle.FixedFront; }
        @Override public void onReleasing(SmartRefreshLayout layout, int height, int maxDragHeight) { calls.add("releasing " + height); }
        @Override public View getView() { return this; }
        /**
         * 300 is an arbitrary value that lets the test see the wrapper return the header's own
         * onFinish result.
         */
        @Override public int onFinish(SmartRefreshLayout layout, boolean success) { calls.add("finish " + success); return 300; }
        @Override public void onStateChanged(SmartRefreshLayout layout, RefreshState oldState, RefreshState newState) { calls.add(oldState + ">" + newState); }
        @Override public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) { calls.add("init " + height); }
        @Override public void onPulling(SmartRefreshLayout layout, int height, int maxDragHeight) { calls.add("pulling " + height); }
        /**
         * Only the count of colours is recorded.
         */
        @Override public void setPrimaryColors(int... colors) { calls.add("colors " + colors.length); }
    }

    @Test
    public void aWrappedHeaderGetsTheCallsAndAnswers() {
        RecordingHeader header = new RecordingHeader(RuntimeEnvironment.getApplication());
        Wrapper wrapper = new Wrapper(header);

        // The null layout is passed straight through; the header does not use it.
        wrapper.onPulling(null, 40, 200);
        wrapper.onStateChanged(null, RefreshState.None, RefreshState.PullDownToRefresh);
        assertEquals(300, wrapper.onFinish(null, true));
        // Progress goes on only to a wrapper, so a plain header gets none.
        wrapper.onPullingDownProgress(40, 0.2f, 200);
        // The recorded list ends after "finish true": neither progress call added an entry.
        wrapper.onReleaseProgress(false, 0.2f, 40, 0, 200);
        // One wrapper around a plain header forms no cycle of wrappers.
        assertFalse(wrapper.isWrappedChainCyclic());

        assertEquals(List.of("pulling 40", "None>PullDownToRefresh", "finish true"), header.calls);
        assertSame(header, wrapper.getView());
        assertSame(SpinnerStyle.FixedFront, wrapper.getSpinnerStyle());
        // Two wrappers around the same header compare equal, so equality follows the wrapped view.
        assertEquals(new Wrapper(header), wrapper);
    }

    @Test
    public void aPlainViewsLayoutParamsDecideTheSpinnerStyle() {
        Context context = RuntimeEnvironment.getApplication();
        View given = new View(context);
        // SmartRefreshLayout params carry an explicit spinnerStyle, and the wrapper reports that
        // style.
        SmartRefreshLayout.LayoutParams params = new SmartRefreshLayout.LayoutParams(-1, 100);
        params.spinnerStyle = SpinnerStyle.FixedBehind;
        given.setLayoutParams(params);
        assertSame(SpinnerStyle.FixedBehind, new Wrapper(given).getSpinnerStyle());

        View filling = new View(context);
        // With plain params and a MATCH_PARENT height, the style is Scale.
        filling.setLayoutParams(new ViewGroup.LayoutParams(-1, ViewGroup.LayoutParams.MATCH_PARENT));
        assertSame(SpinnerStyle.Scale, new Wrapper(filling).getSpinnerStyle());

        View sized = new View(context);
        // With plain params and a fixed height of 120, the style is Translate.
        sized.setLayoutParams(new ViewGroup.LayoutParams(-1, 120));
        Wrapper plain = new Wrapper(sized);
        assertSame(SpinnerStyle.Translate, plain.getSpinnerStyle());
        // Onto a view that is not a refresh header, onFinish gives 0.
        assertEquals(0, plain.onFinish(null, false));
    }
}
