/* What the screenshot grid reports for one screenshot tile (a tap on it or on its delete button). */
package unnamed;

public interface ScreenshotCallback {
    void onScreenshot(int position);
}
