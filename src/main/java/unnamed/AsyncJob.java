/*
 * The account the running job acts for: current() gives the account service ("/mine/service"),
 * looked up when first read.
 */
package unnamed;

public final class AsyncJob {
    private AsyncJob() {
    }

    public static LazyValue<Object> current() {
        return new LazyValue<>(MineServiceRouter::getMineService);
    }
}
