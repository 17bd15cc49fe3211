/*
 * A test on a pair of entries: whether both sides rank above the threshold.
 */
package unnamed;

public interface RankPredicate {
    boolean isBothRanksHigh(RankedPair pair);
}
