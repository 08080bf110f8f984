// Part of the Robolectric host, which plays the device: org.webrtc's native data channel can't load on the JVM. A
// channel of ShadowPeerConnection: its text goes over that peer connection's relay socket.
package stubs.host;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.webrtc.DataChannel;

@Implements(DataChannel.class)
public class ShadowDataChannel {
    String label = "";
    ShadowPeerConnection peer;
    private volatile DataChannel.Observer observer;
    private volatile DataChannel.State state = DataChannel.State.CONNECTING;

    @Implementation
    protected void registerObserver(DataChannel.Observer observer) {
        this.observer = observer;
    }

    @Implementation
    protected void unregisterObserver() {
        observer = null;
    }

    @Implementation
    protected String label() {
        return label;
    }

    @Implementation
    protected int id() {
        // Always 0 here, where org.webrtc gives the channel's stream id.
        return 0;
    }

    @Implementation
    protected DataChannel.State state() {
        return state;
    }

    @Implementation
    protected long bufferedAmount() {
        // Always 0 here, where org.webrtc reports the bytes still queued to send.
        return 0;
    }

    @Implementation
    protected boolean send(DataChannel.Buffer buffer) {
        if (state != DataChannel.State.OPEN || peer == null) return false;
        ByteBuffer data = buffer.data.duplicate();
        byte[] bytes = new byte[data.remaining()];
        data.get(bytes);
        // The Buffer's binary flag is ignored, so every payload goes out as UTF-8 text.
        return peer.send(new String(bytes, StandardCharsets.UTF_8));
    }

    @Implementation
    protected void close() {
        if (peer != null) peer.closeRelay();
        state = DataChannel.State.CLOSED;
    }

    @Implementation
    protected void dispose() {
        observer = null;
    }

    void changeState(DataChannel.State next) {
        if (state == next) return;
        state = next;
        DataChannel.Observer o = observer;
        if (o != null) o.onStateChange();
    }

    void receive(String text) {
        DataChannel.Observer o = observer;
        if (o != null) o.onMessage(new DataChannel.Buffer(ByteBuffer.wrap(text.getBytes(StandardCharsets.UTF_8)), false));
    }
}
