// Part of the Robolectric host, which plays the device: org.webrtc's native peer connection can't load on the JVM. This
// stand-in offers and answers with plain session descriptions and carries its data channels' text over a WebSocket:
// the answering side names it in its answer ("a=x-relay:<ws url>", the relay of the messaging server). The channels
// open when that socket opens and close when it closes. No media, no ICE.
package stubs.host;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.webrtc.DataChannel;
import org.webrtc.IceCandidate;
import org.webrtc.MediaConstraints;
import org.webrtc.PeerConnection;
import org.webrtc.RTCStatsCollectorCallback;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;

@Implements(PeerConnection.class)
public class ShadowPeerConnection {
    static final String RELAY_ATTRIBUTE = "a=x-relay:";
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder().readTimeout(0, TimeUnit.MILLISECONDS).build();

    PeerConnection.Observer observer;
    private final List<DataChannel> channels = new CopyOnWriteArrayList<>();
    private volatile PeerConnection.PeerConnectionState state = PeerConnection.PeerConnectionState.NEW;
    private SessionDescription local;
    private SessionDescription remote;
    private volatile WebSocket relay;

    @Implementation
    protected DataChannel createDataChannel(String label, DataChannel.Init init) {
        DataChannel channel = new DataChannel(1L);
        ShadowDataChannel shadow = Shadow.extract(channel);
        shadow.label = label;
        shadow.peer = this;
        channels.add(channel);
        return channel;
    }

    @Implementation
    protected void createOffer(SdpObserver sdpObserver, MediaConstraints constraints) {
        // Constraints are ignored; the offer has no ICE candidates or fingerprint.
        sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.OFFER,
                "v=0\r\no=- " + System.nanoTime() + " 2 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\nm=application 9 UDP/DTLS/SCTP webrtc-datachannel\r\n"));
    }

    @Implementation
    protected void setLocalDescription(SdpObserver sdpObserver, SessionDescription description) {
        local = description;
        // Any description is accepted as is; org.webrtc checks it and can report failure.
        sdpObserver.onSetSuccess();
    }

    @Implementation
    protected SessionDescription getLocalDescription() {
        return local;
    }

    @Implementation
    protected SessionDescription getRemoteDescription() {
        return remote;
    }

    @Implementation
    protected void setRemoteDescription(SdpObserver sdpObserver, SessionDescription description) {
        remote = description;
        String url = null;
        for (String line : description.description.split("\r?\n")) {
            if (line.startsWith(RELAY_ATTRIBUTE)) url = line.substring(RELAY_ATTRIBUTE.length()).trim();
        }
        if (url == null) {
            sdpObserver.onSetFailure("no relay in the remote description");
            return;
        }
        sdpObserver.onSetSuccess();
        if (relay != null) return;
        setState(PeerConnection.PeerConnectionState.CONNECTING);
        relay = CLIENT.newWebSocket(new Request.Builder().url(url).build(), new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                setState(PeerConnection.PeerConnectionState.CONNECTED);
                for (DataChannel c : channels) ((ShadowDataChannel) Shadow.extract(c)).changeState(DataChannel.State.OPEN);
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                // Every message reaches every channel, whatever its label, where org.webrtc
                // delivers each to its own channel.
                for (DataChannel c : channels) ((ShadowDataChannel) Shadow.extract(c)).receive(text);
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                webSocket.close(1000, null);
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                closed();
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                closed();
            }
        });
    }

    private void closed() {
        if (relay == null) return;
        relay = null;
        setState(PeerConnection.PeerConnectionState.DISCONNECTED);
        for (DataChannel c : channels) ((ShadowDataChannel) Shadow.extract(c)).changeState(DataChannel.State.CLOSED);
    }

    private void setState(PeerConnection.PeerConnectionState next) {
        state = next;
        if (observer != null) observer.onConnectionChange(next);
    }

    boolean send(String text) {
        WebSocket socket = relay;
        return socket != null && socket.send(text);
    }

    void closeRelay() {
        WebSocket socket = relay;
        relay = null;
        if (socket != null) socket.close(1000, "closed");
    }

    @Implementation
    protected boolean addIceCandidate(IceCandidate candidate) {
        // Candidates are dropped yet reported as added.
        return true;
    }

    @Implementation
    protected PeerConnection.PeerConnectionState connectionState() {
        return state;
    }

    /**
     * The callback is never called here, where org.webrtc answers with a stats report.
     */
    @Implementation
    protected void getStats(RTCStatsCollectorCallback callback) {
        // no statistics without media
    }

    @Implementation
    protected void close() {
        closeRelay();
        state = PeerConnection.PeerConnectionState.CLOSED;
    }

    @Implementation
    protected void dispose() {
        close();
    }
}
