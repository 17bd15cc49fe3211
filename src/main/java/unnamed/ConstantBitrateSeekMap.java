/*
 * Maps playback time to byte offsets in a stream made of equal-sized blocks that start at
 * dataStart. The constructor derives the block count and total duration once, and getSeekRange and
 * the duration getter read only those final fields. Time and block index convert through
 * framesToUs and its inverse in getSeekRange, both built on frameRateHz and bitrate.
 */
package unnamed;

import java.math.RoundingMode;

public final class ConstantBitrateSeekMap implements SeekIndex {
    public final int bitrate;
    public final AudioBlockFormat format;
    public final long frameCount;
    public final long durationUs;
    public final long dataStart;

    public ConstantBitrateSeekMap(AudioBlockFormat format, int bitrate, long dataStart, long dataEnd) {
        this.format = format;
        this.bitrate = bitrate;
        this.dataStart = dataStart;
        // Integer division drops a trailing partial block, so a 1050-byte span with blockSize 100
        // gives 10 blocks.
        long frameCount = (dataEnd - dataStart) / format.blockSize;
        this.frameCount = frameCount;
        this.durationUs = framesToUs(frameCount);
    }

    @Override
    public final boolean isSeekable() {
        return true;
    }

    @Override
    public final SeekRange getSeekRange(long timeUs) {
        AudioBlockFormat format = this.format;
        // Example: frameRateHz 1000, bitrate 10, timeUs 25000 gives 1000*25000/(10*1000000) = 2,
        // clamped to [0, frameCount-1].
        long frame = NumberUtil.clamp((format.frameRateHz * timeUs) / (this.bitrate * 1000000L), 0L, this.frameCount - 1);
        long blockSize = format.blockSize;
        long position = (frame * blockSize) + this.dataStart;
        long frameTimeUs = framesToUs(frame);
        SeekEntry seekEntry = new SeekEntry(frameTimeUs, position);
        // A single-point range is returned when the block starts exactly at the target time or is
        // the last one. Otherwise, in the example, block 2 starts at 20000 < 25000, so the range
        // spans blocks 2 and 3.
        if (frameTimeUs >= timeUs || frame == this.frameCount - 1) {
            return new SeekRange(seekEntry, seekEntry);
        }
        long nextFrame = frame + 1;
        return new SeekRange(seekEntry, new SeekEntry(framesToUs(nextFrame), (nextFrame * blockSize) + this.dataStart));
    }

    @Override
    public final long getDurationUs() {
        return this.durationUs;
    }

    public final long framesToUs(long frames) {
        // Computes frames*bitrate*1000000/frameRateHz, rounded down.
        return NumberUtil.scaleLargeValue(frames * this.bitrate, 1000000L, this.format.frameRateHz, RoundingMode.DOWN);
    }
}
