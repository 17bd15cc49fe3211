/*
 * Builder of a media item's LiveConfiguration; -9223372036854775807 (time unset) and -Float.MAX_VALUE
 * (rate unset) leave a value to the player.
 */
package unnamed;

public final class LiveBuilder {
    public long targetOffsetMs = -9223372036854775807L;
    public long minOffsetMs = -9223372036854775807L;
    public long maxOffsetMs = -9223372036854775807L;
    public float minPlaybackSpeed = -Float.MAX_VALUE;
    public float maxPlaybackSpeed = -Float.MAX_VALUE;

    public LiveConfiguration build() {
        return new LiveConfiguration(this);
    }
}
