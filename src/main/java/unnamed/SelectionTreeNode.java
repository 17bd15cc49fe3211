/*
 * A node of a selection tree: its key, its label, whether it can be selected, its children, and
 * the depth NodeSelectionAdapter last listed it at.
 */
package unnamed;

import java.util.List;

public final class SelectionTreeNode {
    public final String key;
    public final String label;
    public final boolean selectable;
    public final List<SelectionTreeNode> children;
    public int depth;

    public SelectionTreeNode(String key, String label, boolean selectable, List<SelectionTreeNode> children) {
        this.key = key;
        this.label = label;
        this.selectable = selectable;
        this.children = children;
    }

    public boolean isSelectable() {
        return selectable;
    }
}
