/* What runs when the user dismisses a view, such as a close button. */
package unnamed;

public interface DismissCallback {
    void invoke();
}
