/*
 * One entry of a fragment back stack: the operations it made, under an optional name.
 */
package unnamed;

import java.util.ArrayList;

public final class BackStackRecord {
    public final ArrayList<BackStackOp> mOps = new ArrayList<>();
    public final String name;

    public BackStackRecord(String name) {
        this.name = name;
    }
}
