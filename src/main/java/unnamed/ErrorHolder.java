/*
 * A mutable box for one value that lambdas and coroutines share: the last value seen, an error
 * caught, or the object a deferred action expects to still be current.
 */
package unnamed;

public final class ErrorHolder<T> {

    public T value;

    public ErrorHolder() {
    }

    public ErrorHolder(T value) {
        this.value = value;
    }
}
