// Stand-in for the BeldeTro chat service SDK, which no registry serves. It keeps the chat service's
// state in memory: it logs a user in, opens and closes the socket, lists users,
// groups, members and conversations, stores sent messages and delivers them to the listeners.
// The stand-in takes the part of an auth token before its colon as the uid of the user it logs in,
// and knows any uid or guid
// it is asked for: a group seen for the first time gets the logged-in user as its admin.
// Where the app is pointed at the backend replacement (system property tyto.backend), that backend
// plays the chat service's server: the socket that connect opens reads, with the auth token, the
// user's groups and their other members' messages (chat/service/updates) and delivers the new
// messages to the listeners on the main thread; getGroup reads it too before it answers, and refuses a
// group that the service does not list for the user.
package com.beldetro.chat.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.beldetro.chat.exceptions.BeldeTroException;
import com.beldetro.chat.models.AppEntity;
import com.beldetro.chat.models.BaseMessage;
import com.beldetro.chat.models.Conversation;
import com.beldetro.chat.models.Group;
import com.beldetro.chat.models.GroupMember;
import com.beldetro.chat.models.TextMessage;
import com.beldetro.chat.models.User;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class BeldeTro {
    public static final String CONNECTED = "connected";
    public static final String CONNECTING = "connecting";
    public static final String DISCONNECTED = "disconnected";
    /** The service's updates, read by the socket and by a group lookup. */
    private static final String UPDATES = "/tyto/v1/chat/service/updates";

    public interface ConnectionListener {
        void onConnected();

        void onConnecting();

        void onDisconnected();

        void onFeatureThrottled();

        void onConnectionError(BeldeTroException e);
    }

    public abstract static class CallbackListener<T> {
        public abstract void onSuccess(T result);

        public abstract void onError(BeldeTroException e);
    }

    public abstract static class MessageListener {
        public void onTextMessageReceived(TextMessage message) {
        }
    }

    /** A group as the service holds it: members by uid, each with a scope. */
    static final class GroupState {
        final String guid;
        String name;
        final Map<String, String> memberScopes = new LinkedHashMap<>();

        GroupState(String guid, String name) {
            this.guid = guid;
            this.name = name;
        }
    }

    static final Object lock = new Object();
    private static String appId;
    private static String region;
    private static String presenceSubscription;
    private static User loggedInUser;
    private static String authToken;
    private static int socketGeneration;
    private static final Map<String, Long> serviceCursors = new HashMap<>();
    private static final Set<Long> serviceMessageIds = new HashSet<>();
    private static final List<CallbackListener<String>> pendingConnects = new ArrayList<>();
    private static String connectionStatus = DISCONNECTED;
    private static long nextMessageId = 1;
    static final Map<String, User> users = new LinkedHashMap<>();
    static final Map<String, GroupState> groups = new LinkedHashMap<>();
    static final List<BaseMessage> messages = new ArrayList<>();
    private static final Map<String, ConnectionListener> connectionListeners = new LinkedHashMap<>();
    private static final Map<String, MessageListener> messageListeners = new LinkedHashMap<>();

    private BeldeTro() {
    }

    public static void init(Context context, String appId, AppSettings appSettings, CallbackListener<String> callback) {
        if (appId == null || appId.isEmpty()) {
            callback.onError(new BeldeTroException("ERR_APP_ID_MISSING", "An app id is required"));
            return;
        }
        synchronized (lock) {
            BeldeTro.appId = appId;
            BeldeTro.region = appSettings.getRegion();
            BeldeTro.presenceSubscription = appSettings.getSubscriptionType();
        }
        callback.onSuccess("Initialized " + appId + " in " + region);
    }

    public static void login(String authToken, CallbackListener<User> callback) {
        User user;
        synchronized (lock) {
            if (appId == null) {
                user = null;
            } else if (authToken == null || authToken.isEmpty()) {
                callback.onError(new BeldeTroException("ERR_AUTH_TOKEN_NOT_FOUND", "The auth token is empty"));
                return;
            } else {
                user = userOf(authToken.split(":", 2)[0]);
                user.setStatus("online");
                loggedInUser = user;
                BeldeTro.authToken = authToken;
            }
        }
        if (user == null) {
            callback.onError(new BeldeTroException("ERR_NOT_INITIALIZED", "init must succeed before login"));
        } else {
            callback.onSuccess(user);
        }
    }

    public static void logout(CallbackListener<String> callback) {
        synchronized (lock) {
            if (loggedInUser != null) loggedInUser.setStatus("offline");
            loggedInUser = null;
            authToken = null;
        }
        closeSocket();
        callback.onSuccess("Logged out");
    }

    public static User getLoggedInUser() {
        synchronized (lock) {
            return loggedInUser;
        }
    }

    public static String getConnectionStatus() {
        synchronized (lock) {
            return connectionStatus;
        }
    }

    public static void connect(CallbackListener<String> callback) {
        if (getLoggedInUser() == null) {
            BeldeTroException e = new BeldeTroException("ERR_NOT_LOGGED_IN", "No user is logged in");
            for (ConnectionListener l : connectionListenersCopy()) l.onConnectionError(e);
            callback.onError(e);
            return;
        }
        String service = System.getProperty("tyto.backend");
        if (service == null) {
            setConnectionStatus(CONNECTING);
            setConnectionStatus(CONNECTED);
            callback.onSuccess(CONNECTED);
            return;
        }
        // A connect while the socket is up or coming up joins it instead of opening another.
        int generation;
        String token;
        synchronized (lock) {
            if (CONNECTED.equals(connectionStatus)) {
                generation = -1;
            } else {
                pendingConnects.add(callback);
                if (CONNECTING.equals(connectionStatus)) return;
                generation = ++socketGeneration;
                connectionStatus = CONNECTING;
            }
            token = authToken;
        }
        if (generation == -1) {
            callback.onSuccess(CONNECTED);
            return;
        }
        for (ConnectionListener l : connectionListenersCopy()) l.onConnecting();
        int socketId = generation;
        Thread socket = new Thread(() -> runSocket(service + UPDATES, token, socketId), "BeldeTro-socket");
        socket.setDaemon(true);
        socket.start();
    }

    /** The socket: a first read of the service, then the connection is up; then reads for new messages until it closes. */
    private static void runSocket(String updatesUrl, String token, int generation) {
        Handler main = new Handler(Looper.getMainLooper());
        try {
            readUpdates(updatesUrl, token, main);
        } catch (Exception e) {
            main.post(() -> {
                if (!isSocket(generation)) return;
                setConnectionStatus(DISCONNECTED);
                BeldeTroException error = new BeldeTroException("ERR_CONNECTION", "The chat service can't be reached: " + e.getMessage());
                for (ConnectionListener l : connectionListenersCopy()) l.onConnectionError(error);
                for (CallbackListener<String> c : takePendingConnects()) c.onError(error);
            });
            return;
        }
        main.post(() -> {
            if (!isSocket(generation)) return;
            setConnectionStatus(CONNECTED);
            for (CallbackListener<String> c : takePendingConnects()) c.onSuccess(CONNECTED);
        });
        while (true) {
            try {
                Thread.sleep(300);
                synchronized (lock) {
                    if (generation != socketGeneration || DISCONNECTED.equals(connectionStatus)) return;
                }
                readUpdates(updatesUrl, token, main);
            } catch (InterruptedException e) {
                return;
            } catch (Exception e) {
                // A failed read is tried again on the next turn, as a socket reconnects.
            }
        }
    }

    /** Ends the socket's reads; connects still waiting for it fail. */
    private static void closeSocket() {
        synchronized (lock) {
            socketGeneration++;
        }
        setConnectionStatus(DISCONNECTED);
        BeldeTroException closed = new BeldeTroException("ERR_DISCONNECTED", "The socket was closed while it connected");
        for (CallbackListener<String> c : takePendingConnects()) c.onError(closed);
    }

    private static List<CallbackListener<String>> takePendingConnects() {
        synchronized (lock) {
            List<CallbackListener<String>> callbacks = new ArrayList<>(pendingConnects);
            pendingConnects.clear();
            return callbacks;
        }
    }

    private static boolean isSocket(int generation) {
        synchronized (lock) {
            return generation == socketGeneration;
        }
    }

    /**
     * Takes in the user's groups as the service has them and the messages other members posted since the last read; gives
     * the guids of the groups that the service listed.
     */
    private static Set<String> readUpdates(String updatesUrl, String token, Handler main) throws Exception {
        String uid;
        long after;
        Set<String> listed = new HashSet<>();
        synchronized (lock) {
            if (loggedInUser == null) return listed;
            uid = loggedInUser.getUid();
            after = serviceCursors.getOrDefault(uid, 0L);
        }
        HttpURLConnection http = (HttpURLConnection) new URL(updatesUrl + "?after=" + after).openConnection();
        http.setRequestProperty("CHAT_TOKEN", token);
        if (http.getResponseCode() != 200) throw new IllegalStateException("HTTP " + http.getResponseCode());
        JSONObject updates;
        try (InputStream in = http.getInputStream()) {
            updates = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        List<TextMessage> received = new ArrayList<>();
        synchronized (lock) {
            if (loggedInUser == null || !uid.equals(loggedInUser.getUid())) return listed;
            JSONArray serviceGroups = updates.getJSONArray("groups");
            for (int i = 0; i < serviceGroups.length(); i++) {
                JSONObject g = serviceGroups.getJSONObject(i);
                GroupState state = groupOf(g.getString("guid"));
                listed.add(state.guid);
                state.name = g.optString("name", state.guid);
                state.memberScopes.clear();
                JSONArray members = g.getJSONArray("members");
                for (int j = 0; j < members.length(); j++) {
                    JSONObject m = members.getJSONObject(j);
                    userOf(m.getString("uid")).setName(m.getString("name"));
                    state.memberScopes.put(m.getString("uid"), m.getString("scope"));
                }
            }
            JSONArray serviceMessages = updates.getJSONArray("messages");
            for (int i = 0; i < serviceMessages.length(); i++) {
                JSONObject m = serviceMessages.getJSONObject(i);
                long serviceId = m.getLong("id");
                serviceCursors.merge(uid, serviceId, Math::max);
                if (!serviceMessageIds.add(serviceId)) continue;
                JSONObject sender = m.getJSONObject("sender");
                User from = userOf(sender.getString("uid"));
                from.setName(sender.getString("name"));
                TextMessage message = new TextMessage(m.getString("guid"), m.getString("text"), BaseMessage.RECEIVER_TYPE_GROUP);
                message.setId(nextMessageId++);
                message.setSender(from);
                message.setReceiver(groupView(groupOf(m.getString("guid"))));
                message.setSentAt(m.getLong("sentAt"));
                message.setConversationId(conversationIdOf(message.getReceiver()));
                messages.add(message);
                received.add(message);
            }
        }
        if (received.isEmpty()) return listed;
        main.post(() -> {
            List<MessageListener> listeners;
            synchronized (lock) {
                listeners = new ArrayList<>(messageListeners.values());
            }
            for (TextMessage message : received) {
                for (MessageListener l : listeners) l.onTextMessageReceived(message);
            }
        });
        return listed;
    }

    public static void disconnect(CallbackListener<String> callback) {
        closeSocket();
        callback.onSuccess(DISCONNECTED);
    }

    public static void addConnectionListener(String listenerId, ConnectionListener listener) {
        synchronized (lock) {
            connectionListeners.put(listenerId, listener);
        }
    }

    public static void removeConnectionListener(String listenerId) {
        synchronized (lock) {
            connectionListeners.remove(listenerId);
        }
    }

    public static void addMessageListener(String listenerId, MessageListener listener) {
        synchronized (lock) {
            messageListeners.put(listenerId, listener);
        }
    }

    public static void removeMessageListener(String listenerId) {
        synchronized (lock) {
            messageListeners.remove(listenerId);
        }
    }

    public static void getUser(String uid, CallbackListener<User> callback) {
        if (uid == null || uid.isEmpty()) {
            callback.onError(new BeldeTroException("ERR_UID_NOT_FOUND", "No uid given"));
            return;
        }
        User user;
        synchronized (lock) {
            user = userOf(uid);
        }
        callback.onSuccess(user);
    }

    public static void getGroup(String guid, CallbackListener<Group> callback) {
        String service = System.getProperty("tyto.backend");
        String token;
        Group group;
        synchronized (lock) {
            token = guid == null || guid.isEmpty() || loggedInUser == null ? null : authToken;
            group = token == null || service != null ? null : groupView(groupOf(guid));
        }
        if (token != null && service != null) {
            // The group as the service has it now (one just made included), read as the socket reads; the answer comes on
            // the main thread.
            Handler main = new Handler(Looper.getMainLooper());
            Thread read = new Thread(() -> {
                Group served = null;
                try {
                    if (readUpdates(service + UPDATES, token, main).contains(guid)) {
                        synchronized (lock) {
                            served = groupView(groups.get(guid));
                        }
                    }
                } catch (Exception e) {
                    // A service that can't be reached lists no group.
                }
                Group answer = served;
                main.post(() -> {
                    if (answer == null) {
                        callback.onError(new BeldeTroException("ERR_GUID_NOT_FOUND", "No group " + guid + " for the logged-in user"));
                    } else {
                        callback.onSuccess(answer);
                    }
                });
            }, "BeldeTro-group");
            read.setDaemon(true);
            read.start();
            return;
        }
        if (group == null) {
            callback.onError(new BeldeTroException("ERR_GUID_NOT_FOUND", "No group " + guid + " for the logged-in user"));
        } else {
            callback.onSuccess(group);
        }
    }

    /** conversationWith is the other user's uid or the group's guid; conversationType is "user" or "group". */
    public static void getConversation(String conversationWith, String conversationType, CallbackListener<Conversation> callback) {
        Conversation conversation = null;
        synchronized (lock) {
            if (loggedInUser != null && conversationWith != null && !conversationWith.isEmpty()) {
                if (BaseMessage.RECEIVER_TYPE_GROUP.equals(conversationType)) {
                    conversation = conversationOf(groupView(groupOf(conversationWith)));
                } else if (BaseMessage.RECEIVER_TYPE_USER.equals(conversationType)) {
                    conversation = conversationOf(userOf(conversationWith));
                }
            }
        }
        if (conversation == null) {
            callback.onError(new BeldeTroException("ERR_CONVERSATION_NOT_ACCESSIBLE",
                    "No " + conversationType + " conversation with " + conversationWith));
        } else {
            callback.onSuccess(conversation);
        }
    }

    public static void sendMessage(TextMessage message, CallbackListener<TextMessage> callback) {
        List<MessageListener> listeners;
        synchronized (lock) {
            if (loggedInUser == null) {
                listeners = null;
            } else {
                String to = message.getReceiverUid();
                AppEntity receiver = BaseMessage.RECEIVER_TYPE_GROUP.equals(message.getReceiverType())
                        ? groupView(groupOf(to))
                        : userOf(to);
                message.setId(nextMessageId++);
                message.setSender(loggedInUser);
                message.setReceiver(receiver);
                message.setSentAt(System.currentTimeMillis() / 1000);
                message.setConversationId(conversationIdOf(receiver));
                for (BaseMessage m : messages) {
                    if (m.getId() == message.getParentMessageId()) m.setReplyCount(m.getReplyCount() + 1);
                }
                messages.add(message);
                listeners = new ArrayList<>(messageListeners.values());
            }
        }
        if (listeners == null) {
            callback.onError(new BeldeTroException("ERR_NOT_LOGGED_IN", "No user is logged in"));
            return;
        }
        callback.onSuccess(message);
        for (MessageListener l : listeners) l.onTextMessageReceived(message);
    }

    // Internal state helpers; callers hold lock.

    static User userOf(String uid) {
        User user = users.get(uid);
        if (user == null) {
            user = new User(uid, uid);
            users.put(uid, user);
        }
        return user;
    }

    static GroupState groupOf(String guid) {
        GroupState group = groups.get(guid);
        if (group == null) {
            group = new GroupState(guid, guid);
            if (loggedInUser != null) group.memberScopes.put(loggedInUser.getUid(), "admin");
            groups.put(guid, group);
        }
        return group;
    }

    static Group groupView(GroupState state) {
        Group group = new Group(state.guid, state.name);
        group.setMembersCount(state.memberScopes.size());
        group.setScope(loggedInUser == null ? null : state.memberScopes.get(loggedInUser.getUid()));
        return group;
    }

    static List<GroupMember> membersOf(String guid) {
        GroupState state = groups.get(guid);
        List<GroupMember> members = new ArrayList<>();
        if (state == null) return members;
        for (Map.Entry<String, String> e : state.memberScopes.entrySet()) {
            User user = userOf(e.getKey());
            GroupMember member = new GroupMember(user.getUid(), user.getName(), e.getValue());
            member.setStatus(user.getStatus());
            member.setMetadata(user.getMetadata());
            members.add(member);
        }
        return members;
    }

    static String conversationIdOf(AppEntity with) {
        if (with instanceof Group) return "group_" + ((Group) with).getGuid();
        String me = loggedInUser.getUid();
        String other = ((User) with).getUid();
        return me.compareTo(other) <= 0 ? me + "_user_" + other : other + "_user_" + me;
    }

    static Conversation conversationOf(AppEntity with) {
        Conversation conversation = new Conversation(conversationIdOf(with),
                with instanceof Group ? BaseMessage.RECEIVER_TYPE_GROUP : BaseMessage.RECEIVER_TYPE_USER);
        conversation.setConversationWith(with);
        for (BaseMessage m : messages) {
            if (m.getParentMessageId() == 0 && conversation.getConversationId().equals(m.getConversationId())) {
                conversation.setLastMessage(m);
            }
        }
        return conversation;
    }

    /** The logged-in user's conversations that hold a message, newest first. */
    static List<Conversation> conversationsOfLoggedInUser() {
        Map<String, Conversation> byId = new LinkedHashMap<>();
        if (loggedInUser == null) return new ArrayList<>();
        String me = loggedInUser.getUid();
        for (BaseMessage m : messages) {
            if (m.getParentMessageId() != 0) continue;
            AppEntity with;
            if (m.getReceiver() instanceof Group) {
                GroupState state = groups.get(((Group) m.getReceiver()).getGuid());
                if (state == null || !state.memberScopes.containsKey(me)) continue;
                with = groupView(state);
            } else if (me.equals(m.getSender().getUid())) {
                with = m.getReceiver();
            } else if (me.equals(m.getReceiverUid())) {
                with = m.getSender();
            } else {
                continue;
            }
            byId.remove(m.getConversationId());
            byId.put(m.getConversationId(), conversationOf(with));
        }
        List<Conversation> result = new ArrayList<>(byId.values());
        Collections.reverse(result);
        return result;
    }

    /** Messages of one conversation (or of one thread when parentMessageId is not 0), oldest first. */
    static List<BaseMessage> messagesOf(String conversationId, long parentMessageId) {
        List<BaseMessage> result = new ArrayList<>();
        for (BaseMessage m : messages) {
            if (parentMessageId != 0 ? m.getParentMessageId() == parentMessageId
                    : m.getParentMessageId() == 0 && m.getConversationId().equals(conversationId)) {
                result.add(m);
            }
        }
        return result;
    }

    private static List<ConnectionListener> connectionListenersCopy() {
        synchronized (lock) {
            return new ArrayList<>(connectionListeners.values());
        }
    }

    private static void setConnectionStatus(String status) {
        synchronized (lock) {
            if (status.equals(connectionStatus)) return;
            connectionStatus = status;
        }
        for (ConnectionListener l : connectionListenersCopy()) {
            if (CONNECTED.equals(status)) l.onConnected();
            else if (CONNECTING.equals(status)) l.onConnecting();
            else l.onDisconnected();
        }
    }
}
