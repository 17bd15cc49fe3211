/* Steps of a field-by-field hash code: adds one field's hash to the running value, then multiplies. */
package unnamed;

public final class HashUtil {
    private HashUtil() {
    }

    /** (acc + value) * multiplier: folds an int field into the running hash acc. */
    public static int combineInt(int value, int acc, int multiplier) {
        return (acc + value) * multiplier;
    }

    /** (acc + value.hashCode()) * multiplier: folds a non-null object field into the running hash acc. */
    public static int combine(Object value, int acc, int multiplier) {
        return (acc + value.hashCode()) * multiplier;
    }
}
