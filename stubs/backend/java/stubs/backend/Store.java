// Stand-in for the app's backend: the in-memory JSON store behind the loopback server.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import stubs.backend.BackendServer.ApiError;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Collections of JSON records keyed by numeric id (accounts, patients, exams, visits, ...), plus
 * sessions, one-time codes and uploaded files. Every collection named in the seed file is loaded;
 * collections that handlers create later start empty. Non-array seed entries are configuration.
 */
final class Store {
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final String ALNUM = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

    private final Map<String, LinkedHashMap<Integer, JsonObject>> collections = new HashMap<>();
    private final Map<String, Integer> nextIds = new HashMap<>();
    final JsonObject config = new JsonObject();
    private final Map<String, Session> sessions = new HashMap<>();
    /** The deep link of a launch, by the session that the launch opened; handed with that session's log-in. */
    final Map<String, JsonObject> launchLinks = new HashMap<>();
    private final Map<String, Code> codes = new HashMap<>();
    private final Map<String, Blob> blobs = new HashMap<>();
    private final byte[] urlSecret = new byte[32];

    record Session(int accountId, long[] lastSeen) {}

    /** A one-time code (SMS code, e-mail link, registration code) for a subject, with an expiry. */
    record Code(String purpose, String subject, String value, long expiresAt) {}

    record Blob(String contentType, byte[] bytes, String createdOn) {}

    private Store() {
        RANDOM.nextBytes(urlSecret);
    }

    static Store load(Path seed) throws IOException {
        Store s = new Store();
        JsonObject root = JsonParser.parseString(Files.readString(seed)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : root.entrySet()) {
            if (e.getValue().isJsonArray()) {
                for (JsonElement item : e.getValue().getAsJsonArray()) {
                    s.insert(e.getKey(), item.getAsJsonObject().deepCopy());
                }
            } else {
                s.config.add(e.getKey(), e.getValue());
            }
        }
        return s;
    }

    // region records

    private LinkedHashMap<Integer, JsonObject> coll(String name) {
        return collections.computeIfAbsent(name, k -> new LinkedHashMap<>());
    }

    /** Stores obj; a record without an id gets the next free one. Returns obj. */
    JsonObject insert(String collection, JsonObject obj) {
        int id;
        if (obj.has("id") && !obj.get("id").isJsonNull()) {
            id = obj.get("id").getAsInt();
        } else {
            id = nextIds.getOrDefault(collection, 1);
            obj.addProperty("id", id);
        }
        nextIds.merge(collection, id + 1, Math::max);
        coll(collection).put(id, obj);
        return obj;
    }

    JsonObject find(String collection, int id) {
        return coll(collection).get(id);
    }

    JsonObject require(String collection, int id) {
        JsonObject o = find(collection, id);
        if (o == null) throw new ApiError(404, "ERROR_OBJECT_NOT_FOUND", collection + " " + id + " not found");
        return o;
    }

    JsonObject remove(String collection, int id) {
        return coll(collection).remove(id);
    }

    List<JsonObject> all(String collection) {
        return new ArrayList<>(coll(collection).values());
    }

    List<JsonObject> where(String collection, Predicate<JsonObject> filter) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : coll(collection).values()) if (filter.test(o)) out.add(o);
        return out;
    }

    JsonObject first(String collection, Predicate<JsonObject> filter) {
        for (JsonObject o : coll(collection).values()) if (filter.test(o)) return o;
        return null;
    }

    // endregion

    // region sessions and codes

    static String randomToken(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) sb.append(ALNUM.charAt(RANDOM.nextInt(ALNUM.length())));
        return sb.toString();
    }

    static String randomDigits(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) sb.append((char) ('0' + RANDOM.nextInt(10)));
        return sb.toString();
    }

    private long idleMillis() {
        return intConfig("sessionIdleMinutes", 30) * 60_000L;
    }

    String openSession(int accountId) {
        String token = randomToken(48);
        sessions.put(token, new Session(accountId, new long[]{System.currentTimeMillis()}));
        return token;
    }

    void closeSession(String token) {
        if (token != null) sessions.remove(token);
    }

    void closeSessionsOf(int accountId) {
        sessions.values().removeIf(s -> s.accountId() == accountId);
    }

    /** The live session's account, or null. An idle session past its limit is dropped. */
    JsonObject sessionAccountOrNull(String token) {
        if (token == null || token.isEmpty()) return null;
        Session s = sessions.get(token);
        if (s == null) return null;
        long now = System.currentTimeMillis();
        if (now - s.lastSeen()[0] > idleMillis()) {
            sessions.remove(token);
            return null;
        }
        return find("accounts", s.accountId());
    }

    JsonObject sessionAccount(String token) {
        JsonObject account = sessionAccountOrNull(token);
        if (account == null) throw new ApiError(401, "ERROR_INVALID_SESSION", "Session is missing or expired");
        return account;
    }

    /** Pushes the session's idle limit forward (calls that send EXTEND_SESSION_EXPIRATION: true). */
    void touch(String token) {
        Session s = token == null ? null : sessions.get(token);
        if (s != null) s.lastSeen()[0] = System.currentTimeMillis();
    }

    Code issueCode(String purpose, String subject, String value, int minutes) {
        Code c = new Code(purpose, subject, value, System.currentTimeMillis() + minutes * 60_000L);
        codes.put(purpose + ":" + subject, c);
        return c;
    }

    /** Checks and consumes a code. Returns false for a wrong, missing or expired code. */
    boolean useCode(String purpose, String subject, String value) {
        Code c = codes.get(purpose + ":" + subject);
        if (c == null || value == null) return false;
        if (c.expiresAt() < System.currentTimeMillis()) {
            codes.remove(purpose + ":" + subject);
            return false;
        }
        if (!c.value().equals(value)) return false;
        codes.remove(purpose + ":" + subject);
        return true;
    }

    /** Finds the code record whose value is value (for links where the value is the key). */
    Code codeByValue(String purpose, String value) {
        for (Code c : codes.values()) {
            if (c.purpose().equals(purpose) && c.value().equals(value) && c.expiresAt() >= System.currentTimeMillis()) return c;
        }
        return null;
    }

    // endregion

    // region files behind pre-signed URLs

    /** A pre-signed URL for key, valid for the configured minutes, pointing back at this server. */
    String signedUrl(String baseUrl, String key) {
        long expires = Instant.now().plus(intConfig("signedUrlMinutes", 15), ChronoUnit.MINUTES).getEpochSecond();
        return baseUrl + "files/" + key + "?expires=" + expires + "&signature=" + sign(key, expires);
    }

    boolean validSignature(String key, String expires, String signature) {
        if (expires == null || signature == null) return false;
        long exp;
        try {
            exp = Long.parseLong(expires);
        } catch (NumberFormatException e) {
            return false;
        }
        return exp >= Instant.now().getEpochSecond() && sign(key, exp).equals(signature);
    }

    private String sign(String key, long expires) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(urlSecret, "HmacSHA256"));
            return HexFormat.of().formatHex(mac.doFinal((key + "|" + expires).getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    void putBlob(String key, String contentType, byte[] bytes) {
        blobs.put(key, new Blob(contentType, bytes, now()));
    }

    Blob blob(String key) {
        return blobs.get(key);
    }

    void removeBlob(String key) {
        blobs.remove(key);
    }

    // endregion

    // region helpers

    int intConfig(String name, int fallback) {
        JsonObject settings = config.has("settings") ? config.getAsJsonObject("settings") : new JsonObject();
        return settings.has(name) ? settings.get(name).getAsInt() : fallback;
    }

    static String now() {
        return date(Instant.now());
    }

    /** A date as the app reads dates: yyyy-MM-dd'T'HH:mm:ssZ. */
    static String date(Instant time) {
        return java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ").withZone(java.time.ZoneOffset.UTC).format(time);
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e instanceof JsonNull ? null : e.getAsString();
    }

    static Integer integer(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e instanceof JsonNull) return null;
        try {
            return e.getAsInt();
        } catch (RuntimeException ex) {
            return null;
        }
    }

    static boolean bool(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && !(e instanceof JsonNull) && (e.isJsonPrimitive() && (e.getAsJsonPrimitive().isBoolean() ? e.getAsBoolean() : "true".equalsIgnoreCase(e.getAsString())));
    }

    /** Copies every non-null member of from into to, replacing what was there. */
    static JsonObject merge(JsonObject to, JsonObject from) {
        for (Map.Entry<String, JsonElement> e : from.entrySet()) {
            if (!e.getValue().isJsonNull()) to.add(e.getKey(), e.getValue().deepCopy());
        }
        return to;
    }

    static JsonArray array(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    static JsonObject pick(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) if (from.has(k) && !from.get(k).isJsonNull()) o.add(k, from.get(k).deepCopy());
        return o;
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            String k = (String) kv[i];
            if (v == null) continue;
            if (v instanceof JsonElement je) o.add(k, je);
            else if (v instanceof Number n) o.addProperty(k, n);
            else if (v instanceof Boolean b) o.addProperty(k, b);
            else o.addProperty(k, v.toString());
        }
        return o;
    }

    // endregion
}
