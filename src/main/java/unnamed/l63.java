/*
 * Constants of the semaphore: a is the number of permit slots in one segment.
 */
package unnamed;

public final class l63 {
    public static final int a = 16;

    private l63() {
    }
}
