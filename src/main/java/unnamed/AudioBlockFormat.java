/*
 * The format of an audio stream made of equal blocks: its frame rate and the bytes in one block.
 */
package unnamed;

public final class AudioBlockFormat {
    public final int frameRateHz;
    public final int blockSize;

    public AudioBlockFormat(int frameRateHz, int blockSize) {
        this.frameRateHz = frameRateHz;
        this.blockSize = blockSize;
    }
}
