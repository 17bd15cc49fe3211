/* Helper for generated value-class code: finishing the text that toString builds. */
package unnamed;

public final class ToStringUtil {
    private ToStringUtil() {
    }

    /** Appends the long value and the closing suffix, and returns the finished text. */
    public static String finish(StringBuilder builder, long value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }
}
