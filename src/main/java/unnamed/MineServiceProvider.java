/*
 * Service settings of the account page that come from the server config (the initialization answer
 * that RuntimeServer.refreshAuthConfiguration reads), such as the Telegram link.
 */
package unnamed;

public final class MineServiceProvider {
    private static final MineServiceProvider INSTANCE = new MineServiceProvider();

    /**
     * The Telegram group link or text; blank until an answer gives one.
     */
    public volatile String telegramContent = "";

    public static MineServiceProvider get() {
        return INSTANCE;
    }

    public String getTelegramContent() {
        return telegramContent;
    }
}
