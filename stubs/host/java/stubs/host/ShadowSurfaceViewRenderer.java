// Part of the Robolectric host, which plays the device: the link to the examination device carries no media here (see
// ShadowPeerConnection), so org.webrtc's video view starts no renderer thread.
package stubs.host;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;
import org.webrtc.EglBase;
import org.webrtc.RendererCommon;
import org.webrtc.SurfaceViewRenderer;

@Implements(SurfaceViewRenderer.class)
public class ShadowSurfaceViewRenderer extends ShadowSurfaceView {

    @Implementation
    protected void init(EglBase.Context sharedContext, RendererCommon.RendererEvents rendererEvents, int[] configAttributes,
                        RendererCommon.GlDrawer drawer) {
        // no frames to draw
    }

    @Implementation
    protected void release() {
    }
}
