/* Shared text helper backed by kotlin.text. */
package unnamed;

import kotlin.text.StringsKt;

public final class StringParts {
    private StringParts() {
    }

    /* The part after the first delimiter, or the whole text when there is none. */
    public static String afterFirst(String text, char delimiter) {
        return StringsKt.substringAfter(text, delimiter, text);
    }
}
