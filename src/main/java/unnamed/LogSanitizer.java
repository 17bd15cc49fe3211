/*
 * Masks secrets in log text before it is stored or uploaded: bearer tokens become "Bearer ***";
 * the values after secret/password, token and key names, and long opaque values, become "***";
 * e-mail addresses and long digit runs keep only their ends (mask). enabled turns sanitize off.
 */
package unnamed;

import kotlin.text.Regex;

public final class LogSanitizer {
    public static volatile boolean enabled = true;

    public static final Regex bearerPattern = new Regex("(?i)bearer\\s+[A-Za-z0-9._~+/=-]+");
    public static final Regex secretPattern = new Regex(
            "(?i)(?<=(?:secret|password|passwd|pwd)[\"']?\\s{0,3}[=:]\\s{0,3}[\"']?)[^\\s,;&\"']+");
    public static final Regex tokenPattern = new Regex(
            "(?i)(?<=token[\"']?\\s{0,3}[=:]\\s{0,3}[\"']?)[^\\s,;&\"']+");
    public static final Regex groupPattern = new Regex("[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}|\\b\\d{6,}\\b");
    public static final Regex keyPattern = new Regex(
            "(?i)(?<=key[\"']?\\s{0,3}[=:]\\s{0,3}[\"']?)[^\\s,;&\"']+");
    public static final Regex valuePattern = new Regex("[A-Za-z0-9+/_-]{32,}={0,2}");

    private LogSanitizer() {
    }

    /** Keeps the first and last two characters of text; text of six characters or less becomes "***". */
    public static String mask(String text) {
        if (text == null || text.length() <= 6) {
            return "***";
        }
        return text.substring(0, 2) + "***" + text.substring(text.length() - 2);
    }

    /** The line with every pattern masked, or the line unchanged when sanitizing is off. */
    public static String sanitize(String line) {
        if (!enabled || line == null) {
            return line;
        }
        String text = bearerPattern.replace(line, "Bearer ***");
        text = secretPattern.replace(text, "***");
        text = tokenPattern.replace(text, "***");
        text = groupPattern.replace(text, match -> mask(match.getValue()));
        text = keyPattern.replace(text, "***");
        return valuePattern.replace(text, "***");
    }
}
