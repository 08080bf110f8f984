// Part of the Robolectric host, which plays the device: org.webrtc's native library can't load on the JVM. The app's
// link to the examination device makes the software codec factories, which it never uses, since the stand-in
// ShadowPeerConnection carries no media; these shadows let them be made without the native library.
package stubs.host;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.webrtc.SoftwareVideoDecoderFactory;
import org.webrtc.SoftwareVideoEncoderFactory;

public final class ShadowVideoCodecFactories {
    private ShadowVideoCodecFactories() {
    }

    @Implements(SoftwareVideoEncoderFactory.class)
    public static class Encoder {
        @Implementation
        protected static long nativeCreateFactory() {
            return 1L;
        }
    }

    @Implements(SoftwareVideoDecoderFactory.class)
    public static class Decoder {
        @Implementation
        protected static long nativeCreateFactory() {
            return 1L;
        }
    }
}
