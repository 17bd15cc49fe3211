/*
 * Resumes a suspended load on the stored NavDataSource: invokeSuspend saves the result, sets the
 * top bit of label while keeping its lower bits, then calls load again passing itself.
 */
package unnamed;

public final class NavSectionLoadContinuation extends ContinuationFrame {
    public Object result;
    public int label;
    public final NavDataSource target;

    public NavSectionLoadContinuation(NavDataSource target, ContinuationFrame completion) {
        super(completion);
        this.target = target;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return target.load(0, 0, this);
    }
}
