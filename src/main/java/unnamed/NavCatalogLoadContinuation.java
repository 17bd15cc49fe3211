/*
 * Resumes a suspended NavDataSource.load: invokeSuspend stores the result, sets the sign bit of resultState,
 * then calls owner.load with this continuation so loading continues from it.
 */
package unnamed;

public final class NavCatalogLoadContinuation extends ContinuationFrame {
    public final NavDataSource owner;
    public Object result;
    public int resultState;

    public NavCatalogLoadContinuation(NavDataSource navDataSource, ContinuationFrame completion) {
        super(completion);
        this.owner = navDataSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resultState |= Integer.MIN_VALUE;
        return this.owner.load(this);
    }
}
