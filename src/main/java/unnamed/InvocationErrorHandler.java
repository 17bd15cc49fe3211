/*
 * Callback that receives a Throwable and may itself throw reflection exceptions.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;

public interface InvocationErrorHandler extends BaseHandler {
    void handleError(Throwable th) throws IllegalAccessException, InvocationTargetException;
}
