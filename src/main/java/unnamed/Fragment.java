/*
 * A fragment as the back stack tracks it: its tag and whether a back-stack change is moving it.
 */
package unnamed;

public class Fragment {
    public final String tag;
    public boolean mTransitioning;

    public Fragment(String tag) {
        this.tag = tag;
    }
}
