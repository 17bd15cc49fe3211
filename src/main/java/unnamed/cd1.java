/*
 * A node of a selection tree: its key, its label, whether it can be selected, its children, and
 * the depth NodeSelectionAdapter last listed it at.
 */
package unnamed;

import java.util.List;

public final class cd1 {
    public final String key;
    public final String label;
    public final boolean selectable;
    public final List<cd1> children;
    public int depth;

    public cd1(String key, String label, boolean selectable, List<cd1> children) {
        this.key = key;
        this.label = label;
        this.selectable = selectable;
        this.children = children;
    }

    public boolean isSelectable() {
        return selectable;
    }
}
