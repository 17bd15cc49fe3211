/*
 * The account service ("/mine/service") as a lazy value: current() gives one that looks the service
 * up when first read.
 */
package unnamed;

public final class MineServiceRef {
    private MineServiceRef() {
    }

    public static LazyValue<Object> current() {
        return new LazyValue<>(MineServiceRouter::getMineService);
    }
}
