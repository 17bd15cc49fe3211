/*
 * The seek points around a target time: the one at or before it and the one after it (the same
 * point when the target is exact).
 */
package unnamed;

public final class SeekRange {
    public final SeekEntry first;
    public final SeekEntry second;

    public SeekRange(SeekEntry first, SeekEntry second) {
        this.first = first;
        this.second = second;
    }
}
