/*
 * Stores two ints and, when applied, passes them in order to the target's applyPair. A target that
 * is not a PairReceiver fails the cast.
 */
package unnamed;

public final class IntPairApplier implements Applier
{
    public final int first;
    public final int second;

    public IntPairApplier(final int first, final int second)
    {
        this.first  = first;
        this.second = second;
    }

    @Override
    public final void apply(final Object result)
    {
        ((PairReceiver) result).applyPair(first, second);
    }
}
