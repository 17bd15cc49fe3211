/* A content list action: the list's toggle was set on (enabled) or off. */
package unnamed;

public final class ToggleAction {
    public final boolean enabled;

    public ToggleAction(boolean enabled) {
        this.enabled = enabled;
    }
}
