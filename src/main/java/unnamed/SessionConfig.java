/* Session settings from the start: the server environment name and the session's version repository. */
package unnamed;

public final class SessionConfig {
    public static volatile String environment;
    public static volatile VersionRepository repository = VersionRepository.instance;

    private SessionConfig() {
    }
}
