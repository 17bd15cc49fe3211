/*
 * Contract for one step that handles an HTTP chain and reports an order value.
 */
package unnamed;

import java.io.IOException;

public interface HttpInterceptor {
    int getOrder();

    okhttp3.Response intercept(okhttp3.Interceptor.Chain chain) throws IOException;
}
