/*
 * What AppUtils reads from an image, video or audio file: pixel size, rotation (as the metadata
 * text, e.g. "90") and duration in milliseconds. Fields keep their defaults when nothing was read.
 */
package unnamed;

public final class MediaInfo {
    public int width;
    public int height;
    public String rotation;
    public long durationMs;
}
