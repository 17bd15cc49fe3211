/* The screen part that opened the app log viewer; it is told when the viewer is closed. */
package unnamed;

public interface LogViewerOwner {
    void onLogViewerClosed();
}
