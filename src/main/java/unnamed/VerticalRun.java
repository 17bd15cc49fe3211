/*
 * The vertical run of a widget, which also places its text baseline.
 */
package unnamed;

public abstract class VerticalRun extends WidgetRun {
    public final AnchorNode baseline = new AnchorNode(this);

    public VerticalRun(LayoutWidget widget) {
        super(widget);
    }
}
