/*
 * The order being bought: the picked product's name and its price in yuan. The checkout screen
 * shows MemberOrderRepository.currentOrder.
 */
package unnamed;

public final class OrderInfo {

    public final String productName;
    public final double amount;

    public OrderInfo(String productName, double amount) {
        this.productName = productName;
        this.amount = amount;
    }
}
