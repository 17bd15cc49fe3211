/*
 * The reflection factory that renders class names in messages (kotlin.jvm.internal.Reflection's).
 */
package unnamed;

import kotlin.jvm.internal.ReflectionFactory;

public final class MessageFormats {
    public static final ReflectionFactory factory = new ReflectionFactory();

    private MessageFormats() {
    }
}
