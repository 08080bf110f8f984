// Stand-in for the app's messaging server, which cannot be had: a WebSocket server on 127.0.0.1 beside the backend
// replacement, in the same process. The app (x-tyto-token = its account's messaging token) and the examination device
// (x-tyto-token = the token it got when it redeemed a pairing code) connect to it; it answers sync and ping, passes
// "message" envelopes between the peers of one account, tells the app of its devices coming and going, and pushes the
// pairing completion when a device redeems a code (or, for a device locked to another organisation, refuses it and
// tells the app by push). A second path, /datachannel/<session>, relays the text of a data
// channel between its two ends (the app's org.webrtc stand-in and the device), as a relay server would.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static stubs.backend.Store.integer;
import static stubs.backend.Store.obj;
import static stubs.backend.Store.str;

final class MessagingSocket extends WebSocketServer {
    /** Written in the seed where the socket's address goes; replaced by the port it listens on. */
    static final String PORT_PLACEHOLDER = "{messagingPort}";
    private static final Map<BackendServer, MessagingSocket> RUNNING = new IdentityHashMap<>();

    private final Store st;
    private final CountDownLatch started = new CountDownLatch(1);
    /** Peer id -> its open socket: "ua-<account id>" for the app, the device's messaging identifier for a device. */
    private final Map<String, WebSocket> peers = new ConcurrentHashMap<>();
    /** A device's messaging token -> its device record id. */
    private final Map<String, Integer> deviceTokens = new ConcurrentHashMap<>();
    private final Map<String, List<WebSocket>> channels = new ConcurrentHashMap<>();
    /** Text that one end of a data channel sent before the other end joined, held for it as a relay holds it. */
    private final Map<String, List<String>> held = new ConcurrentHashMap<>();

    private record Peer(String id, int accountId, Integer deviceId) {}

    private record Channel(String session) {}

    private MessagingSocket(Store st) {
        super(new InetSocketAddress("127.0.0.1", 0));
        this.st = st;
        setReuseAddr(true);
        setDaemon(true);
    }

    /** Starts the socket beside the backend replacement and writes its address where the seed asks for it. */
    static void register(BackendServer s) {
        MessagingSocket socket = new MessagingSocket(s.store);
        socket.start();
        try {
            if (!socket.started.await(10, TimeUnit.SECONDS)) throw new IllegalStateException("messaging socket did not start");
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        String port = String.valueOf(socket.getPort());
        synchronized (s.store) {
            fillPort(s.store.config.getAsJsonObject("publicParameters"), port);
            for (JsonObject org : s.store.all("organizations")) fillPort(org.getAsJsonObject("parameters"), port);
        }
        synchronized (RUNNING) {
            RUNNING.put(s, socket);
        }
        BackendServer.log("messaging socket on ws://127.0.0.1:" + port + "/");
    }

    static void stop(BackendServer s) {
        MessagingSocket socket;
        synchronized (RUNNING) {
            socket = RUNNING.remove(s);
        }
        if (socket == null) return;
        try {
            socket.stop(500);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (java.nio.channels.ClosedSelectorException e) {
            // Its selector thread had already ended and closed the selector that stop() wakes: the socket is down.
        }
    }

    private static void fillPort(JsonObject params, String port) {
        if (params == null) return;
        for (Map.Entry<String, JsonElement> e : params.entrySet()) {
            if (e.getValue().isJsonPrimitive() && e.getValue().getAsString().contains(PORT_PLACEHOLDER)) {
                params.addProperty(e.getKey(), e.getValue().getAsString().replace(PORT_PLACEHOLDER, port));
            }
        }
    }

    /**
     * A device redeemed a pairing code: it gets a messaging identity, and the account's app is told by a push. Returns
     * the answer to the device: its record with its messaging token and the socket's address.
     */
    static JsonObject paired(BackendServer s, JsonObject device) {
        MessagingSocket socket;
        synchronized (RUNNING) {
            socket = RUNNING.get(s);
        }
        if (str(device, "messagingIdentifier") == null) device.addProperty("messagingIdentifier", "td-" + Store.randomToken(12));
        JsonObject answer = device.deepCopy();
        if (socket == null) return answer;
        int accountId = device.get("accountId").getAsInt();
        JsonObject account = s.store.find("accounts", accountId);
        Integer lockedTo = integer(device, "organizationId");
        if (lockedTo != null && !lockedTo.equals(integer(account, "organizationId"))) {
            // A device locked to another organisation is refused and becomes no device of the account; the app hears of
            // it by push.
            s.store.remove("devices", device.get("id").getAsInt());
            Pushes.send(s.store, accountId, Map.of("EVENT_CODE", "DEVICE_PAIRING_FAILURE_DUE_TO_LOCK"));
            throw new BackendServer.ApiError(403, "ERROR_DEVICE_LOCKED_TO_OTHER_ORGANIZATION", "The device is locked to another organization");
        }
        String token = Store.randomToken(32);
        socket.deviceTokens.values().removeIf(id -> id == device.get("id").getAsInt());
        socket.deviceTokens.put(token, device.get("id").getAsInt());
        answer.addProperty("messagingToken", token);
        // The device works for the account it is paired with: its uploads go through the account's routes.
        answer.addProperty("sessionToken", s.store.openSession(accountId));
        answer.addProperty("messagingServerUrl", "ws://127.0.0.1:" + socket.getPort() + "/");
        JsonObject push = obj("code", "DEVICE_PAIRING_COMPLETION", "messagingToken", AuthRoutes.messagingToken(account),
                "pairedDeviceIdentifier", str(device, "messagingIdentifier"));
        socket.sendTo(appPeer(accountId), obj("kind", "push", "data", push));
        return answer;
    }

    private static String appPeer(int accountId) {
        return "ua-" + accountId;
    }

    // region WebSocketServer

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        String resource = handshake.getResourceDescriptor();
        if (resource.startsWith("/datachannel/")) {
            String session = resource.substring("/datachannel/".length());
            conn.setAttachment(new Channel(session));
            synchronized (channels) {
                channels.computeIfAbsent(session, k -> new CopyOnWriteArrayList<>()).add(conn);
                List<String> early = held.remove(session);
                if (early != null) early.forEach(conn::send);
            }
            return;
        }
        String token = handshake.getFieldValue("x-tyto-token");
        if ((token == null || token.isEmpty()) && resource.contains("x-tyto-token=")) {
            token = URLDecoder.decode(resource.substring(resource.indexOf("x-tyto-token=") + 13).split("&")[0], StandardCharsets.UTF_8);
        }
        Peer peer = identify(token);
        if (peer == null) {
            BackendServer.log("messaging: unknown token, closing");
            conn.close(4401, "unknown token");
            return;
        }
        conn.setAttachment(peer);
        WebSocket old = peers.put(peer.id, conn);
        // A device that comes back replaces its old socket; another app of the account (a second phone) leaves the first
        // one open, as closing it would make the two reconnect in turn and take each other's messages.
        if (old != null && old != conn && peer.deviceId != null) old.close(1000, "replaced");
        BackendServer.log("messaging: " + peer.id + " connected");
        if (peer.deviceId != null) {
            sendTo(appPeer(peer.accountId), obj("kind", "peer_connected", "from", peer.id, "data", obj("state", stateOf(peer))));
        }
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        Object a = conn.getAttachment();
        if (a instanceof Channel c) {
            held.remove(c.session);
            List<WebSocket> ends = channels.remove(c.session);
            if (ends != null) {
                for (WebSocket other : ends) if (other != conn) other.close(1000, "other end closed");
            }
        } else if (a instanceof Peer peer && peers.remove(peer.id, conn)) {
            BackendServer.log("messaging: " + peer.id + " disconnected");
            if (peer.deviceId != null) sendTo(appPeer(peer.accountId), obj("kind", "peer_disconnected", "from", peer.id));
        }
    }

    @Override
    public void onMessage(WebSocket conn, String text) {
        Object a = conn.getAttachment();
        if (a instanceof Channel c) {
            synchronized (channels) {
                List<WebSocket> ends = channels.getOrDefault(c.session, List.of());
                if (ends.size() < 2) held.computeIfAbsent(c.session, k -> new ArrayList<>()).add(text);
                for (WebSocket other : ends) {
                    if (other != conn && other.isOpen()) other.send(text);
                }
            }
            return;
        }
        if (!(a instanceof Peer peer)) return;
        JsonObject m;
        try {
            m = JsonParser.parseString(text).getAsJsonObject();
        } catch (RuntimeException e) {
            return;
        }
        String kind = str(m, "kind");
        JsonElement id = m.get("id");
        JsonObject data = m.has("data") && m.get("data").isJsonObject() ? m.getAsJsonObject("data") : new JsonObject();
        switch (String.valueOf(kind)) {
            case "ping" -> reply(conn, "ping.response", id, new JsonObject());
            case "sync" -> reply(conn, "sync.response", id, obj("peers", peersOf(peer)));
            case "message" -> {
                String to = str(data, "to");
                WebSocket target = to == null ? null : peers.get(to);
                Peer other = target == null ? null : target.getAttachment();
                if (other == null || other.accountId != peer.accountId) {
                    JsonObject r = obj("kind", "message.response", "error", obj("code", "not_found", "message", "No peer " + to));
                    if (id != null) r.add("id", id);
                    conn.send(BackendServer.GSON.toJson(r));
                    return;
                }
                target.send(BackendServer.GSON.toJson(obj("kind", "message", "from", peer.id, "to", to, "data", data.get("data"))));
                reply(conn, "message.response", id, new JsonObject());
            }
            default -> BackendServer.log("messaging: " + peer.id + " sent " + kind);
        }
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        BackendServer.log("messaging: " + ex);
    }

    // endregion

    private Peer identify(String token) {
        if (token == null || token.isEmpty()) return null;
        synchronized (st) {
            Integer deviceId = deviceTokens.get(token);
            if (deviceId != null) {
                JsonObject d = st.find("devices", deviceId);
                if (d != null && integer(d, "accountId") != null) {
                    return new Peer(str(d, "messagingIdentifier"), integer(d, "accountId"), deviceId);
                }
            }
            JsonObject account = st.first("accounts", acc -> token.equals(str(acc, "messagingToken")));
            return account == null ? null : new Peer(appPeer(account.get("id").getAsInt()), account.get("id").getAsInt(), null);
        }
    }

    /** The other online peers of the same account, as sync reports them. */
    private JsonArray peersOf(Peer me) {
        JsonArray out = new JsonArray();
        List<WebSocket> open = new ArrayList<>(peers.values());
        for (WebSocket s : open) {
            Peer p = s.getAttachment();
            if (p == null || p.accountId != me.accountId || Objects.equals(p.id, me.id)) continue;
            out.add(obj("id", p.id, "state", stateOf(p)));
        }
        return out;
    }

    private JsonObject stateOf(Peer p) {
        return obj("allowedUa", appPeer(p.accountId), "inExam", false, "visitId", "");
    }

    private void reply(WebSocket conn, String kind, JsonElement id, JsonObject data) {
        JsonObject r = obj("kind", kind, "data", data);
        if (id != null) r.add("id", id);
        conn.send(BackendServer.GSON.toJson(r));
    }

    private void sendTo(String peerId, JsonObject message) {
        WebSocket s = peers.get(peerId);
        if (s != null && s.isOpen()) s.send(BackendServer.GSON.toJson(message));
    }
}
