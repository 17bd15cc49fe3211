/*
 * A value made on first use by its initializer, once, under a lock (Kotlin's synchronized lazy);
 * later reads return the same value. Made with an onRecursion fallback (a storage manager's lazy
 * value), a read from inside the initializer gets that fallback instead.
 */
package unnamed;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

public final class LazyValue<T> implements Lazy<T> {
    private Function0<? extends T> initializer;
    private volatile boolean initialized;
    private T value;
    private Function0<? extends T> onRecursion;
    private boolean computing;

    public LazyValue(Function0<? extends T> initializer) {
        this.initializer = initializer;
    }

    public LazyValue(Object storageManager, Function0<? extends T> initializer, Function0<? extends T> onRecursion) {
        this(initializer);
        this.onRecursion = onRecursion;
    }

    public T invoke() {
        return getValue();
    }

    @Override
    public T getValue() {
        if (!initialized) {
            synchronized (this) {
                if (!initialized) {
                    if (computing && onRecursion != null) {
                        return onRecursion.invoke();
                    }
                    computing = true;
                    try {
                        value = initializer.invoke();
                    } finally {
                        computing = false;
                    }
                    initialized = true;
                    initializer = null;
                }
            }
        }
        return value;
    }

    @Override
    public boolean isInitialized() {
        return initialized;
    }

    @Override
    public String toString() {
        return initialized ? String.valueOf(value) : "Lazy value not initialized yet.";
    }
}
