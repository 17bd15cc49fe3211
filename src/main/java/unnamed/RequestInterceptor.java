/* Request step that tags each API request with a fresh request id and the client's send time (ms). */
package unnamed;

import java.io.IOException;
import java.util.UUID;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class RequestInterceptor implements HttpInterceptor {
    @Override
    public int getOrder() {
        return 3;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        if (request.header("X-Request-Id") == null) {
            builder.header("X-Request-Id", UUID.randomUUID().toString());
        }
        builder.header("X-Timestamp", String.valueOf(System.currentTimeMillis()));
        return chain.proceed(builder.build());
    }
}
