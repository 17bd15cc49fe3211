/*
 * One payment method row on the checkout screen: its name, a short description and the
 * one-character label shown in its badge.
 */
package unnamed;

public final class CheckoutOption {

    public final String name;
    public final String description;
    public final String label;

    public CheckoutOption(String name, String description, String label) {
        this.name = name;
        this.description = description;
        this.label = label;
    }
}
