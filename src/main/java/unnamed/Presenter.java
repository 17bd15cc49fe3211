/*
 * A presenter made by a ViewFactory.
 */
package unnamed;

public interface Presenter {
}
