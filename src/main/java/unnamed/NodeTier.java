/* The node tiers the node selection screen lists: free nodes and pro (member) nodes. */
package unnamed;

public enum NodeTier {
    FREE("free"),
    PRO("pro");

    /** The tier as the node list API names it. */
    public final String code;

    NodeTier(String code) {
        this.code = code;
    }
}
