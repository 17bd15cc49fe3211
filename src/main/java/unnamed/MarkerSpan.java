/* A span over text that is deleted as a whole, such as one emoji (see AdHelper.deleteSpanAtCursor). */
package unnamed;

public class MarkerSpan {
}
