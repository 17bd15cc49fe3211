/* Remembers that an I/O error happened while writing, so the owner can rebuild its file later. */
package unnamed;

public final class ErrorTracker {
    public volatile boolean ioError;
}
