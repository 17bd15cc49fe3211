/* A failed result: marks a value slot that holds the exception the computation threw. */
package unnamed;

public final class oy2 {
    public final Throwable exception;

    public oy2(Throwable exception) {
        this.exception = exception;
    }
}
