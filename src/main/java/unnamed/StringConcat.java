/* Starts a StringBuilder holding the given pieces in order, for messages that callers extend. */
package unnamed;

public final class StringConcat {

    private StringConcat() {
    }

    public static StringBuilder builderOf(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            builder.append(part);
        }
        return builder;
    }
}
