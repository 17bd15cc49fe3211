/*
 * Adds a mutable long to SizedBase, whose constructor receives the int.
 */
package unnamed;

public final class ValueHolder2 extends SizedBase {
    public long value;

    public ValueHolder2(int i) {
        super(i);
    }
}
