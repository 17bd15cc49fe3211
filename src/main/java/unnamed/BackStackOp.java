/*
 * One step of a back-stack record: a command (add, remove, replace …) on a fragment.
 */
package unnamed;

public final class BackStackOp {
    public final int cmd;
    public final Fragment fragment;

    public BackStackOp(int cmd, Fragment fragment) {
        this.cmd = cmd;
        this.fragment = fragment;
    }
}
