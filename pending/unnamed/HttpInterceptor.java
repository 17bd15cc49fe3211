/*
 * Contract for one step that handles an HTTP chain and reports an order value.
 */
package unnamed;

import java.io.IOException;

public interface HttpInterceptor {
    int getOrder();

    HttpResponse intercept(HttpChain chain) throws IOException;
}
