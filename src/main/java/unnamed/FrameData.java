/*
 * A byte buffer with a read position: data holds the bytes, limit is the number of readable bytes
 * and length the byte offset reading continues from (BitReader.resetFrom).
 */
package unnamed;

public final class FrameData {
    public byte[] data;
    public int limit;
    public int length;
}
