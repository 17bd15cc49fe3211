/*
 * A box of a container file, tagged with its four-character type and its kind (1 leaf, 2 container).
 */
package unnamed;

public abstract class BoxBase {
    public final int type;
    public final int kind;

    public BoxBase(int type, int kind) {
        this.type = type;
        this.kind = kind;
    }

    /** The four characters packed into a box type, high byte first. */
    public static String typeToString(int type) {
        return "" + (char) ((type >> 24) & 0xFF) + (char) ((type >> 16) & 0xFF)
            + (char) ((type >> 8) & 0xFF) + (char) (type & 0xFF);
    }

    @Override
    public String toString() {
        return typeToString(type);
    }
}
