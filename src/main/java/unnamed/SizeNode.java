/*
 * The size of a widget run in the layout solver, with the size the content wraps to (wrapValue).
 */
package unnamed;

public class SizeNode extends AnchorNode {
    public int wrapValue;

    public SizeNode(WidgetRun run) {
        super(run);
    }
}
