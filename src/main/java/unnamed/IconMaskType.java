/*
 * The app icons that IconMaskActivity can apply directly. Each names the launcher alias that
 * shows it (relative to the package) and its label.
 */
package unnamed;

public enum IconMaskType {
    LOGO(".LogoAlias", "Logo");

    public final String aliasSuffix;
    public final String label;

    IconMaskType(String aliasSuffix, String label) {
        this.aliasSuffix = aliasSuffix;
        this.label = label;
    }
}
