/* Shared text helper backed by kotlin.text. */
package unnamed;

import kotlin.text.StringsKt;

public final class qi3 {
    private qi3() {
    }

    /* The part after the first delimiter, or the whole text when there is none. */
    public static String a1(String text, char delimiter) {
        return StringsKt.substringAfter(text, delimiter, text);
    }
}
