/*
 * Holds the member orders for this process: the order being bought (currentOrder, set from the
 * member screen's picked plan), the paid orders newest first, and the date and amount formats the
 * order screens share.
 */
package unnamed;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public final class MemberOrderRepository {

    public static final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());

    /**
     * Starts as the member screen's default pick, so checkout always has an order to show.
     */
    public static OrderInfo currentOrder = MemberPages.current.toOrderInfo();

    private static final List<OrderRecord> orders = new ArrayList<>();

    private MemberOrderRepository() {
    }

    /**
     * A read-only snapshot of the paid orders, newest first.
     */
    public static synchronized List<OrderRecord> getOrders() {
        return Collections.unmodifiableList(new ArrayList<>(orders));
    }

    public static synchronized void addOrder(OrderRecord record) {
        orders.add(0, record);
    }

    /**
     * Yuan with two decimals, for example 25.0 gives "¥25.00".
     */
    public static String formatAmount(double amount) {
        return String.format(Locale.US, "¥%.2f", amount);
    }
}
