/*
 * Receiver of system back events handed in through a back callback.
 */
package unnamed;

public interface CallbackTarget {
    void handleBackInvoked();
}
