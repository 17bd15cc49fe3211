/*
 * The NetworkClient's header steps. Kind 1 adds the ProviderRegistry attributes (channel, device,
 * platform, locale ...) to each request as headers, keeping any the request already has. Kind 2
 * reads each response's Date header into ServerClock, keeping the server time offset current.
 */
package unnamed;

import java.io.IOException;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class HeaderInterceptor implements HttpInterceptor {
    public final int kind;

    public HeaderInterceptor(int kind) {
        this.kind = kind;
    }

    @Override
    public int getOrder() {
        return kind;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        if (kind == 1) {
            Request request = chain.request();
            Request.Builder builder = request.newBuilder();
            for (Map.Entry<String, String> header : ProviderRegistry.headers().entrySet()) {
                if (request.header(header.getKey()) == null) {
                    builder.header(header.getKey(), AsciiHeader.clean(header.getValue()));
                }
            }
            return chain.proceed(builder.build());
        }
        Response response = chain.proceed(chain.request());
        ServerClock.INSTANCE.syncFromHeaders(response.headers(), System.currentTimeMillis());
        return response;
    }

    /** OkHttp refuses header values outside printable ASCII; such characters become '?'. */
    static final class AsciiHeader {
        static String clean(String value) {
            StringBuilder sb = new StringBuilder(value.length());
            for (int i = 0; i < value.length(); i++) {
                char c = value.charAt(i);
                sb.append(c == '\t' || (c >= 0x20 && c < 0x7f) ? c : '?');
            }
            return sb.toString();
        }
    }
}
