/*
 * Reads a value through reflection from the given call arguments.
 */
package unnamed;

public interface Getter {
    Object get(Object[] args) throws IllegalAccessException;
}
