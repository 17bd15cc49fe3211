/*
 * The app's one HTTP client: an OkHttp client running the configured interceptors and those in
 * ProviderRegistry (by order), under a Retrofit instance on the API base URL; create() gives the
 * API services, whose ApiResponse answers pass through ApiCallAdapterFactory. With debug on,
 * each call's method, URL, status and time go to the log.
 */
package unnamed;

import android.util.Log;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Converter;
import retrofit2.Retrofit;

public final class NetworkClient {
    public static volatile NetworkClient instance;
    public final NetworkConfig config;
    public final OkHttpClient okHttpClient;
    public final Retrofit retrofit;

    public NetworkClient(NetworkConfig config) {
        this.config = config;
        List<HttpInterceptor> chain = new ArrayList<>(config.interceptors);
        chain.addAll(ProviderRegistry.interceptors);
        chain.sort(Comparator.comparingInt(HttpInterceptor::getOrder));
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS);
        for (HttpInterceptor interceptor : chain) {
            builder.addInterceptor(interceptor::intercept);
        }
        if (config.debug) {
            builder.addNetworkInterceptor(c -> {
                Request request = c.request();
                long start = System.nanoTime();
                Response response = c.proceed(request);
                Log.d("NetworkClient", request.method() + " " + request.url() + " -> " + response.code()
                        + " (" + TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start) + " ms)");
                return response;
            });
        }
        okHttpClient = builder.build();
        String baseUrl = config.baseUrl.endsWith("/") ? config.baseUrl : config.baseUrl + "/";
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder().baseUrl(baseUrl).client(okHttpClient);
        for (Converter.Factory factory : config.converters) {
            retrofitBuilder.addConverterFactory(factory);
        }
        retrofitBuilder.addCallAdapterFactory(new ApiCallAdapterFactory(new com.squareup.moshi.Moshi.Builder().build()));
        retrofit = retrofitBuilder.build();
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }
}
