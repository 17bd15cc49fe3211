/*
 * Handles the checkout screen's two buttons, with the action type fixed at construction: 0 cancels
 * (closes checkout without an order), 1 pays for MemberOrderRepository.currentOrder with the picked
 * payment method, records the order under the number and creation time the screen shows, and
 * closes checkout. Each listener has its own ClickThrottle, so a double tap on pay records one order.
 */
package unnamed;

import android.view.View;

import com.at.arknet.member.subscription.MemberCheckoutActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public final class CheckoutClickListener implements View.OnClickListener {

    public final MemberCheckoutActivity activity;
    public final int actionType;
    public final ClickThrottle throttle = new ClickThrottle();

    public CheckoutClickListener(MemberCheckoutActivity activity, int actionType) {
        this.activity = activity;
        this.actionType = actionType;
    }

    @Override
    public void onClick(View v) {
        if (!throttle.isAllowed()) {
            return;
        }
        if (actionType == 1) {
            MemberCheckoutBinding binding = (MemberCheckoutBinding) activity.binding;
            String orderNo = binding.tvOrderNoValue.getText().toString();
            long payTime = System.currentTimeMillis();
            OrderInfo order = MemberOrderRepository.currentOrder;
            MemberOrderRepository.addOrder(new OrderRecord(orderNo, order.productName, activity.selectedPayName,
                    order.amount, createTimeOf(orderNo, payTime), payTime));
        }
        activity.finish();
    }

    /**
     * The checkout screen writes the order number as its creation time, yyyyMMddHHmmssSSS; this reads
     * it back, or gives fallback for a number in another form.
     */
    private static long createTimeOf(String orderNo, long fallback) {
        try {
            return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).parse(orderNo).getTime();
        } catch (ParseException e) {
            return fallback;
        }
    }
}
