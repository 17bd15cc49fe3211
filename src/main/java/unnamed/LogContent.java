/*
 * Text prepared for the log files: line breaks become "\n" whatever the source used, and null
 * becomes "".
 */
package unnamed;

public final class LogContent {
    private LogContent() {
    }

    public static String normalize(String text) {
        if (text == null) {
            return "";
        }
        return text.replace("\r\n", "\n").replace('\r', '\n');
    }
}
