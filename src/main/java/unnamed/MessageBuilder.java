/*
 * Builds error messages; appendClass adds a class's Kotlin name (as the reflection factory
 * renders it) to the message and returns the text.
 */
package unnamed;

import kotlin.jvm.internal.ReflectionFactory;

public final class MessageBuilder {
    private MessageBuilder() {
    }

    public static String appendClass(ReflectionFactory factory, Class cls, StringBuilder message) {
        return message.append(factory.getOrCreateKotlinClass(cls)).toString();
    }

    /** Returns text, built in a buffer sized to capacity (the text's known length). */
    public static String build(int capacity, String text) {
        return new StringBuilder(capacity).append(text).toString();
    }
}
