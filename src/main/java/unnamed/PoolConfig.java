/*
 * Thread counts of the shared media task executor, sized from the device's processors.
 */
package unnamed;

public final class PoolConfig {
    public static final int corePoolSize = Math.max(2, Math.min(Runtime.getRuntime().availableProcessors() - 1, 4));
    public static final int maxPoolSize = Runtime.getRuntime().availableProcessors() * 2 + 1;

    private PoolConfig() {
    }
}
