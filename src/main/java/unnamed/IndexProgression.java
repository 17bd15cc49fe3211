/*
 * A run of indexes from first to last, both included; empty when last is below first.
 */
package unnamed;

public class IndexProgression {
    public final int first;
    public final int last;

    public IndexProgression(int first, int last) {
        this.first = first;
        this.last = last;
    }
}
