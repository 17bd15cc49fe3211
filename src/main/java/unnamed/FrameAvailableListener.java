/*
 * Sets the renderer's frameAvailable flag to true each time the SurfaceTexture reports a new
 * frame, and does nothing else.
 */
package unnamed;

import android.graphics.SurfaceTexture;

public final class FrameAvailableListener implements SurfaceTexture.OnFrameAvailableListener {
    public final Renderer renderer;

    public FrameAvailableListener(Renderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public final void onFrameAvailable(SurfaceTexture surfaceTexture) {
        this.renderer.frameAvailable.set(true);
    }
}
