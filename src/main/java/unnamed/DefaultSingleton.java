/*
 * Holds one shared instance of this field-less ValueBase subtype.
 */
package unnamed;

public final class DefaultSingleton extends ValueBase {
    public static final DefaultSingleton INSTANCE = new DefaultSingleton();
}
