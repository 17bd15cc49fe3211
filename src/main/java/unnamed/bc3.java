/* Shared string concatenation helpers. */
package unnamed;

public final class bc3 {
    private bc3() {
    }

    public static String h(String first, String second, String third) {
        return first + second + third;
    }

    /* Builds first + number + second + count + third and leaves the builder open for more. */
    public static StringBuilder k(int number, String first, int count, String second, String third) {
        StringBuilder builder = new StringBuilder(first);
        builder.append(number);
        builder.append(second);
        builder.append(count);
        builder.append(third);
        return builder;
    }
}
