/* Shared I/O failure: throws an IOException with the message, without callers declaring it. */
package unnamed;

import java.io.IOException;

public final class kp0 {
    private kp0() {
    }

    public static void t(String message) {
        kp0.<RuntimeException>sneakyThrow(new IOException(message));
    }

    private static <T extends Throwable> void sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
