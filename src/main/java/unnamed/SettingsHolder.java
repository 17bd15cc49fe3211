/*
 * Wraps one ValueSet taken from a ValueHolder, and equality and hashing depend only on that set.
 */
package unnamed;

import java.util.Objects;

/**
 * A holder for a set of settings values.
 */
public final class SettingsHolder {

    /**
     * Default instance of {@link SettingsHolder}.
     */
    public static final SettingsHolder defaultInstance;

    /** Holds the settings values. */
    public final ValueSet settings;

    static {
        // The shared default is built once at class load from a ValueSet.of(2, 1, 5) placed in a
        // holder.
        ValueHolder holder = new ValueHolder(ValueSet.of(2, 1, 5));
        defaultInstance = new SettingsHolder(holder);
    }

    // region Constructors

    public SettingsHolder(ValueHolder holder) {
        // Throws ClassCastException if the holder's value is not a ValueSet.
        this.settings = (ValueSet) holder.value;
    }

    // endregion


    // region equals(), hashCode()

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof SettingsHolder
                && this.settings.equals(((SettingsHolder) obj).settings)
                ;
    }

    @Override
    public final int hashCode() {
        Boolean enabled = Boolean.TRUE;
        // Every argument except settings is constant, so two holders that are equal by settings
        // always hash alike.
        return Objects.hash(settings, null, null, enabled, enabled, enabled, enabled, enabled);
    }

    // endregion

}
