/*
 * Holds one "incorrect" flag.
 */
package unnamed;

public interface FlagHolder {
    boolean isIncorrect();
}
