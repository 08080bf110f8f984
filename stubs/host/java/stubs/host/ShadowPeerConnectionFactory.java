// Part of the Robolectric host, which plays the device: org.webrtc's native library (the peer connections behind the
// app's link to the examination device) can't load on the JVM. This shadow lets the factory stand without it and makes
// peer connections whose stand-in is ShadowPeerConnection; there is no media.
package stubs.host;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import org.webrtc.ContextUtils;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;

@Implements(PeerConnectionFactory.class)
public class ShadowPeerConnectionFactory {

    @Implementation
    protected static void initialize(PeerConnectionFactory.InitializationOptions options) {
        // nothing to load
        ContextUtils.initialize(ReflectionHelpers.getField(options, "applicationContext"));
    }

    @Implementation
    protected static void checkInitializeHasBeenCalled() {
        // initialize has nothing to load, so nothing can be missing
    }

    @Implementation
    protected static void stopInternalTracingCapture() {
    }

    @Implementation
    protected static void shutdownInternalTracer() {
    }

    @Implementation
    protected PeerConnection createPeerConnection(PeerConnection.RTCConfiguration config, PeerConnection.Observer observer) {
        PeerConnection peer = ReflectionHelpers.callConstructor(PeerConnection.class, ClassParameter.from(long.class, 1L));
        ShadowPeerConnection shadow = Shadow.extract(peer);
        shadow.observer = observer;
        return peer;
    }

    @Implementation
    protected void stopAecDump() {
    }

    @Implementation
    protected void dispose() {
    }

    /** The builder gives a factory with a handle, without the native audio and codec modules. */
    @Implements(PeerConnectionFactory.Builder.class)
    public static class Builder {
        @Implementation
        protected PeerConnectionFactory createPeerConnectionFactory() {
            return ReflectionHelpers.callConstructor(PeerConnectionFactory.class, ClassParameter.from(long.class, 1L));
        }
    }
}
