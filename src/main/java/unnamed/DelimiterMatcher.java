/*
 * Finds the next delimiter in a text (kind 10: the first of the delimiters, in list order, that
 * occurs at the lowest index at or after the start).
 */
package unnamed;

import java.util.List;

public final class DelimiterMatcher {
    public final int kind;
    private final List<String> delimiters;

    public DelimiterMatcher(int kind, List<String> delimiters) {
        this.kind = kind;
        this.delimiters = delimiters;
    }

    /** {index, length} of the next delimiter at or after from, or null when there is none. */
    public int[] find(CharSequence text, int from) {
        String input = text.toString();
        for (int index = Math.max(from, 0); index <= input.length(); index++) {
            for (String delimiter : delimiters) {
                if (input.regionMatches(index, delimiter, 0, delimiter.length())) {
                    return new int[]{index, delimiter.length()};
                }
            }
        }
        return null;
    }
}
