/*
 * Which part of a content list is selected. The constant stays as the callers spell it; j is the
 * whole list (no filter).
 */
package unnamed;

public enum ContentListSelection {
    j
}
