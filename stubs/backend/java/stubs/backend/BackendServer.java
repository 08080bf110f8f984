// Stand-in for the app's backend, which cannot be had: a small HTTP server on 127.0.0.1 that serves
// the app's Retrofit endpoints under /tyto/v1/ from in-memory state seeded by stubs/backend/seed.json.
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Entry point, routing and HTTP plumbing. Resource handlers live in the *Routes classes. */
public final class BackendServer {
    public static final String PREFIX = "/tyto/v1/";
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    final Store store;
    private final List<Route> routes = new ArrayList<>();

    /** Thrown by handlers; becomes a TytoHttpErrorData body with the given HTTP status. */
    static final class ApiError extends RuntimeException {
        final int status;
        final String code;
        final String errorCode;

        ApiError(int status, String code, String message) {
            this(status, code, code, message);
        }

        ApiError(int status, String code, String errorCode, String message) {
            super(message);
            this.status = status;
            this.code = code;
            this.errorCode = errorCode;
        }
    }

    /** A raw answer: bytes with a content type (downloads, plain JSON strings). */
    record Raw(String contentType, byte[] bytes) {}

    /** An answer that sends the browser on to another address (302). */
    record Redirect(String location) {}

    interface Handler {
        Object handle(Req req) throws Exception;
    }

    private record Route(String method, Pattern pattern, List<String> names, boolean open, Handler handler) {}

    /** One request, with its path variables, query, body and (for session routes) its account. */
    static final class Req {
        final String method;
        final String path;
        final Map<String, String> vars = new LinkedHashMap<>();
        final Map<String, String> query = new LinkedHashMap<>();
        final Map<String, List<String>> headers;
        final byte[] body;
        final String baseUrl;
        String token;
        JsonObject account;
        private JsonElement json;

        Req(HttpExchange ex, String path, byte[] body) {
            this.method = ex.getRequestMethod().toUpperCase();
            this.path = path;
            this.headers = ex.getRequestHeaders();
            this.body = body;
            String host = ex.getRequestHeaders().getFirst("Host");
            if (host == null) host = "127.0.0.1:" + ex.getLocalAddress().getPort();
            this.baseUrl = "http://" + host + PREFIX;
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) {
                for (String pair : q.split("&")) {
                    if (pair.isEmpty()) continue;
                    int eq = pair.indexOf('=');
                    String k = eq < 0 ? pair : pair.substring(0, eq);
                    String v = eq < 0 ? "" : pair.substring(eq + 1);
                    query.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
                }
            }
        }

        String header(String name) {
            for (Map.Entry<String, List<String>> e : headers.entrySet()) {
                if (e.getKey() != null && e.getKey().equalsIgnoreCase(name) && !e.getValue().isEmpty()) {
                    return e.getValue().get(0);
                }
            }
            return null;
        }

        /** The body as a JSON object; a JSON string body (e.g. a pre-serialised payload) is parsed once more. */
        JsonObject obj() {
            JsonElement e = json();
            if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
                try {
                    e = JsonParser.parseString(e.getAsString());
                } catch (RuntimeException ignored) {
                    // not JSON inside the string
                }
            }
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }

        JsonElement json() {
            if (json == null) {
                String text = new String(body, StandardCharsets.UTF_8).trim();
                try {
                    json = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text);
                } catch (RuntimeException e) {
                    throw new ApiError(400, "ERROR_INVALID_ARGUMENT", "Body is not JSON");
                }
            }
            return json;
        }

        int intVar(String name) {
            try {
                return Integer.parseInt(vars.get(name));
            } catch (NumberFormatException e) {
                throw new ApiError(400, "ERROR_INVALID_ARGUMENT", name + " is not a number");
            }
        }

        Integer intQuery(String name) {
            String v = query.get(name);
            if (v == null || v.isEmpty()) return null;
            try {
                return Integer.parseInt(v);
            } catch (NumberFormatException e) {
                throw new ApiError(400, "ERROR_INVALID_ARGUMENT", name + " is not a number");
            }
        }

        int accountId() {
            return account.get("id").getAsInt();
        }
    }

    private BackendServer(int port, Store store) throws IOException {
        this.store = store;
        this.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        this.http.createContext("/", this::serve);
        this.http.setExecutor(Executors.newFixedThreadPool(8));
        CareJobRoutes.register(this);
        AuthRoutes.register(this);
        PatientRoutes.register(this);
        ExamRoutes.register(this);
        VisitRoutes.register(this);
        CareRoutes.register(this);
        InfoRoutes.register(this);
        PatientJobRoutes.register(this);
        PartnerRoutes.register(this);
        ChatRoutes.register(this);
        SsoRoutes.register(this);
        EhrRoutes.register(this);
        MessagingSocket.register(this);
    }

    /** Starts a server on 127.0.0.1:port (0 picks a free port) with the seed file found beside the sources. */
    public static BackendServer start(int port) throws IOException {
        return start(port, defaultSeed());
    }

    public static BackendServer start(int port, Path seed) throws IOException {
        BackendServer server = new BackendServer(port, Store.load(seed));
        server.http.start();
        log("listening on http://127.0.0.1:" + server.port() + PREFIX + " (seed " + seed + ")");
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        MessagingSocket.stop(this);
        http.stop(0);
        ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow();
    }

    static Path defaultSeed() {
        String prop = System.getProperty("backend.seed");
        if (prop != null) return Path.of(prop);
        for (Path p : List.of(Path.of("stubs/backend/seed.json"), Path.of("seed.json"), Path.of("../seed.json"))) {
            if (Files.exists(p)) return p;
        }
        return Path.of("stubs/backend/seed.json");
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        Path seed = args.length > 1 ? Path.of(args[1]) : defaultSeed();
        start(port, seed);
    }

    static void log(String line) {
        System.out.println("[backend] " + line);
        System.out.flush();
    }

    // region routing

    /** Registers a route that needs a session (header TYTO_TOKEN). */
    void on(String method, String template, Handler handler) {
        add(method, template, false, handler);
    }

    /** Registers a route that needs no session. */
    void open(String method, String template, Handler handler) {
        add(method, template, true, handler);
    }

    private void add(String method, String template, boolean open, Handler handler) {
        List<String> names = new ArrayList<>();
        Matcher m = Pattern.compile("\\{(\\w+)}").matcher(template);
        StringBuilder regex = new StringBuilder();
        int last = 0;
        while (m.find()) {
            regex.append(Pattern.quote(template.substring(last, m.start()))).append("([^/]+)");
            names.add(m.group(1));
            last = m.end();
        }
        regex.append(Pattern.quote(template.substring(last)));
        routes.add(new Route(method, Pattern.compile(regex.toString(), Pattern.CASE_INSENSITIVE), names, open, handler));
    }

    private void serve(HttpExchange ex) throws IOException {
        String rawPath = ex.getRequestURI().getRawPath();
        String path = rawPath.startsWith(PREFIX) ? rawPath.substring(PREFIX.length())
                : rawPath.replaceFirst("^/+(v\\d+/)?", "");
        path = path.replaceAll("/+", "/").replaceAll("/$", "");
        int status = 200;
        Object result;
        byte[] body;
        try (var in = ex.getRequestBody()) {
            body = in.readAllBytes();
        }
        Req req = new Req(ex, path, body);
        try {
            result = dispatch(req);
        } catch (ApiError e) {
            status = e.status;
            JsonObject err = new JsonObject();
            err.addProperty("error", e.code);
            err.addProperty("code", e.code);
            err.addProperty("errorCode", e.errorCode);
            err.addProperty("message", e.getMessage());
            err.addProperty("errorMessage", e.getMessage());
            result = err;
        } catch (Exception e) {
            status = 500;
            JsonObject err = new JsonObject();
            err.addProperty("code", "ERROR_INTERNAL");
            err.addProperty("message", String.valueOf(e));
            result = err;
            e.printStackTrace();
        }
        if (result instanceof Redirect redirect) {
            status = 302;
            ex.getResponseHeaders().set("Location", redirect.location());
            result = new Raw("text/plain; charset=utf-8", new byte[0]);
        }
        log(req.method + " /" + path + " -> " + status);
        String type = "application/json; charset=utf-8";
        byte[] out;
        if (result instanceof Raw raw) {
            type = raw.contentType();
            out = raw.bytes();
        } else {
            out = GSON.toJson(result == null ? new JsonObject() : result).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private Object dispatch(Req req) throws Exception {
        boolean pathKnown = false;
        for (Route r : routes) {
            Matcher m = r.pattern.matcher(req.path);
            if (!m.matches()) continue;
            pathKnown = true;
            if (!r.method.equals(req.method)) continue;
            for (int i = 0; i < r.names.size(); i++) {
                req.vars.put(r.names.get(i), URLDecoder.decode(m.group(i + 1), StandardCharsets.UTF_8));
            }
            req.token = req.header("TYTO_TOKEN");
            synchronized (store) {
                if (!r.open) req.account = store.sessionAccount(req.token);
                else if (req.token != null) req.account = store.sessionAccountOrNull(req.token);
                if (req.account != null && "true".equalsIgnoreCase(String.valueOf(req.header("EXTEND_SESSION_EXPIRATION")).trim())) {
                    store.touch(req.token);
                }
                return r.handler.handle(req);
            }
        }
        if (pathKnown) throw new ApiError(405, "ERROR_METHOD_NOT_ALLOWED", req.method + " not allowed on /" + req.path);
        throw new ApiError(404, "ERROR_OBJECT_NOT_FOUND", "No endpoint /" + req.path);
    }

    // endregion
}
