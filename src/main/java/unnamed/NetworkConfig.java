/*
 * What the NetworkClient is built from: the API base URL, Retrofit converter factories, the app's
 * interceptors, and the debug switch (with the application, given only when debugging).
 */
package unnamed;

import android.content.Context;

import java.util.List;

import retrofit2.Converter;

public final class NetworkConfig {
    public final String baseUrl;
    public final List<Converter.Factory> converters;
    public final List<HttpInterceptor> interceptors;
    public final boolean debug;
    public final Context debugContext;

    public NetworkConfig(String baseUrl, List<Converter.Factory> converters, List<HttpInterceptor> interceptors,
                         boolean debug, Context debugContext) {
        this.baseUrl = baseUrl;
        this.converters = converters;
        this.interceptors = interceptors;
        this.debug = debug;
        this.debugContext = debugContext;
    }
}
