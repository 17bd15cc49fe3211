/*
 * Creates a Presenter for a view group context and its parameters.
 */
package unnamed;

public interface ViewFactory {
    Presenter create(ViewGroupContext viewGroupContext, ViewParams viewParams);
}
