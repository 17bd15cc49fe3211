/*
 * Receives the failure of a request; kind picks what is done with it. Kind 1 keeps the error in
 * an ErrorHolder so the caller can show its message after the call returns.
 */
package unnamed;

public final class ResultCallback {
    public final int kind;
    public final Object target;

    public ResultCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public void onError(Throwable error) {
        if (kind == 1) {
            ((ErrorHolder) target).value = error;
        }
    }
}
