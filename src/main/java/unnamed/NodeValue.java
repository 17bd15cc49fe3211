/*
 * The value held by a ChainNode.
 */
package unnamed;

public interface NodeValue {
}
