/* Holds the app-wide key source: what reports the current API host to code that needs it. */
package unnamed;

public final class KeySourceRegistry {
    public static final KeySourceRegistry INSTANCE = new KeySourceRegistry();
    public static volatile KeySource keySource;

    private KeySourceRegistry() {
    }
}
