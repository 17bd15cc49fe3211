/*
 * Base of an input buffer: keeps the mode passed in by the subclass constructor.
 */
package unnamed;

public class SizedBase {
    public final int mode;

    public SizedBase(int mode) {
        this.mode = mode;
    }
}
