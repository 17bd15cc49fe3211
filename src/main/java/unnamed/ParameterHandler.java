/*
 * How one parameter of an API method goes into its request (Retrofit's parameter handler): the
 * parameter's Retrofit annotation and the name that annotation gives (path, query, header or field
 * name; null for a body or a URL).
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

public final class ParameterHandler {
    public final Annotation annotation;
    public final String name;

    public ParameterHandler(Annotation annotation) {
        this.annotation = annotation;
        this.name = nameOf(annotation);
    }

    private static String nameOf(Annotation annotation) {
        try {
            Method value = annotation.annotationType().getMethod("value");
            return value.getReturnType() == String.class ? (String) value.invoke(annotation) : null;
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
