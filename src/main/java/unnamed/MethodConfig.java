/*
 * Holds the HTTP request settings for one reflected method, copied field by field from a
 * MethodConfigBuilder. The base URL is taken from the builder's client, not from the builder
 * itself. The handler array reference is stored as is, so the builder and this object share the
 * same array.
 */
package unnamed;

import java.lang.reflect.Method;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;

public final class MethodConfig {
    public final Method method;

    public final HttpUrl baseUrl;
    public final String httpMethod;
    public final String relativeUrl;
    public final Headers headers;
    public final MediaType contentType;
    public final boolean hasBody;
    public final boolean isFormEncoded;
    public final boolean isMultipart;
    public final ParameterHandler[] parameterHandlers;
    public final boolean isKotlinSuspend;
    public MethodConfig(MethodConfigBuilder builder) {
        method = builder.method;
        baseUrl = builder.client.baseUrl;
        httpMethod = builder.httpMethod;
        relativeUrl = builder.relativeUrl;
        headers = builder.headers;
        contentType = builder.contentType;
        hasBody = builder.hasBody;
        isFormEncoded = builder.isFormEncoded;
        isMultipart = builder.isMultipart;
        parameterHandlers = builder.parameterHandlers;
        isKotlinSuspend = builder.isKotlinSuspend;
    }
}
