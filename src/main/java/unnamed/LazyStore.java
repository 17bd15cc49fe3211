/* A value slot filled once under `lock` (double-checked by its users). */
package unnamed;

public final class LazyStore {
    public volatile Object value;
    public final Object lock = new Object();

    public LazyStore(Object initialValue) {
        this.value = initialValue;
    }
}
