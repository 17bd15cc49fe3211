/*
 * Null checks: reportNull() reports a null where a non-null value is required.
 */
package unnamed;

public final class NotNullChecks {
    private NotNullChecks() {
    }

    public static void reportNull(int position) {
        throw new IllegalStateException("@NotNull value must not be null (check " + position + ")");
    }
}
