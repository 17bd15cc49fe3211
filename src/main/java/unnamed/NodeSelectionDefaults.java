/* The node selection used before the user picks one: the automatic US choice ("smart-us"). */
package unnamed;

public final class NodeSelectionDefaults {
    public static final String DEFAULT_NODE_ID = "smart-us";

    private NodeSelectionDefaults() {
    }
}
