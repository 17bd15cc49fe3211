/*
 * Tracks one HTTP exchange: told once when a request or response body completes or fails, it
 * returns the exception to rethrow (or null).
 */
package unnamed;

import java.io.IOException;

public interface ExchangeTracker {
    IOException onBodyComplete(boolean responseDone, boolean requestDone, IOException e);
}
