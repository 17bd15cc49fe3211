/*
 * Which part of a content list is selected. The name stays as the callers spell it; j is the whole
 * list (no filter).
 */
package unnamed;

public enum lm0 {
    j
}
