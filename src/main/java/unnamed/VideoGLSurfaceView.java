/*
 * OpenGL surface that draws decoder output buffers through a VideoRenderer, using an OpenGL ES 2
 * context that is kept across pause.
 */
package unnamed;

import android.content.Context;
import android.opengl.GLSurfaceView;

public final class VideoGLSurfaceView extends GLSurfaceView implements OutputBufferRenderer {

    public static final int DEFAULT_RENDER_MODE = GLSurfaceView.RENDERMODE_WHEN_DIRTY;

    public final VideoRenderer renderer;

    public VideoGLSurfaceView(Context context) {
        super(context, null);
        renderer = new VideoRenderer(this);
        setPreserveEGLContextOnPause(true);
        setEGLContextClientVersion(2);
        setRenderer(renderer);
        // Frames are drawn only when a render is requested, which setOutputBuffer does for each
        // new buffer.
        setRenderMode(DEFAULT_RENDER_MODE);
    }

    @Deprecated
    public OutputBufferRenderer getVideoDecoderOutputBufferRenderer() {
        return this;
    }

    public void setOutputBuffer(OutputBuffer buffer) {
        VideoRenderer renderer = this.renderer;
        // Swaps in the new buffer atomically; a buffer still waiting there was never drawn and is
        // handed back to its decoder, and a render is requested for the new one.
        OutputBuffer oldBuffer = renderer.pendingBuffer.getAndSet(buffer);
        if (oldBuffer != null) {
            oldBuffer.release();
        }
        renderer.surfaceView.requestRender();
    }
}
