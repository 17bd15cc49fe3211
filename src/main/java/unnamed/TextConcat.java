/* Shared string concatenation helpers. */
package unnamed;

public final class TextConcat {
    private TextConcat() {
    }

    public static String join(String first, String second, String third) {
        return first + second + third;
    }

    /* Builds first + number + second + count + third and leaves the builder open for more. */
    public static StringBuilder builder(int number, String first, int count, String second, String third) {
        StringBuilder builder = new StringBuilder(first);
        builder.append(number);
        builder.append(second);
        builder.append(count);
        builder.append(third);
        return builder;
    }

    /* The prefix followed by the number. */
    public static String withNumber(int value, String prefix) {
        return prefix + value;
    }
}
