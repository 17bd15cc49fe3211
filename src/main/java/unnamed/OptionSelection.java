/* The option currently chosen in the option list; rows show it as selected. */
package unnamed;

public final class OptionSelection {
    public static OptionEntry current = new OptionEntry("", "");

    private OptionSelection() {
    }
}
