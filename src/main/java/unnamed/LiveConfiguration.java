/*
 * How a live media item is played: target, minimum and maximum offset from the live edge and the
 * playback speed range; compared by value.
 */
package unnamed;

import java.util.Objects;

/**
 * Copies a LiveBuilder's five values when it is built, so later changes to the builder do not
 * reach this configuration. equals and hashCode read the same five fields, so configurations that
 * compare equal also hash alike.
 */
public final class LiveConfiguration {
    public final long targetOffsetMs;
    public final long minOffsetMs;
    public final long maxOffsetMs;
    public final float minPlaybackSpeed;
    public final float maxPlaybackSpeed;

    /**
     * Takes the builder's values as they stand at this call; any value never set keeps its unset
     * marker.
     */
    public LiveConfiguration(LiveBuilder builder) {
        this.targetOffsetMs = builder.targetOffsetMs;
        this.minOffsetMs = builder.minOffsetMs;
        this.maxOffsetMs = builder.maxOffsetMs;
        this.minPlaybackSpeed = builder.minPlaybackSpeed;
        this.maxPlaybackSpeed = builder.maxPlaybackSpeed;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof LiveConfiguration)) {
            return false;
        }
        LiveConfiguration other = (LiveConfiguration) obj;
        // An unset marker compares like any other value: two configurations that both leave the
        // target offset unset are equal on that field.
        return targetOffsetMs == other.targetOffsetMs && minOffsetMs == other.minOffsetMs
                && maxOffsetMs == other.maxOffsetMs && minPlaybackSpeed == other.minPlaybackSpeed
                && maxPlaybackSpeed == other.maxPlaybackSpeed;
    }

    @Override
    public int hashCode() {
        return Objects.hash(targetOffsetMs, minOffsetMs, maxOffsetMs, minPlaybackSpeed, maxPlaybackSpeed);
    }
}
