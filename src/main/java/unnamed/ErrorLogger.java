/*
 * Helpers for generated value-class code: folding a field into a running hash and finishing the
 * text that toString builds.
 */
package unnamed;

public final class ErrorLogger {
    private ErrorLogger() {
    }

    /** (acc + value.hashCode()) * multiplier: folds a non-null field into the running hash acc. */
    public static int combineHash(Object value, int acc, int multiplier) {
        return (acc + value.hashCode()) * multiplier;
    }

    /** Appends the long value and the closing suffix, and returns the finished text. */
    public static String finish(StringBuilder builder, long value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }
}
