/* The distribution channel number this build was made for (0: the default channel). */
package unnamed;

public final class ChannelConfig {
    public static volatile int value = 0;

    private ChannelConfig() {
    }
}
