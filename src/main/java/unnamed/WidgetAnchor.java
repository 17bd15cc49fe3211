/*
 * One side of a layout widget (left, top, right, bottom, baseline …), the anchor it is
 * constrained to (target) and the margin between them.
 */
package unnamed;

public final class WidgetAnchor {
    public enum Type { NONE, LEFT, TOP, RIGHT, BOTTOM, BASELINE, CENTER, CENTER_X, CENTER_Y }

    public final LayoutWidget owner;
    public final Type type;
    public WidgetAnchor target;
    public int margin;

    public WidgetAnchor(LayoutWidget owner, Type type) {
        this.owner = owner;
        this.type = type;
    }

    /** The margin, which only counts while the anchor is connected. */
    public int getMargin() {
        return target == null ? 0 : margin;
    }
}
