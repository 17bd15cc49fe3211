/*
 * One paid order, as the order records and order detail screens show it. Times are epoch
 * milliseconds; amount is in yuan.
 */
package unnamed;

public final class OrderRecord {

    public final String orderNo;
    public final String productName;
    public final String payMethod;
    public final double amount;
    public final long createTime;
    public final long payTime;

    public OrderRecord(String orderNo, String productName, String payMethod, double amount, long createTime,
            long payTime) {
        this.orderNo = orderNo;
        this.productName = productName;
        this.payMethod = payMethod;
        this.amount = amount;
        this.createTime = createTime;
        this.payTime = payTime;
    }
}
