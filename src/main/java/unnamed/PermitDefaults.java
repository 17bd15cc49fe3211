/*
 * How many bitmap decodes run at once by default.
 */
package unnamed;

public final class PermitDefaults {
    public static final int DEFAULT = 4;

    private PermitDefaults() {
    }
}
