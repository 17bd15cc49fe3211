/* Builders of log lines. */
package unnamed;

public final class MessageBuilders {
    private MessageBuilders() {
    }

    /** first + a + second + b + third, e.g. ("onBind pos=", 2, " total=", 5, " uri=") → "onBind pos=2 total=5 uri=". */
    public static StringBuilder labelled(int a, String first, int b, String second, String third) {
        StringBuilder builder = new StringBuilder();
        builder.append(first);
        builder.append(a);
        builder.append(second);
        builder.append(b);
        builder.append(third);
        return builder;
    }
}
