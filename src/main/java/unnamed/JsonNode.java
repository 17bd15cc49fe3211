/*
 * One node of a JSON tree for display: its path ("/0/1"), its key, its kind, the display text of a
 * scalar and the children of an object or array. Bit 8 of mask leaves text null and bit 16 leaves
 * children empty.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class JsonNode {
    public final String path;
    public final String key;
    public final JsonKind kind;
    public final String text;
    public final List<JsonNode> children;

    public JsonNode(String path, String key, JsonKind kind, String text, List children, int mask) {
        this.path = path;
        this.key = key;
        this.kind = kind;
        this.text = (mask & 8) != 0 ? null : text;
        this.children = (mask & 16) != 0 ? Collections.emptyList() : children;
    }
}
