/*
 * One product page of the member screen: a plan or a traffic pack with its price in yuan.
 */
package unnamed;

public final class MemberPage {

    public final String name;
    public final double amount;

    public MemberPage(String name, double amount) {
        this.name = name;
        this.amount = amount;
    }

    /**
     * The order that buying this page makes.
     */
    public OrderInfo toOrderInfo() {
        return new OrderInfo(name, amount);
    }
}
