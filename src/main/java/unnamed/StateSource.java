/*
 * Marker contract for objects that hold a state; AbstractStateHolder implements it.
 */
package unnamed;

public interface StateSource {
}
