/*
 * The java.util.logging logger of the okio file and stream helpers.
 */
package unnamed;

import java.util.logging.Logger;

public final class NetLogger {
    public static final Logger logger = Logger.getLogger("okio.Okio");

    private NetLogger() {
    }
}
