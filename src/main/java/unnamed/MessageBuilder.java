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

    /** Joins a prefix, a value and a suffix into one text. */
    public static String concat(String prefix, Object value, String suffix) {
        return prefix + value + suffix;
    }

    /** Starts a toString text: label, value, label, value, label in that order. */
    public static StringBuilder open(String first, String value1, String second, String value2, String third) {
        StringBuilder builder = new StringBuilder(first);
        builder.append(value1);
        builder.append(second);
        builder.append(value2);
        builder.append(third);
        return builder;
    }

    /** Appends value, label, value, label to a toString text being built. */
    public static void add(StringBuilder builder, String value1, String first, String value2, String second) {
        builder.append(value1);
        builder.append(first);
        builder.append(value2);
        builder.append(second);
    }

    /** The bundle keys of the given field numbers (each in radix 36). */
    public static String[] prepareKeys(int... fields) {
        String[] keys = new String[fields.length];
        for (int i = 0; i < fields.length; i++) {
            keys[i] = Util.intToStringMaxRadix(fields[i]);
        }
        return keys;
    }
}
