/*
 * Lenient number parsing of metadata text: null, blank or malformed text gives 0.
 */
package unnamed;

public final class NumberParser {
    private NumberParser() {
    }

    public static int toInt(String text) {
        try {
            return text == null ? 0 : Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static long toLong(String text) {
        try {
            return text == null ? 0L : Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
