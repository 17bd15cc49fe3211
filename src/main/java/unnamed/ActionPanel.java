/* A panel with one action: its button runs the action that the panel was built with. */
package unnamed;

public class ActionPanel {
    public final Runnable action;

    public ActionPanel(Runnable action) {
        this.action = action;
    }

    public void performAction() {
        action.run();
    }
}
