/* Content-security settings: the asset name of the server's public key, null when the build sets none. */
package unnamed;

public final class ContentSecurityConfig {
    public static volatile String publicKeyFile;

    private ContentSecurityConfig() {
    }
}
