/*
 * Tests whether two qu3 items count as matching.
 */
package unnamed;

public interface ItemMatcher {
    boolean matches(qu3 one, qu3 another);
}
