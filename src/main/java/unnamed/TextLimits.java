/*
 * Length limits for text that goes into logs and stored records: truncate keeps at most the given
 * number of characters.
 */
package unnamed;

public final class TextLimits {
    private TextLimits() {
    }

    /** The text cut to its first maxChars characters; shorter text (or null) comes back unchanged. */
    public static String truncate(int maxChars, String text) {
        if (text == null || text.length() <= maxChars) {
            return text;
        }
        return text.substring(0, Math.max(0, maxChars));
    }
}
