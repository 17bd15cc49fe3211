/*
 * A function of two arguments.
 */
package unnamed;

public interface sz0 {
    Object j(Object first, Object second);
}
