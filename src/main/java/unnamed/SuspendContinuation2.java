/*
 * Resumes a suspended NavDataSource.load: invokeSuspend stores the result, sets the sign bit of resultState,
 * then calls owner.load with this continuation so loading continues from it.
 */
package unnamed;

public final class SuspendContinuation2 extends Continuation2 {
    public final NavDataSource owner;
    public Object result;
    public int resultState;

    public SuspendContinuation2(NavDataSource navDataSource, Continuation2 continuation2) {
        super(continuation2);
        this.owner = navDataSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resultState |= Integer.MIN_VALUE;
        return this.owner.load(this);
    }
}
