/* Shared string concatenation helper: prefix followed by a number. */
package unnamed;

public final class uj0 {
    private uj0() {
    }

    public static String j(int value, String prefix) {
        return prefix + value;
    }
}
