/* A hand-written coroutine frame under its short name: o is its invokeSuspend. */
package unnamed;

public abstract class f60 extends Continuation2 {
    public f60(f60 completion) {
        super(completion);
    }

    public abstract Object o(Object result);

    @Override
    public final Object invokeSuspend(Object result) {
        return o(result);
    }
}
