/*
 * A call's outcome as a value (Kotlin's Result): the value, or the failure that
 * RuntimeHelpers.failure wraps; getOrThrow gives the value or throws the failure.
 */
package unnamed;

public class ResultBox {
    public final Object value;

    public ResultBox(Object value) {
        this.value = value;
    }

    public static ResultBox failure(Throwable t) {
        return new ResultBox(RuntimeHelpers.failure(t));
    }

    public boolean isFailure() {
        return value instanceof kotlin.Result.Failure;
    }

    public Object getOrThrow() {
        RuntimeHelpers.throwOnFailure(value);
        return value;
    }
}
