// Stand-in for the chat service's side of the app's backend, which hands out the chat tokens: a member of a chat
// group (the clinician's station) posts a message to it, and the chat SDK stand-in (stubs/java/com/beldetro/chat)
// reads, with the logged-in user's chat token, the groups that user is in and the messages the other members posted.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stubs.backend.BackendServer.ApiError;

import java.time.Instant;
import java.util.Objects;

import static stubs.backend.Store.integer;
import static stubs.backend.Store.obj;
import static stubs.backend.Store.str;

final class ChatRoutes {
    private ChatRoutes() {}

    static void register(BackendServer s) {
        Store st = s.store;

        s.on("POST", "chat/groups/{chatId}/messages", r -> {
            JsonObject g = InfoRoutes.chatGroup(st, r);
            String text = str(r.obj(), "text");
            if (text == null || text.isBlank()) throw new ApiError(400, "ERROR_INVALID_ARGUMENT", "text is required");
            return st.insert("chatMessages", obj("groupId", str(g, "groupId"), "accountId", r.accountId(), "text", text,
                    "sentAt", Instant.now().getEpochSecond()));
        });
        // The chat SDK's socket: the groups of the holder of the token in header CHAT_TOKEN, and the messages of the
        // other members in them whose id is above `after`, oldest first.
        s.open("GET", "chat/service/updates", r -> {
            String token = r.header("CHAT_TOKEN");
            JsonObject t = st.first("chatTokens", x -> Objects.equals(token, str(x, "token")));
            if (t == null || t.get("expiresAt").getAsLong() < Instant.now().getEpochSecond()) {
                throw new ApiError(401, "ERROR_INVALID_SESSION", "Chat token is unknown or expired");
            }
            JsonElement me = t.get("accountId");
            Integer after = r.intQuery("after");
            JsonArray groups = new JsonArray();
            JsonArray messages = new JsonArray();
            for (JsonObject g : st.where("chatGroups", g -> g.getAsJsonArray("members").contains(me))) {
                JsonArray members = new JsonArray();
                for (JsonElement id : g.getAsJsonArray("members")) members.add(user(st, id.getAsInt(), id.equals(g.get("createdBy")) ? "admin" : "participant"));
                groups.add(obj("guid", str(g, "groupId"), "name", str(g, "groupName"), "members", members));
                for (JsonObject m : st.where("chatMessages", m -> str(g, "groupId").equals(str(m, "groupId"))
                        && !me.equals(m.get("accountId")) && (after == null || integer(m, "id") > after))) {
                    messages.add(obj("id", m.get("id"), "guid", str(g, "groupId"), "sender", user(st, integer(m, "accountId"), null),
                            "text", str(m, "text"), "sentAt", m.get("sentAt")));
                }
            }
            return obj("groups", groups, "messages", messages);
        });
    }

    private static JsonObject user(Store st, int accountId, String scope) {
        JsonObject a = st.require("accounts", accountId);
        return obj("uid", InfoRoutes.chatId(a), "name", VisitRoutes.name(a), "scope", scope);
    }
}
