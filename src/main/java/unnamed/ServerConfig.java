/*
 * Server addresses chosen at start: the API hosts, the speed-test URLs and their base URLs (trailing
 * '/' trimmed, duplicates removed, computed once under `lock`), the environment, and the hook that
 * hands the app context to server-config work.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class ServerConfig {
    public static final ServerConfig INSTANCE = new ServerConfig();
    public static final Object lock = new Object();
    public static volatile List<String> hosts = Collections.emptyList();
    public static volatile List<String> speedUrls = Collections.emptyList();
    /** Null until first computed from speedUrls. */
    public static volatile List<String> speedBaseUrls;
    public static volatile ServerEnvironment environment;
    public static volatile ConfigHook configHook;

    private ServerConfig() {
    }
}
