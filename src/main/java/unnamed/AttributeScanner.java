/*
 * Reads the pseudo-attributes of a processing instruction's data, such as
 * `href="style.css" type="text/css"`: a name, '=', then a value in single or double quotes.
 */
package unnamed;

public final class AttributeScanner {
    public final String input;
    public int position;

    public AttributeScanner(String input) {
        this.input = input == null ? "" : input.trim();
    }

    public boolean empty() {
        return position >= input.length();
    }

    private void skipWhitespace() {
        while (!empty() && Character.isWhitespace(input.charAt(position))) {
            position++;
        }
    }

    /** The next name up to '=' or whitespace, or null at the end. */
    public String nextName() {
        skipWhitespace();
        int start = position;
        while (!empty() && input.charAt(position) != '=' && !Character.isWhitespace(input.charAt(position))) {
            position++;
        }
        return position == start ? null : input.substring(start, position);
    }

    /** After '=', the quoted value without its quotes, or null when there is none. */
    public String nextQuotedValue() {
        skipWhitespace();
        if (empty() || input.charAt(position) != '=') {
            return null;
        }
        position++;
        skipWhitespace();
        if (empty()) {
            return null;
        }
        char quote = input.charAt(position);
        int end = input.indexOf(quote, position + 1);
        if ((quote != '"' && quote != '\'') || end < 0) {
            return null;
        }
        String value = input.substring(position + 1, end);
        position = end + 1;
        return value;
    }
}
