/*
 * A target that takes a pair of ints, as handed on by IntPairApplier.
 */
package unnamed;

public interface PairReceiver {
    void applyPair(int first, int second);
}
