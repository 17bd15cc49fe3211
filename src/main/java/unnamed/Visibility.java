/*
 * Two-state visibility value with only the constants VISIBLE and INVISIBLE.
 */
package unnamed;

public enum Visibility {
    VISIBLE,
    INVISIBLE;

    Visibility() {
    }
}
