/* Build-wide switches set at start. */
package unnamed;

public final class FeatureFlags {
    /** True when the app talks to the production environment. */
    public static volatile boolean isProduction;

    private FeatureFlags() {
    }
}
