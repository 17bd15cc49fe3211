/*
 * A small function object picked by kind; ServerClock builds four of kind 21 in its static setup.
 */
package unnamed;

public final class IndexedLambda {
    public final int kind;

    public IndexedLambda(int kind) {
        this.kind = kind;
    }
}
