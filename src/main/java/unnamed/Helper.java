/* The helper AdHelper keeps for all callers (AdHelper.sharedHelper). */
package unnamed;

public interface Helper {
}
