/*
 * Maps playback times to positions in a stream.
 */
package unnamed;

public interface SeekIndex {
    boolean isSeekable();

    SeekRange getSeekRange(long timeUs);

    long getDurationUs();
}
