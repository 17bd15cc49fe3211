/*
 * Default presenter that DefaultViewFactory builds on every call.
 */
package unnamed;

public class PresenterImpl implements Presenter {
}
