/*
 * Stand-in for the video decoder's GL renderer (a renderer is not rebuilt here): on each frame it
 * takes the pending buffer, releases the one shown before and clears the surface; it draws no
 * picture.
 */
package unnamed;

import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import java.util.concurrent.atomic.AtomicReference;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public final class VideoRenderer implements GLSurfaceView.Renderer {
    public final GLSurfaceView surfaceView;
    public final AtomicReference<OutputBuffer> pendingBuffer = new AtomicReference<>();
    private OutputBuffer shownBuffer;

    public VideoRenderer(GLSurfaceView surfaceView) {
        this.surfaceView = surfaceView;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        GLES20.glClearColor(0f, 0f, 0f, 1f);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        OutputBuffer next = pendingBuffer.getAndSet(null);
        if (next != null) {
            if (shownBuffer != null) {
                shownBuffer.release();
            }
            shownBuffer = next;
        }
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
    }
}
