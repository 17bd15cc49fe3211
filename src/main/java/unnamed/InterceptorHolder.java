/*
 * Holds a single NavigationInterceptor in a final field, set at construction and read directly.
 */
package unnamed;

import com.at.common.router.NavigationInterceptor;

public final class InterceptorHolder {
    public final NavigationInterceptor interceptor;

    public InterceptorHolder(NavigationInterceptor navigationInterceptor) {
        this.interceptor = navigationInterceptor;
    }
}
