/*
 * Marker contract for the source an ItemBuffer collects items from.
 */
package unnamed;

public interface ConnectionSource {
}
