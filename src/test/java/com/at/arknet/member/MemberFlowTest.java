/*
 * The member area as a user walks it: the member screen (route /member) switches between plans and
 * traffic packs, "buy" opens checkout where a picked method pays, "order records" lists the paid
 * orders and a row opens that order's detail; an unknown order number shows the first order.
 */
package com.at.arknet.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.at.arknet.main.ui.main.MainHomeActivity;
import com.at.arknet.member.subscription.MemberCheckoutActivity;
import com.at.arknet.member.subscription.MemberOrderDetailActivity;
import com.at.arknet.member.subscription.MemberOrderRecordsActivity;
import com.at.arknetdefault.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;

import unnamed.MemberBinding;
import unnamed.MemberCheckoutBinding;
import unnamed.MemberMode;
import unnamed.MemberOrderDetailBinding;
import unnamed.MemberOrderRecordsBinding;
import unnamed.MemberOrderRepository;
import unnamed.MemberPages;
import unnamed.OrderRecord;
import unnamed.RouteRequest;
import unnamed.Router;

/**
 * MemberOrderRepository and MemberPages are read through static members, so orders paid in one
 * test may still be listed in the next; the tests take a size first and compare against it, or
 * look only at the newest orders.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberFlowTest {

    @Test
    public void mainScreenOpensTheMemberScreen() {
        MainHomeActivity host = Robolectric.buildActivity(MainHomeActivity.class).setup().get();
        tap(host.findViewById(R.id.btnMember));
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(MemberActivity.class.getName(), intent.getComponent().getClassName());
        // Building MemberActivity from the recorded intent proves that intent alone is enough to
        // start the member screen.
        assertNotNull(Robolectric.buildActivity(MemberActivity.class, intent).setup().get());
    }

    @Test
    public void tabsSwitchModeAndShowThatModesFirstPage() {
        MemberActivity member = openMember();
        MemberBinding views = (MemberBinding) member.binding;

        // Switching to traffic sets the mode, makes the first traffic page current, rebuilds the
        // page list with one child per page and names the pending order after that page, so
        // picking a page also fills in the order.
        tap(views.tvModeTraffic);
        assertEquals(MemberMode.TRAFFIC, member.mode);
        assertSame(MemberPages.trafficPage.get(0), MemberPages.current);
        assertEquals(MemberPages.trafficPage.size(), views.pageList.getChildCount());
        assertEquals(MemberPages.trafficPage.get(0).name, MemberOrderRepository.currentOrder.productName);

        // Switching back to plans returns to the first plan page, not to a page picked earlier.
        tap(views.tvModePlan);
        assertEquals(MemberMode.PLAN, member.mode);
        assertSame(MemberPages.planPage.get(0), MemberPages.current);
        assertEquals(MemberPages.planPage.size(), views.pageList.getChildCount());
    }

    @Test
    public void checkoutPaysThePickedPageWithThePickedMethod() {
        MemberActivity member = openMember();
        MemberBinding views = (MemberBinding) member.binding;
        // Child 1 picks the second plan page, so checkout is checked for a page other than the
        // default first one; the assertions read MemberPages.current, which this tap updates.
        tap(views.pageList.getChildAt(1));
        MemberCheckoutActivity checkout = openNext(member, MemberCheckoutActivity.class, views.btnBuy);
        MemberCheckoutBinding pay = (MemberCheckoutBinding) checkout.binding;

        // The amount is shown through formatAmount, the same formatting the order records list
        // uses below.
        assertEquals(MemberOrderRepository.formatAmount(MemberPages.current.amount), pay.tvAmountTop.getText().toString());
        assertEquals(MemberPages.current.name, pay.tvProductName.getText().toString());
        // Checkout offers four methods and preselects card pay at index 2 before any tap.
        assertEquals(4, checkout.payAdapter.getItemCount());
        assertEquals(checkout.getString(R.string.member_card_pay), checkout.selectedPayName);
        assertEquals(2, checkout.payAdapter.selectedIndex);

        // Tapping row 0 moves both the adapter's selection and the selected name to WeChat pay.
        tap(pay.payList.getChildAt(0));
        assertEquals(0, checkout.payAdapter.selectedIndex);
        assertEquals(checkout.getString(R.string.member_wechat_pay), checkout.selectedPayName);

        // The count is taken first because the repository may already hold orders from earlier
        // tests.
        int before = MemberOrderRepository.getOrders().size();
        tap(pay.btnPay);
        List<OrderRecord> orders = MemberOrderRepository.getOrders();
        assertEquals(before + 1, orders.size());
        // The new order is inserted at index 0, newest first; its number must match the one
        // checkout showed before paying, and the amount is compared with a delta of 0.0, so it
        // must be exact.
        OrderRecord paid = orders.get(0);
        assertEquals(pay.tvOrderNoValue.getText().toString(), paid.orderNo);
        assertEquals(MemberPages.current.name, paid.productName);
        assertEquals(MemberPages.current.amount, paid.amount, 0.0);
        assertEquals(checkout.getString(R.string.member_wechat_pay), paid.payMethod);
        // Paying also finishes checkout.
        assertTrue(checkout.isFinishing());
    }

    @Test
    public void cancelLeavesCheckoutWithoutAnOrder() {
        MemberActivity member = openMember();
        MemberCheckoutActivity checkout = openNext(member, MemberCheckoutActivity.class, ((MemberBinding) member.binding).btnBuy);
        int before = MemberOrderRepository.getOrders().size();
        tap(((MemberCheckoutBinding) checkout.binding).btnCancel);
        // Cancelling finishes checkout without adding an order.
        assertEquals(before, MemberOrderRepository.getOrders().size());
        assertTrue(checkout.isFinishing());
    }

    @Test
    public void recordsListEachOrderAndARowOpensItsDetail() {
        MemberActivity member = openMember();
        // Pays with position 0 (WeChat, as the checkout test shows) and then position 3; newest
        // first, orders.get(0) is the position-3 order, whose icon uses the combo colour, and
        // orders.get(1) is the WeChat one.
        payWith(member, 0);
        payWith(member, 3);
        List<OrderRecord> orders = MemberOrderRepository.getOrders();

        MemberOrderRecordsActivity records = openNext(member, MemberOrderRecordsActivity.class,
                ((MemberBinding) member.binding).tvOrderRecords);
        ViewGroup list = ((MemberOrderRecordsBinding) records.binding).orderList;
        // One row per order with a divider between rows.
        assertEquals(orders.size() * 2 - 1, list.getChildCount());
        // Rows sit at even indexes with dividers between them: two orders give three children, row
        // 0 the newest and row 2 the one before.
        View combo = list.getChildAt(0);
        View wechat = list.getChildAt(2);
        // A row's name shows the pay method, not the product.
        assertEquals(orders.get(0).payMethod, ((TextView) combo.findViewById(R.id.tvName)).getText().toString());
        assertEquals(MemberOrderRepository.formatAmount(orders.get(0).amount),
                ((TextView) combo.findViewById(R.id.tvAmount)).getText().toString());
        assertEquals(records.getColor(R.color.member_pay_combo), iconColour(combo));
        assertEquals(records.getColor(R.color.member_pay_wechat), iconColour(wechat));

        MemberOrderDetailActivity detail = openNext(records, MemberOrderDetailActivity.class, wechat);
        // The row passes its order number as the "order_id" extra; detail rows 1 and 4 end with
        // the order number and pay method, so each row is a label followed by its value.
        assertEquals(orders.get(1).orderNo, detail.getIntent().getStringExtra("order_id"));
        assertTrue(detailRow(detail, 1).endsWith(orders.get(1).orderNo));
        assertTrue(detailRow(detail, 4).endsWith(orders.get(1).payMethod));
    }

    @Test
    public void detailOfAnUnknownOrderShowsTheFirstOrder() {
        // One payment makes sure the repository is not empty; "first" is getOrders().get(0), the
        // newest order.
        payWith(openMember(), 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MemberOrderDetailActivity.class)
                .putExtra("order_id", "no-such-order");
        MemberOrderDetailActivity detail = Robolectric.buildActivity(MemberOrderDetailActivity.class, intent).setup().get();
        OrderRecord first = MemberOrderRepository.getOrders().get(0);
        // An unknown number still fills all six detail rows, from the first order: row 0 ends with
        // its product name and row 1 with its number.
        assertEquals(6, ((MemberOrderDetailBinding) detail.binding).detailList.getChildCount());
        assertTrue(detailRow(detail, 0).endsWith(first.productName));
        assertTrue(detailRow(detail, 1).endsWith(first.orderNo));
    }

    /** Opens the member screen from the main screen's member entry. */
    private static MemberActivity openMember() {
        MainHomeActivity home = Robolectric.buildActivity(MainHomeActivity.class).setup().get();
        return openNext(home, MemberActivity.class, home.findViewById(R.id.btnMember));
    }

    /** Opens checkout from the member screen, picks the pay method at position and pays. */
    private static void payWith(MemberActivity member, int position) {
        MemberCheckoutActivity checkout = openNext(member, MemberCheckoutActivity.class, ((MemberBinding) member.binding).btnBuy);
        MemberCheckoutBinding pay = (MemberCheckoutBinding) checkout.binding;
        // findViewHolderForAdapterPosition returns null for a position that has not been laid out;
        // scrolling and then idling lets the list bind that row before the tap.
        pay.payList.scrollToPosition(position);
        idle(Duration.ZERO);
        tap(pay.payList.findViewHolderForAdapterPosition(position).itemView);
        // Order numbers are the creation time to the millisecond; keep two orders apart.
        idle(Duration.ofMillis(5));
        tap(pay.btnPay);
    }

    /** Taps view on from and starts the screen that tap asked for. */
    private static <T extends Activity> T openNext(Activity from, Class<T> screen, View view) {
        // The class-name check fails the test early when the tap starts a different screen; the
        // matching screen is then built from the recorded intent.
        tap(view);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** A tap after a pause, so no click throttle takes it for a repeat. */
    private static void tap(View view) {
        idle(Duration.ofSeconds(1));
        // performClick returns false when the view has no click listener, so assertTrue fails on a
        // view that does not react to taps.
        assertTrue(view.performClick());
        // Idling with zero time runs whatever the click posted before the caller checks the
        // result.
        idle(Duration.ZERO);
    }

    private static void idle(Duration duration) {
        // idleFor advances the main looper's clock as well as running due tasks, which is what
        // lets the one-second gap before each tap pass without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    private static int iconColour(View row) {
        ImageView icon = row.findViewById(R.id.ivIcon);
        // The icon is expected to be a GradientDrawable with a solid colour; its ColorStateList's
        // default colour is what the records test compares with the pay method's colour resource.
        return ((GradientDrawable) icon.getDrawable()).getColor().getDefaultColor();
    }

    private static String detailRow(MemberOrderDetailActivity detail, int index) {
        // Detail rows are plain TextViews placed directly under detailList, so a child index is a
        // row index.
        return ((TextView) ((MemberOrderDetailBinding) detail.binding).detailList.getChildAt(index)).getText().toString();
    }
}
