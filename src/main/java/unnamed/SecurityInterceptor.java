/*
 * Request step of content security: while the "content_security_enabled" setting is on, each request
 * names the client key (keyId) and the server public key file (ContentSecurityConfig.publicKeyFile)
 * the exchange uses.
 */
package unnamed;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class SecurityInterceptor implements HttpInterceptor {
    /** Id of the client key; null when the build sets none. */
    public static volatile String keyId;

    @Override
    public int getOrder() {
        return 4;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        String id = keyId;
        if (id == null || !AppPrefsProvider.getPrefs().getBoolean("content_security_enabled", false)) {
            return chain.proceed(request);
        }
        Request.Builder builder = request.newBuilder().header("X-Key-Id", id);
        String keyFile = ContentSecurityConfig.publicKeyFile;
        if (keyFile != null) {
            builder.header("X-Server-Key", keyFile);
        }
        return chain.proceed(builder.build());
    }
}
