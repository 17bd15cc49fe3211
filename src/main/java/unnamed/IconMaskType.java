/*
 * The app icons that IconMaskActivity offers. Each names the launcher alias that shows it
 * (relative to the package) and its label; DEFAULT is the main launcher entry.
 */
package unnamed;

public enum IconMaskType {
    DEFAULT(".DefaultAlias", "Default"),
    LOGO(".LogoAlias", "Logo");

    public final String aliasSuffix;
    public final String label;

    IconMaskType(String aliasSuffix, String label) {
        this.aliasSuffix = aliasSuffix;
        this.label = label;
    }
}
