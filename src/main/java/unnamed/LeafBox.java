/*
 * A box of a container file that holds data and no child boxes.
 */
package unnamed;

public final class LeafBox extends BoxBase {
    public LeafBox(int type) {
        super(type, 1);
    }
}
