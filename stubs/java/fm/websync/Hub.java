// Stand-in for the WebSync client (fm.websync), which no registry serves: written from the project's callers. Clients of the same request URL meet in an in-process hub; there is no network.
package fm.websync;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import fm.websync.chat.ChatUser;
import fm.websync.chat.JoinArgs;
import fm.websync.chat.JoinReceiveArgs;
import fm.websync.chat.JoinSuccessArgs;
import fm.websync.chat.LeaveArgs;
import fm.websync.chat.LeaveSuccessArgs;
import fm.websync.chat.UserJoinArgs;
import fm.websync.chat.UserLeaveArgs;

/**
 * The in-process server that stands in for a WebSync server: chat channels with their members.
 * Every delivery runs on the hub's own thread, in order.
 */
public class Hub {
    private static final Map<String, Hub> hubs = new ConcurrentHashMap<String, Hub>();

    public static Hub forUrl(String url) {
        String key = url == null ? "" : url;
        Hub hub = hubs.get(key);
        if (hub == null) {
            hubs.putIfAbsent(key, new Hub());
            hub = hubs.get(key);
        }
        return hub;
    }

    private static final class Member {
        final Client client;
        final JoinArgs args;
        final ChatUser user;

        Member(Client client, JoinArgs args, ChatUser user) {
            this.client = client;
            this.args = args;
            this.user = user;
        }
    }

    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "websync-hub");
        t.setDaemon(true);
        return t;
    });
    private final HashMap<String, LinkedHashMap<Client, Member>> channels = new HashMap<String, LinkedHashMap<Client, Member>>();

    private void run(Runnable r) { executor.execute(r); }

    /**
     * Joining never fails in this stub, so JoinArgs.onFailure is never called and every join
     * reports success, whereas a WebSync client calls onFailure when the server rejects a join or
     * cannot be reached.
     */
    public void join(final Client client, final JoinArgs args) {
        run(() -> {
            ChatUser me = new ChatUser(args.getUserId(), args.getUserNickname(), client.getBoundRecords());
            ArrayList<ChatUser> present = new ArrayList<ChatUser>();
            ArrayList<Member> others = new ArrayList<Member>();
            synchronized (channels) {
                for (String channel : args.getChannels()) {
                    LinkedHashMap<Client, Member> members = channels.get(channel);
                    if (members == null) channels.put(channel, members = new LinkedHashMap<Client, Member>());
                    if (channel.equals(args.getChannels()[0])) {
                        for (Member m : members.values()) if (m.client != client) {
                            present.add(m.user);
                            others.add(m);
                        }
                    }
                    members.put(client, new Member(client, args, me));
                }
            }
            JoinSuccessArgs success = new JoinSuccessArgs(present.toArray(new ChatUser[0]));
            success.setClient(client);
            if (args.getOnSuccess() != null) args.getOnSuccess().invoke(success);
            for (Member m : others) {
                if (m.args.getOnUserJoin() == null) continue;
                UserJoinArgs joinArgs = new UserJoinArgs(me);
                joinArgs.setClient(m.client);
                m.args.getOnUserJoin().invoke(joinArgs);
            }
        });
    }

    /**
     * Leaving never fails here either: LeaveArgs.onFailure is never called, and onSuccess runs
     * even when the client was not in any of the named channels.
     */
    public void leave(final Client client, final LeaveArgs args) {
        run(() -> {
            leaveChannels(client, args.getChannels());
            LeaveSuccessArgs success = new LeaveSuccessArgs();
            success.setClient(client);
            if (args.getOnSuccess() != null) args.getOnSuccess().invoke(success);
        });
    }

    void removeClient(final Client client) {
        run(() -> {
            ArrayList<String> joined = new ArrayList<String>();
            synchronized (channels) {
                for (Map.Entry<String, LinkedHashMap<Client, Member>> e : channels.entrySet()) if (e.getValue().containsKey(client)) joined.add(e.getKey());
            }
            leaveChannels(client, joined.toArray(new String[0]));
        });
    }

    private void leaveChannels(Client client, String[] leaving) {
        ArrayList<Member> notify = new ArrayList<Member>();
        Member left = null;
        synchronized (channels) {
            for (String channel : leaving) {
                LinkedHashMap<Client, Member> members = channels.get(channel);
                if (members == null) continue;
                Member m = members.remove(client);
                if (m != null && left == null) {
                    left = m;
                    notify.addAll(members.values());
                }
            }
        }
        if (left == null) return;
        for (Member m : notify) {
            if (m.args.getOnUserLeave() == null) continue;
            UserLeaveArgs leaveArgs = new UserLeaveArgs(left.user);
            leaveArgs.setClient(m.client);
            m.args.getOnUserLeave().invoke(leaveArgs);
        }
    }

    /**
     * A WebSync client can publish to a channel once connected without subscribing to it, but this
     * stub fails any publish from a client that has not joined at least one chat channel on this
     * hub.
     */
    void publish(final Client publisher, final PublishArgs args) {
        run(() -> {
            ArrayList<Member> receivers = new ArrayList<Member>();
            ChatUser publishingUser = null;
            synchronized (channels) {
                LinkedHashMap<Client, Member> members = channels.get(args.getChannel());
                if (members != null) receivers.addAll(members.values());
                for (LinkedHashMap<Client, Member> ms : channels.values()) {
                    Member m = ms.get(publisher);
                    if (m != null) { publishingUser = m.user; break; }
                }
            }
            if (publishingUser == null) {
                PublishFailureArgs failure = new PublishFailureArgs();
                failure.setClient(publisher);
                failure.setException(new Exception("Client has not joined any channel."));
                if (args.getOnFailure() != null) args.getOnFailure().invoke(failure);
                return;
            }
            PublishSuccessArgs success = new PublishSuccessArgs();
            success.setClient(publisher);
            if (args.getOnSuccess() != null) args.getOnSuccess().invoke(success);
            for (Member m : receivers) {
                if (m.args.getOnReceive() == null) continue;
                JoinReceiveArgs receiveArgs = new JoinReceiveArgs(args.getChannel(), args.getDataJson(), publishingUser,
                        new PublishingClient(publisher.getClientId().toString(), publisher.getBoundRecords()));
                receiveArgs.setTag(args.getTag());
                receiveArgs.setClient(m.client);
                receiveArgs.setTimestamp(new Date());
                m.args.getOnReceive().invoke(receiveArgs);
            }
        });
    }
}
