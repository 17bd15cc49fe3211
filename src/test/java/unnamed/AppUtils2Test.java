/*
 * AppUtils2 jobs that the app calls: the light status bar switch, the auth sheet made transparent
 * and full height, the coroutine launch start modes, the shared flow capacity rules and the
 * flexible/error type queries over kotlin-reflect types.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsetsController;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.at.arknetdefault.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.jvm.internal.impl.builtins.DefaultBuiltIns;
import kotlin.reflect.jvm.internal.impl.types.KotlinTypeFactory;
import kotlin.reflect.jvm.internal.impl.types.SimpleType;
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType;
import kotlin.reflect.jvm.internal.impl.types.error.ErrorTypeKind;
import kotlin.reflect.jvm.internal.impl.types.error.ErrorUtils;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Job;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Robolectric supplies working Android framework classes (windows, fragments, the main looper) on
 * the JVM, and each test builds its own activity, so no view state carries from one test to the
 * next.
 */
@RunWith(RobolectricTestRunner.class)
public class AppUtils2Test {

    /* A sheet with content, as the auth sheet has, so the dialog wraps it in design_bottom_sheet. */
    public static class SheetFragment extends BottomSheetDialogFragment {
        /**
         * A bare FrameLayout is enough because the test only inspects the container the dialog
         * puts around it, never the content itself.
         */
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return new FrameLayout(inflater.getContext());
        }
    }

    @Test
    public void lightStatusBarIsSwitchedOnAndOff() {
        // setup() runs create, start and resume, so the decor view is attached and its insets
        // controller can be read.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The same controller is read after each call, so the test checks the bit
        // setLightStatusBar leaves on the window rather than any returned value.
        WindowInsetsController controller = activity.getWindow().getDecorView().getWindowInsetsController();

        AppUtils2.setLightStatusBar(activity, true);
        // Masking with the flag isolates the light-status-bar bit; any other appearance bits the
        // window has are ignored.
        assertEquals(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                controller.getSystemBarsAppearance() & WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);

        AppUtils2.setLightStatusBar(activity, false);
        // Switching off must clear that bit, so the masked value drops to 0.
        assertEquals(0, controller.getSystemBarsAppearance() & WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
    }

    @Test
    public void authSheetIsTransparentAndExpandedBelowTheOffset() {
        ActivityController<AppCompatActivity> activityController = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set on the not-yet-created activity so it is in place when setup() runs
        // onCreate and the sheet's Material views are later inflated under it.
        activityController.get().setTheme(R.style.Theme_MaterialComponents_Light_NoActionBar);
        AppCompatActivity activity = activityController.setup().get();
        SheetFragment fragment = new SheetFragment();
        // show() only commits a fragment transaction; the next two calls run that transaction and
        // the main-looper work it queues, so the dialog and its sheet exist before the test reads
        // them.
        fragment.show(activity.getSupportFragmentManager(), "auth");
        activity.getSupportFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();

        AppUtils2.clearBottomSheetBackground(fragment);
        View sheet = fragment.getDialog().findViewById(R.id.design_bottom_sheet);
        // The cast requires the background to be a ColorDrawable, and colour 0 is fully
        // transparent.
        assertEquals(0, ((ColorDrawable) sheet.getBackground()).getColor());

        // The behaviour comes from the dialog itself, so expandBottomSheet acts on the same
        // instance whose state is checked below.
        BottomSheetBehavior behavior = ((BottomSheetDialog) fragment.getDialog()).getBehavior();
        // The checks that follow come after an idle, so any work expandBottomSheet posts to the
        // main looper has already run.
        AppUtils2.expandBottomSheet(fragment, behavior, 120);
        shadowOf(Looper.getMainLooper()).idle();
        // An offset of 120 passed in shows up as a translationY of exactly 120 on the sheet,
        // compared with zero tolerance.
        assertEquals(120f, sheet.getTranslationY(), 0f);
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, behavior.getState());
        // The dim amount and status bar colour are set by the same call; the colour is read from
        // the app's resource rather than a literal.
        assertEquals(0.2f, fragment.getDialog().getWindow().getAttributes().dimAmount, 0f);
        assertEquals(activity.getColor(R.color.mine_auth_sheet_status_bar_scrim), fragment.getDialog().getWindow().getStatusBarColor());
    }

    @Test
    public void launchStartsUndispatchedWithoutBit2AndOnTheDefaultDispatcherWithIt() throws Exception {
        // The context holds no dispatcher, so a dispatched launch in this scope runs on kotlinx's
        // Default dispatcher instead of the test thread.
        CoroutineScope scope = CoroutineScopeKt.CoroutineScope(EmptyCoroutineContext.INSTANCE);
        AtomicReference<Thread> ranOn = new AtomicReference<>();
        CountDownLatch done = new CountDownLatch(1);
        // The suspend block is written as a plain Function2 that returns Unit without suspending,
        // so the coroutine finishes in its first resume.
        Function2<CoroutineScope, Object, Object> block = (receiver, continuation) -> {
            ranOn.set(Thread.currentThread());
            done.countDown();
            return Unit.INSTANCE;
        };

        // Mask 1 leaves bit 2 clear, and the test expects an undispatched start: the block runs on
        // the calling thread before launchDefault returns, which is why no waiting is needed
        // before the checks.
        Job undispatched = AppUtils2.launchDefault(scope, null, block, 1);
        assertSame(Thread.currentThread(), ranOn.get());
        // Because the block never suspends, the job is already complete when launchDefault
        // returns.
        assertTrue(undispatched.isCompleted());

        CountDownLatch dispatchedDone = new CountDownLatch(1);
        Function2<CoroutineScope, Object, Object> later = (receiver, continuation) -> {
            ranOn.set(Thread.currentThread());
            dispatchedDone.countDown();
            return Unit.INSTANCE;
        };
        // Mask 3 has bit 2 set, and the test expects the block to be dispatched rather than run
        // inline.
        AppUtils2.launchDefault(scope, null, later, 3);
        // Waits up to 5 seconds; a false result would mean the dispatched block never ran.
        assertTrue(dispatchedDone.await(5, TimeUnit.SECONDS));
        // A different thread from the caller shows the block was dispatched to a pool worker.
        assertNotEquals(Thread.currentThread(), ranOn.get());
    }

    @Test
    public void sharedFlowCapacityMustNotBeNegativeUnlessTheMaskResetsIt() {
        // With arguments 1 and 5 the flow accepts a tryEmit while no collector is attached, and it
        // keeps nothing for replay.
        NoReplaySharedFlow flow = AppUtils2.createSharedFlowDefault(1, 5);
        assertTrue(flow.tryEmit(Boolean.TRUE));
        assertTrue(flow.getReplayCache().isEmpty());

        // Capacity -1 passes with mask 2 but throws with mask 5, so mask 2 is the one whose bit
        // replaces the capacity argument before it is checked.
        AppUtils2.createSharedFlowDefault(-1, 2);
        try {
            AppUtils2.createSharedFlowDefault(-1, 5);
            fail("negative capacity accepted");
        } catch (IllegalArgumentException expected) {
            // The error message has to contain the rejected value, here -1.
            assertTrue(expected.getMessage().contains("-1"));
        }
    }

    @Test
    public void flexibleBoundsAndErrorTypesAreTold() {
        DefaultBuiltIns builtIns = DefaultBuiltIns.Companion.getInstance();
        SimpleType lower = builtIns.getIntType();
        SimpleType upper = builtIns.getNullableAnyType();
        // Int as the lower bound and Any? as the upper bound give a flexible type of the kind
        // platform types use.
        UnwrappedType flexible = KotlinTypeFactory.flexibleType(lower, upper);

        // For a flexible type, each query returns the matching bound as the very same instance.
        assertSame(lower, AppUtils2.lowerIfFlexible(flexible));
        assertSame(upper, AppUtils2.upperIfFlexible(flexible));
        // A type that is not flexible comes back unchanged from lowerIfFlexible.
        assertSame(lower, AppUtils2.lowerIfFlexible(lower));

        // An error type made for an unresolved name counts as an error, while the flexible type
        // built from real types does not.
        assertTrue(AppUtils2.isError(ErrorUtils.createErrorType(ErrorTypeKind.UNRESOLVED_TYPE, "Missing")));
        assertFalse(AppUtils2.isError(flexible));
    }
}
