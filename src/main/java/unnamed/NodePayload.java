/*
 * The payload paired with a value in a ChainNode.
 */
package unnamed;

public interface NodePayload {
}
