/*
 * Default presenter that ViewFactory2 builds on every call.
 */
package unnamed;

public class PresenterImpl implements Presenter {
}
