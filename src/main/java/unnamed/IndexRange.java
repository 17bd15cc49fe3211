/*
 * A closed range of character indexes, one piece of a split text.
 */
package unnamed;

public final class IndexRange extends IndexProgression {
    public IndexRange(int first, int last) {
        super(first, last);
    }
}
