/*
 * Told when a back-stack change starts to move a fragment, and whether it is a pop.
 */
package unnamed;

public interface BackStackListener {
    void onBackStackChangeStarted(Fragment fragment, boolean pop);
}
