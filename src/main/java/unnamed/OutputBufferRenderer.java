/*
 * Takes decoded video frames to show.
 */
package unnamed;

public interface OutputBufferRenderer {
    void setOutputBuffer(OutputBuffer buffer);
}
