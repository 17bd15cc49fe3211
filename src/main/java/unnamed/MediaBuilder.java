/*
 * Builder of a media item's ClippingConfiguration: start and end (Long.MIN_VALUE = end of the
 * source) in milliseconds, and how the clip relates to live windows and key frames.
 */
package unnamed;

public final class MediaBuilder {
    public long startPositionMs;
    public long endPositionMs = Long.MIN_VALUE;
    public boolean relativeToLiveWindow;
    public boolean relativeToDefaultPosition;
    public boolean startsAtKeyFrame;

    public ClippingConfiguration build() {
        return new ClippingConfiguration(this);
    }
}
