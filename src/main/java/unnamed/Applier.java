/*
 * An action that applies its stored values to a target object.
 */
package unnamed;

public interface Applier {
    void apply(Object result);
}
