/*
 * The part of a media item to play, as a MediaBuilder set it; compared by value.
 */
package unnamed;

import java.util.Objects;

public final class ClippingConfiguration {
    public final long startPositionMs;
    public final long endPositionMs;
    public final boolean relativeToLiveWindow;
    public final boolean relativeToDefaultPosition;
    public final boolean startsAtKeyFrame;

    /**
     * Takes all five values from the builder at this moment, so later changes to the builder do
     * not reach this configuration.
     */
    public ClippingConfiguration(MediaBuilder builder) {
        this.startPositionMs = builder.startPositionMs;
        this.endPositionMs = builder.endPositionMs;
        this.relativeToLiveWindow = builder.relativeToLiveWindow;
        this.relativeToDefaultPosition = builder.relativeToDefaultPosition;
        this.startsAtKeyFrame = builder.startsAtKeyFrame;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ClippingConfiguration)) {
            return false;
        }
        ClippingConfiguration other = (ClippingConfiguration) obj;
        // Two configurations are equal only when all five fields match; the instanceof check also
        // makes null and other types unequal.
        return startPositionMs == other.startPositionMs && endPositionMs == other.endPositionMs
                && relativeToLiveWindow == other.relativeToLiveWindow
                && relativeToDefaultPosition == other.relativeToDefaultPosition
                && startsAtKeyFrame == other.startsAtKeyFrame;
    }

    @Override
    public int hashCode() {
        // Hashes the same five fields that equals compares, so equal configurations get equal
        // hashes, which hash-based maps and sets rely on.
        return Objects.hash(startPositionMs, endPositionMs, relativeToLiveWindow, relativeToDefaultPosition, startsAtKeyFrame);
    }
}
