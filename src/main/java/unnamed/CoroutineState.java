/* The marker a suspend function returns when it suspended (Kotlin's COROUTINE_SUSPENDED). */
package unnamed;

public final class CoroutineState {
    public static final Object COROUTINE_SUSPENDED = d70.COROUTINE_SUSPENDED;

    private CoroutineState() {
    }
}
