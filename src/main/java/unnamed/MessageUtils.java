/*
 * Message text helpers: withClassName puts the class after the prefix.
 */
package unnamed;

public final class MessageUtils {
    private MessageUtils() {
    }

    public static String withClassName(Class cls, String prefix) {
        return prefix + cls;
    }
}
