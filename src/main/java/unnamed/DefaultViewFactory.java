/*
 * Builds a new PresenterImpl on every call after null-checking the context.
 */
package unnamed;

public final class DefaultViewFactory implements ViewFactory {
    @Override
    public final Presenter create(ViewGroupContext viewGroupContext, ViewParams viewParams) {
        viewGroupContext.getClass();
        return new PresenterImpl();
    }
}
