/*
 * A widget as the layout solver sees it: its horizontal and vertical runs, parent, size limits,
 * percent sizes, dimension ratio and biases.
 */
package unnamed;

public class LayoutWidget {
    public WidgetRun horizontalRun;
    public VerticalRun verticalRun;
    public LayoutWidget parent;
    public int minWidth;
    public int maxWidth;
    public int minHeight;
    public int maxHeight;
    public float percentWidth = 1f;
    public float percentHeight = 1f;
    public float dimensionRatio;
    public float horizontalBias = 0.5f;
    public float verticalBias = 0.5f;
}
