/*
 * An entry that carries a rank (RankPredicate treats entries without one as ranked highest).
 */
package unnamed;

public interface RankedEntry {
    int getRank();
}
