/*
 * Constants of the semaphore: SEGMENT_SIZE is the number of permit slots in one segment.
 */
package unnamed;

public final class SemaphoreSettings {
    public static final int SEGMENT_SIZE = 16;

    private SemaphoreSettings() {
    }
}
