/* Kotlin string helpers (kotlin.text) under the names and argument orders the app's Java code calls. */
package unnamed;

import java.util.List;

import kotlin.text.StringsKt;

public final class StringUtils {
    private StringUtils() {
    }

    /** Splits on any of the delimiters, keeping empty pieces. */
    public static List<String> split(String s, char[] delimiters) {
        return StringsKt.split(s, delimiters, false, 0);
    }

    public static CharSequence trim(CharSequence s) {
        return StringsKt.trim(s);
    }

    /** The text after the first delimiter, or missing when there is none. */
    public static String substringAfter(char delimiter, String s, String missing) {
        return StringsKt.substringAfter(s, delimiter, missing);
    }

    /** Throws an IllegalArgumentException unless s ends with c (a class descriptor's ';'). */
    public static void checkLastChar(String s, char c) {
        if (!StringsKt.endsWith(s, c, false)) {
            throw new IllegalArgumentException("Expected '" + c + "' at the end of " + s);
        }
    }

    public static String trimEnd(String s, char c) {
        return StringsKt.trimEnd(s, new char[]{c});
    }

    public static boolean isNullOrEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isBlank(CharSequence s) {
        return StringsKt.isBlank(s);
    }

    /** Whether other occurs in s, ignoring case when ignoreCase is true. */
    public static boolean contains(CharSequence s, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(s, other, ignoreCase);
    }

    /** Splits on the delimiter text, keeping empty pieces. */
    public static List<String> split(String s, String delimiter) {
        return StringsKt.split(s, new String[]{delimiter}, false, 0);
    }

    /** The first n characters of s (all of s when it is shorter). */
    public static String take(int n, String s) {
        return StringsKt.take(s, n);
    }
}
