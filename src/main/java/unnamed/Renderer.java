/*
 * Video scene renderer state shared with the SurfaceTexture callback: frameAvailable is raised when a
 * new camera/video frame arrives and is cleared by whoever draws it.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public class Renderer {
    public final AtomicBoolean frameAvailable = new AtomicBoolean();
}
