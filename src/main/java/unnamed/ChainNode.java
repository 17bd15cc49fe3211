/*
 * Singly linked node pairing a value with a payload; EMPTY is one shared node with both null, and
 * next is the only field that can change.
 */
package unnamed;

public final class ChainNode {
    public static final ChainNode EMPTY = new ChainNode();
    public ChainNode next;
    public final NodeValue value;
    public final NodePayload payload;

    public ChainNode() {
        this.value = null;
        this.payload = null;
    }

    public ChainNode(NodeValue value, NodePayload payload) {
        this.value = value;
        this.payload = payload;
    }
}
