/* What the screenshot grid asks of its screen: the add tile was tapped. */
package unnamed;

public interface ScreenshotHost {
    void onAddScreenshot();
}
