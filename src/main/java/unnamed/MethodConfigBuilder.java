/*
 * Reads one API method's Retrofit annotations into request settings (Retrofit's RequestFactory
 * builder) for MethodConfig: the HTTP method and relative URL, the fixed headers (a Content-Type
 * among them becomes contentType), form or multipart encoding, one handler per parameter, and
 * whether the method is a Kotlin suspend function (its last parameter a Continuation).
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

import kotlin.coroutines.Continuation;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import retrofit2.http.DELETE;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HEAD;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;

/**
 * Turns one service method's annotations into a MethodConfig. build() scans the method annotations
 * and fills the verb, relative URL and body flag through httpMethod. It moves any Content-Type
 * entry of a fixed-header annotation into contentType and records form or multipart encoding. It
 * then requires a verb, freezes the remaining headers and makes one ParameterHandler per
 * parameter, leaving out a trailing Continuation. The public fields are the state that
 * MethodConfig reads from this builder, so they are complete only once build() returns.
 */
public final class MethodConfigBuilder {
    public final Client client;
    public final Method method;
    public String httpMethod;
    public String relativeUrl;
    public Headers headers;
    public MediaType contentType;
    public boolean hasBody;
    public boolean isFormEncoded;
    public boolean isMultipart;
    public ParameterHandler[] parameterHandlers;
    public boolean isKotlinSuspend;

    /** The API host the methods' relative URLs resolve against. */
    public static final class Client {
        public final HttpUrl baseUrl;

        public Client(HttpUrl baseUrl) {
            this.baseUrl = baseUrl;
        }
    }

    public MethodConfigBuilder(Client client, Method method) {
        this.client = client;
        this.method = method;
    }

    public MethodConfig build() {
        Headers.Builder fixed = new Headers.Builder();
        // Each verb annotation overwrites the last one, so with both @GET and @POST the one that
        // getAnnotations lists later wins.
        for (Annotation annotation : method.getAnnotations()) {
            if (annotation instanceof GET) {
                httpMethod("GET", ((GET) annotation).value(), false);
            } else if (annotation instanceof HEAD) {
                httpMethod("HEAD", ((HEAD) annotation).value(), false);
            } else if (annotation instanceof DELETE) {
                httpMethod("DELETE", ((DELETE) annotation).value(), false);
            } else if (annotation instanceof POST) {
                httpMethod("POST", ((POST) annotation).value(), true);
            } else if (annotation instanceof PUT) {
                httpMethod("PUT", ((PUT) annotation).value(), true);
            } else if (annotation instanceof PATCH) {
                httpMethod("PATCH", ((PATCH) annotation).value(), true);
            } else if (annotation instanceof retrofit2.http.Headers) {
                for (String header : ((retrofit2.http.Headers) annotation).value()) {
                    // Splits at the first colon, so "Accept: text/plain" gives name "Accept" and
                    // value "text/plain". An entry with no colon gives index -1, and substring
                    // then throws StringIndexOutOfBoundsException.
                    int colon = header.indexOf(':');
                    String name = header.substring(0, colon).trim();
                    String value = header.substring(colon + 1).trim();
                    if ("Content-Type".equalsIgnoreCase(name)) {
                        // MediaType.get throws IllegalArgumentException for a malformed type. A
                        // second Content-Type entry replaces the first.
                        contentType = MediaType.get(value);
                    } else {
                        fixed.add(name, value);
                    }
                }
            } else if (annotation instanceof FormUrlEncoded) {
                isFormEncoded = true;
            } else if (annotation instanceof Multipart) {
                isMultipart = true;
            }
        }
        // This is checked after the loop because the verb annotation may come in any position
        // among the others.
        if (httpMethod == null) {
            throw new IllegalArgumentException("HTTP method annotation is required (e.g., @GET, @POST, etc.) on " + method);
        }
        headers = fixed.build();
        Class<?>[] types = method.getParameterTypes();
        Annotation[][] annotations = method.getParameterAnnotations();
        // Kotlin compiles a suspend function with an extra last Continuation parameter. For
        // example, suspend fun get(@Path id) has parameter types (String, Continuation), which
        // gives true and one handler.
        isKotlinSuspend = types.length > 0 && types[types.length - 1] == Continuation.class;
        parameterHandlers = new ParameterHandler[isKotlinSuspend ? types.length - 1 : types.length];
        for (int i = 0; i < parameterHandlers.length; i++) {
            if (annotations[i].length == 0) {
                // The message counts parameters from 1, so the first parameter is reported as
                // "parameter 1".
                throw new IllegalArgumentException("No Retrofit annotation found on parameter " + (i + 1) + " of " + method);
            }
            // Only the first annotation of each parameter is used, and any further ones are
            // ignored.
            parameterHandlers[i] = new ParameterHandler(annotations[i][0]);
        }
        // MethodConfig receives this builder itself, so every field above must be set before this
        // line.
        return new MethodConfig(this);
    }

    private void httpMethod(String name, String url, boolean body) {
        httpMethod = name;
        relativeUrl = url;
        hasBody = body;
    }
}
