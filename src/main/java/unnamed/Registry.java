/* The shared registry that AdHelper.getInstance creates once, on first use. */
package unnamed;

public final class Registry {
    public static volatile Registry instance;
}
