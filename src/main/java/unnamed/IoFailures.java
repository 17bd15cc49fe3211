/* Shared I/O failure: throws an IOException with the message, without callers declaring it. */
package unnamed;

import java.io.IOException;

public final class IoFailures {
    private IoFailures() {
    }

    public static void throwIOException(String message) {
        IoFailures.<RuntimeException>sneakyThrow(new IOException(message));
    }

    private static <T extends Throwable> void sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
