/*
 * Marks a captured type (a type that stands for a captured type argument).
 */
package unnamed;

public interface ElementMarker {
}
