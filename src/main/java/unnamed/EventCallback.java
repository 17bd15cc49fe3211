/*
 * Receives frames, and requests together with their context and response callback.
 */
package unnamed;

public interface EventCallback {
    void onFrame(FrameData frameData);

    void onRequest(RequestInfo requestInfo, RequestContext requestContext, ResponseCallback responseCallback);
}
