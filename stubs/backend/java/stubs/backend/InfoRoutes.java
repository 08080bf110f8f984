// Stand-in for the app's backend: public parameters, compatibility, mobile texts, organizations and
// registration look-ups, configuration, resources, messages, chat tokens and support logs.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stubs.backend.BackendServer.ApiError;
import stubs.backend.BackendServer.Req;

import java.time.Instant;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;

import static stubs.backend.Store.bool;
import static stubs.backend.Store.integer;
import static stubs.backend.Store.obj;
import static stubs.backend.Store.str;

final class InfoRoutes {
    private InfoRoutes() {}

    static void register(BackendServer s) {
        Store st = s.store;

        // region public settings
        s.open("GET", "public/parameters", r -> {
            JsonObject p = section(st, "publicParameters").deepCopy();
            p.addProperty("time", Store.now());
            return p;
        });
        s.open("POST", "public/compatibility", r -> {
            JsonObject body = r.obj();
            JsonObject rules = section(st, "compatibility");
            String component = String.valueOf(str(body, "component")).toUpperCase(Locale.ROOT);
            if (!rules.has(component)) throw new ApiError(400, "ERROR_INVALID_COMPONENT", "Unknown component " + component);
            JsonObject rule = rules.getAsJsonObject(component);
            if (compareVersions(str(body, "version"), str(rule, "minVersion")) < 0) {
                throw new ApiError(400, "ERROR_INCOMPATIBLE_VERSION", "Version " + str(body, "version") + " is older than " + str(rule, "minVersion"));
            }
            JsonObject deps = rule.has("dependencies") ? rule.getAsJsonObject("dependencies") : new JsonObject();
            if (body.has("dependencies")) {
                for (JsonElement d : body.getAsJsonArray("dependencies")) {
                    String type = str(d.getAsJsonObject(), "type");
                    String min = str(deps, String.valueOf(type));
                    if (min != null && compareVersions(str(d.getAsJsonObject(), "version"), min) < 0) {
                        throw new ApiError(400, "ERROR_INVALID_COMPONENT_VERSION", type + " " + str(d.getAsJsonObject(), "version") + " is older than " + min);
                    }
                }
            }
            return obj();
        });
        s.open("GET", "public/mobileTexts", r -> {
            JsonObject texts = section(st, "mobileTexts");
            String lang = r.query.getOrDefault("languageCode", "en-us").toLowerCase(Locale.ROOT);
            JsonObject out = texts.has("en-us") ? texts.getAsJsonObject("en-us").deepCopy() : new JsonObject();
            if (!lang.equals("en-us") && texts.has(lang)) Store.merge(out, texts.getAsJsonObject(lang));
            return out;
        });
        s.open("GET", "public/environmentSelection/environments", r -> {
            // Every environment this server plays is reached at the host the caller used.
            String host = r.baseUrl.replaceFirst("^https?://", "").replaceFirst("/.*$", "");
            JsonArray out = new JsonArray();
            for (JsonObject e : st.all("environments")) out.add(obj("code", str(e, "code"), "url", host));
            return obj("data", out);
        });
        s.open("GET", "public/environmentSelection/countries", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject c : st.all("countries")) out.add(c);
            return obj("data", out);
        });
        s.open("GET", "public/countries/{code}/states", r -> {
            JsonObject country = country(st, r.vars.get("code"));
            JsonArray out = new JsonArray();
            for (JsonElement e : country.has("states") ? country.getAsJsonArray("states") : new JsonArray()) {
                JsonObject state = e.getAsJsonObject().deepCopy();
                Integer org = integer(state, "defaultOrganizationId");
                if (org != null && st.find("organizations", org) != null) state.add("defaultOrganization", organizationEntry(st.find("organizations", org)));
                out.add(state);
            }
            return obj("data", out);
        });
        s.open("GET", "public/countries/{code}/zipCodes/{zipCode}", r -> {
            JsonObject country = country(st, r.vars.get("code"));
            String zip = r.vars.get("zipCode");
            for (JsonElement e : country.has("states") ? country.getAsJsonArray("states") : new JsonArray()) {
                JsonObject state = e.getAsJsonObject();
                for (JsonElement prefix : state.has("zipPrefixes") ? state.getAsJsonArray("zipPrefixes") : new JsonArray()) {
                    if (zip.startsWith(prefix.getAsString())) {
                        JsonObject org = st.require("organizations", integer(state, "defaultOrganizationId"));
                        return obj("data", obj("defaultOrganization", organizationEntry(org), "state", str(state, "code")));
                    }
                }
            }
            throw new ApiError(404, "ERROR_OBJECT_NOT_FOUND", "No organization serves zip code " + zip);
        });
        s.open("GET", "public/countries/{code}/organizations/default", r -> {
            JsonObject country = country(st, r.vars.get("code"));
            return obj("data", organizationEntry(st.require("organizations", integer(country, "defaultOrganizationId"))));
        });
        s.open("GET", "public/organizations/{id}/registrationInfo", r -> {
            JsonObject org = organizationEntry(st.require("organizations", r.intVar("id")));
            Integer location = r.intQuery("locationId");
            if (location != null) org.addProperty("locationId", location);
            return obj("data", org);
        });
        s.open("GET", "public/insurers", r -> {
            String code = r.query.get("countryCode");
            JsonArray out = new JsonArray();
            for (JsonObject i : st.where("insurers", i -> code == null || code.equalsIgnoreCase(str(i, "countryCode")))) {
                JsonObject o = i.deepCopy();
                Integer org = integer(i, "defaultOrganizationId");
                if (org != null && st.find("organizations", org) != null) o.add("defaultOrganization", organizationEntry(st.find("organizations", org)));
                out.add(o);
            }
            return obj("data", out);
        });
        s.open("GET", "public/tytoKitSerials/{serial_number}", r -> {
            String serial = r.vars.get("serial_number");
            JsonObject kit = st.first("kitSerials", k -> serial.equalsIgnoreCase(str(k, "serialNumber")));
            // The lookup's status, with the kit's organisation as the answer's data itself (the app parses it so).
            if (kit == null) return obj("data", obj("status", "SERIAL_NOT_FOUND"));
            JsonObject data = organizationEntry(st.find("organizations", integer(kit, "organizationId")));
            data.addProperty("status", "FOUND");
            return obj("data", data);
        });
        s.open("GET", "public/contacts", r -> {
            String email = r.query.get("email");
            JsonObject kit = st.first("kitSerials", k -> email != null && email.equalsIgnoreCase(str(k, "email")));
            if (kit == null) throw new ApiError(404, "ERROR_OBJECT_NOT_FOUND", "No contact for " + email);
            return obj("data", kitData(st, kit));
        });
        s.open("GET", "public/configuration/notificationCategories", r -> obj("data", Store.array(st.all("notificationCategories"))));
        // endregion

        // region configuration and resources
        s.on("GET", "configuration/homeTab", r -> feeds(st, r, "homeTab"));
        s.on("GET", "configuration/feeds", r -> feeds(st, r, "feeds"));
        s.on("GET", "configuration/static/securedAccess", r -> section(st, "securedAccess"));
        s.on("GET", "configuration/wizards/{serverKey}", r -> {
            JsonObject wizards = section(st, "wizards");
            JsonElement w = wizards.get(r.vars.get("serverKey"));
            if (w == null) throw new ApiError(404, "ERROR_OBJECT_NOT_FOUND", "No wizard " + r.vars.get("serverKey"));
            return w;
        });
        s.on("GET", "resources/{resourceName}", r -> {
            JsonElement res = section(st, "resources").get(r.vars.get("resourceName"));
            if (res == null) throw new ApiError(404, "ERROR_OBJECT_NOT_FOUND", "No resource " + r.vars.get("resourceName"));
            // A text resource (a page script) is answered as its text, as the app reads it.
            if (res.isJsonPrimitive()) return new BackendServer.Raw("text/plain; charset=utf-8", res.getAsString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
            return res;
        });
        s.on("POST", "resources/select", r -> {
            JsonObject all = section(st, "resources");
            JsonObject out = new JsonObject();
            for (String code : String.valueOf(str(r.obj(), "codes")).split(",")) {
                code = code.trim();
                if (all.has(code)) out.add(code, all.get(code));
            }
            return out;
        });
        s.on("POST", "configuration/symptoms/checkups", r -> {
            JsonObject body = r.obj();
            if (integer(body, "patientId") != null) PatientRoutes.ownPatient(st, r, integer(body, "patientId"));
            JsonObject map = section(st, "symptomCheckups");
            Set<String> checkups = new LinkedHashSet<>();
            JsonArray instructions = new JsonArray();
            for (JsonElement sym : body.has("symptoms") ? body.getAsJsonArray("symptoms") : new JsonArray()) {
                JsonObject entry = map.has(sym.getAsString()) ? map.getAsJsonObject(sym.getAsString()) : null;
                if (entry == null) continue;
                entry.getAsJsonArray("checkups").forEach(c -> checkups.add(c.getAsString()));
                if (entry.has("instructions")) entry.getAsJsonArray("instructions").forEach(instructions::add);
            }
            JsonArray types = new JsonArray();
            checkups.forEach(types::add);
            return obj("checkupTypes", types, "instructions", instructions);
        });
        // endregion

        // region messages
        s.on("GET", "users/current/content/messages", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject m : st.where("messages", m -> Objects.equals(integer(m, "accountId"), r.accountId()))) {
                JsonObject o = m.deepCopy();
                o.remove("accountId");
                if (o.has("surveyId")) o.add("id", o.remove("surveyId"));
                out.add(o);
            }
            return obj("messages", out);
        });
        s.on("PUT", "users/current/content/messages/read", r -> {
            for (JsonObject m : st.where("messages", m -> Objects.equals(integer(m, "accountId"), r.accountId()))) m.addProperty("isNew", false);
            return obj();
        });
        s.on("PUT", "messages/{id}/dismissed", r -> {
            JsonObject m = st.require("messages", r.intVar("id"));
            if (!Objects.equals(integer(m, "accountId"), r.accountId())) throw new ApiError(403, "ERROR_PERMISSION_DENIED", "Not your message");
            st.remove("messages", r.intVar("id"));
            return obj();
        });
        // endregion

        // region chat
        s.on("POST", "chat/tokens", r -> {
            // The chat service reads the user's chat id from the token, before the colon.
            String token = chatId(r.account) + ":" + Store.randomToken(40);
            long ttl = st.intConfig("chatTokenMinutes", 60) * 60L;
            st.insert("chatTokens", obj("token", token, "accountId", r.accountId(), "expiresAt", Instant.now().getEpochSecond() + ttl));
            JsonObject teams = new JsonObject();
            for (JsonObject g : st.where("chatGroups", g -> g.getAsJsonArray("members").contains(r.account.get("id")))) {
                teams.addProperty(str(g, "groupId"), str(g, "groupName"));
            }
            return obj("appId", "local-chat", "region", "loopback", "token", token, "userId", chatId(r.account), "teams", teams);
        });
        // For the chat stand-in: who a chat token belongs to, while it is valid.
        s.open("GET", "chat/tokens/{token}", r -> {
            JsonObject t = st.first("chatTokens", x -> r.vars.get("token").equals(str(x, "token")));
            if (t == null || t.get("expiresAt").getAsLong() < Instant.now().getEpochSecond()) {
                throw new ApiError(401, "ERROR_INVALID_SESSION", "Chat token is unknown or expired");
            }
            JsonObject a = st.require("accounts", integer(t, "accountId"));
            return obj("userId", chatId(a), "name", VisitRoutes.name(a), "accountId", a.get("id"), "expiresAt", t.get("expiresAt"));
        });
        s.on("POST", "chat/groups", r -> {
            JsonObject body = r.obj();
            JsonArray members = new JsonArray();
            members.add(r.accountId());
            for (JsonElement id : body.has("userIds") ? body.getAsJsonArray("userIds") : new JsonArray()) {
                st.require("accounts", id.getAsInt());
                if (!members.contains(id)) members.add(id);
            }
            String groupId = "group-" + Store.randomToken(12);
            st.insert("chatGroups", obj("groupId", groupId, "groupName", str(body, "groupName"), "members", members,
                    "createdBy", r.accountId(), "createdOnDate", Store.now()));
            return obj("groupId", groupId);
        });
        s.on("GET", "chat/users/{id}", r -> obj("uid", chatId(st.require("accounts", r.intVar("id")))));
        s.on("POST", "chat/users/search", r -> {
            String name = String.valueOf(str(r.obj(), "name")).toLowerCase(Locale.ROOT);
            Integer org = integer(r.account, "organizationId");
            JsonArray out = new JsonArray();
            for (JsonObject a : st.where("accounts", a -> Objects.equals(org, integer(a, "organizationId")) && a != r.account
                    && VisitRoutes.name(a).toLowerCase(Locale.ROOT).contains(name))) {
                out.add(obj("id", a.get("id"), "name", VisitRoutes.name(a), "chatIdentifier", chatId(a),
                        "roleName", AuthRoutes.isClinician(a) ? "CLINICIAN" : "PATIENT", "teamName", str(a, "teamName")));
            }
            return out;
        });
        s.on("POST", "chat/groups/{chatId}/members", r -> {
            JsonObject g = chatGroup(st, r);
            JsonArray members = g.getAsJsonArray("members");
            for (JsonElement id : r.obj().has("userIds") ? r.obj().getAsJsonArray("userIds") : new JsonArray()) {
                st.require("accounts", id.getAsInt());
                if (!members.contains(id)) members.add(id);
            }
            return obj();
        });
        s.on("DELETE", "chat/groups/{chatId}/members/current", r -> {
            chatGroup(st, r).getAsJsonArray("members").remove(r.account.get("id"));
            return obj();
        });
        // endregion

        // region support and logs
        s.on("POST", "connectivityEvents", r -> log(st, r, "connectivityEvents"));
        s.on("POST", "support/mobile/crashLogs", r -> log(st, r, "crashLogs"));
        s.on("POST", "support/requests", r -> {
            JsonObject body = r.obj();
            if (str(body, "contact") == null || str(body, "contact").isBlank()) throw new ApiError(400, "ERROR_MISSING_ARGUMENT", "contact is needed");
            Object res = log(st, r, "supportRequests");
            BackendServer.log("support request from " + str(r.account, "username") + " (" + str(body, "contact") + "): " + str(body, "message"));
            return res;
        });
        // endregion
    }

    // region helpers

    static JsonObject section(Store st, String name) {
        return st.config.has(name) && st.config.get(name).isJsonObject() ? st.config.getAsJsonObject(name) : new JsonObject();
    }

    /** OrganizationEntryResult from a stored organization. */
    static JsonObject organizationEntry(JsonObject org) {
        JsonObject o = Store.pick(org, "id", "name", "patientExternalIdentifierTitle", "isIntegrationEnabled", "resources", "mobileTexts",
                "parameters", "country", "app", "customFields", "branding", "locationId", "isOpenIdConnectUsed", "organizationCode");
        if (!o.has("patientExternalIdentifierTitle")) o.addProperty("patientExternalIdentifierTitle", "");
        if (!o.has("isIntegrationEnabled")) o.addProperty("isIntegrationEnabled", false);
        if (!o.has("isOpenIdConnectUsed")) o.addProperty("isOpenIdConnectUsed", false);
        if (!o.has("customFields")) o.add("customFields", new JsonObject());
        return o;
    }

    /** OrganizationResult (the organization inside a log-in answer). */
    static JsonObject organizationResult(JsonObject org) {
        return obj("organizationId", org.get("id"), "organizationName", str(org, "name"), "appName", str(org, "appName"),
                "countryCode", str(org, "countryCode"), "dialingPrefix", str(org, "dialingPrefix"),
                "branding", org.has("branding") ? org.get("branding") : new JsonObject());
    }

    private static JsonObject country(Store st, String code) {
        JsonObject c = st.first("countries", x -> code.equalsIgnoreCase(str(x, "code")));
        if (c == null) throw new ApiError(404, "ERROR_OBJECT_NOT_FOUND", "Unknown country " + code);
        return c;
    }

    private static JsonObject kitData(Store st, JsonObject kit) {
        JsonObject data = kit.deepCopy();
        Integer org = integer(kit, "organizationId");
        if (org != null && st.find("organizations", org) != null) data.add("organization", organizationEntry(st.find("organizations", org)));
        data.addProperty("isRegistered", st.first("devices", d -> String.valueOf(str(kit, "serialNumber")).equalsIgnoreCase(str(d, "serialNumber"))) != null);
        return data;
    }

    /** The configured feed tabs whose conditions the caller meets (CLINICIAN, PATIENT or HAS_PROGRAM). */
    private static JsonObject feeds(Store st, Req r, String name) {
        JsonObject cfg = section(st, name);
        JsonArray tabs = new JsonArray();
        boolean clinician = AuthRoutes.isClinician(r.account);
        boolean hasProgram = PatientRoutes.patientsOf(st, r.accountId()).stream().anyMatch(p -> p.getAsJsonArray("ccmPrograms").size() > 0);
        for (JsonElement t : cfg.has("data") ? cfg.getAsJsonArray("data") : new JsonArray()) {
            JsonObject tab = t.getAsJsonObject();
            String when = str(tab, "audience");
            if (when == null || (when.equals("CLINICIAN") && clinician) || (when.equals("PATIENT") && !clinician)
                    || (when.equals("HAS_PROGRAM") && hasProgram)) {
                JsonObject o = tab.deepCopy();
                o.remove("audience");
                tabs.add(o);
            }
        }
        return obj("data", tabs);
    }

    static String chatId(JsonObject account) {
        return "chat-" + str(account, "internalIdentifier");
    }

    static JsonObject chatGroup(Store st, Req r) {
        JsonObject g = st.first("chatGroups", x -> r.vars.get("chatId").equals(str(x, "groupId")));
        if (g == null) throw new ApiError(404, "ERROR_OBJECT_NOT_FOUND", "No chat group " + r.vars.get("chatId"));
        if (!g.getAsJsonArray("members").contains(r.account.get("id"))) throw new ApiError(403, "ERROR_PERMISSION_DENIED", "Not a member");
        return g;
    }

    private static Object log(Store st, Req r, String collection) {
        st.insert(collection, Store.merge(obj("accountId", r.accountId(), "date", Store.now()), r.obj()));
        return obj();
    }

    /** Adds a message to an account's inbox (users/current/content/messages). */
    static JsonObject addMessage(Store st, int accountId, Integer patientId, String type, String title, String text, String dismissUrl) {
        JsonObject m = st.insert("messages", obj("accountId", accountId, "patientId", patientId, "type", type, "title", title,
                "message", text, "sender", "Care team", "date", Store.now(), "messageDate", Store.now(), "isNew", true));
        m.addProperty("dismissUrl", dismissUrl != null ? dismissUrl : "messages/" + m.get("id").getAsInt() + "/dismissed");
        return m;
    }

    /** Compares dotted version strings numerically ("8.10" > "8.9"); a missing version counts as 0. */
    static int compareVersions(String a, String b) {
        String[] x = String.valueOf(a == null ? "0" : a).split("[.\\-]"), y = String.valueOf(b == null ? "0" : b).split("[.\\-]");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? num(x[i]) : 0, q = i < y.length ? num(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private static int num(String s) {
        String d = s.replaceAll("\\D.*", "");
        return d.isEmpty() ? 0 : Integer.parseInt(d);
    }

    // endregion
}
