/* A named server environment ("prod", ...) and the API host it uses. */
package unnamed;

public final class ServerEnvironment {
    public final String name;
    public final String host;

    public ServerEnvironment(String name, String host) {
        this.name = name;
        this.host = host;
    }
}
