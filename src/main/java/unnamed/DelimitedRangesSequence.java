/*
 * The index ranges of the pieces of a text between the delimiters that a DelimiterMatcher finds
 * (Kotlin's split on several delimiters). An empty delimiter matches between every character.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class DelimitedRangesSequence implements RangeSequence {
    private final CharSequence input;
    private final DelimiterMatcher matcher;

    public DelimitedRangesSequence(CharSequence input, DelimiterMatcher matcher) {
        this.input = input;
        this.matcher = matcher;
    }

    @Override
    public Iterator iterator() {
        // Each call returns a new iterator with its own cursor. computeNext fills nextItem lazily,
        // so hasNext and next can be called in any order without skipping a piece.
        return new Iterator() {
            private int currentStart = 0;
            private int nextSearch = 0;
            private IndexRange nextItem;

            private void computeNext() {
                // A nextSearch of -1 means the final piece, which runs to the end of the text, has
                // already been produced.
                if (nextItem != null || nextSearch < 0) {
                    return;
                }
                int lastIndex = input.length() - 1;
                int[] match = nextSearch > input.length() ? null : matcher.find(input, nextSearch);
                if (match == null) {
                    // Ranges are inclusive, so an empty input yields the single empty range (0,
                    // -1).
                    nextItem = new IndexRange(currentStart, lastIndex);
                    nextSearch = -1;
                } else {
                    // For "a,b" split on ",", the match is {1, 1}: this gives (0, 0), then the
                    // search resumes at 2, finds nothing, and gives (2, 2).
                    nextItem = new IndexRange(currentStart, match[0] - 1);
                    currentStart = match[0] + match[1];
                    // An empty delimiter matches with length 0, so the search steps one past it.
                    // Without the step, find would return the same index forever; "ab" split on ""
                    // gives "", "a", "b", "".
                    nextSearch = currentStart + (match[1] == 0 ? 1 : 0);
                }
            }

            @Override
            public boolean hasNext() {
                computeNext();
                return nextItem != null;
            }

            @Override
            public Object next() {
                computeNext();
                if (nextItem == null) {
                    throw new NoSuchElementException();
                }
                IndexRange item = nextItem;
                // Clearing the buffered item makes the next call compute the following piece.
                nextItem = null;
                return item;
            }
        };
    }
}
