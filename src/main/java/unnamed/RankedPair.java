/*
 * Two entries tested together by a RankPredicate; either side may or may not be a RankedEntry.
 */
package unnamed;

public final class RankedPair {
    public final Object first;
    public final Object second;

    public RankedPair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
