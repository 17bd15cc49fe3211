/* A call's outcome as a value under its short name (see ResultBox). */
package unnamed;

public final class py2 extends ResultBox {
    public py2(Object value) {
        super(value);
    }
}
