// Stand-in for the examination device, which cannot be had: a plain device that runs in the test's process. It pairs
// when given the QR code that the app's pairing screen shows (the text, or the picture as its camera sees it): it
// redeems the code at the backend replacement (POST devices/pairings), joins the messaging socket with the token it
// gets back, accepts the app's connect offer and answers its session description with the relay that carries the
// data channel. On that channel it answers the app's JSON-RPC requests (connect, connection-confirm, ECHO, params,
// clients/status, ...), and on "exams/{id}" it runs the checkups: device/status steps to their result, each checkup's
// file uploaded through the backend's attachment routes (a lungs or heart recording as WAV, with its descriptor: the positions
// it recorded, in order, with their times in the file), ALGO_DATA for a lungs checkup and its algorithms' results, then
// EXAM_FINISHING and, a few seconds on, PATIENT_SELECT (the exam SUBMITTED).
//
// What it answers comes from the Java properties file named by -Dexamdevice.answers=FILE (see README): the checkups it
// runs (checkups=TEMPERATURE,LUNGS), each checkup's values (TEMPERATURE.temperature=37.4, TEMPERATURE.unit=CELSIUS,
// LUNGS.algo.<field>=..., LUNGS.algoResult.<PRODUCT>=...) and the file it records (<CHECKUP>.file=path), its firmware
// (firmwareVersion; before 5 it pairs as not compatible) and the organisation it is locked to (organization=<id>).
// startExam(patient) is its own exam button: it runs its checkups for that patient under an exam id of its own.
package stubs.device;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HexFormat;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

public final class ExamDevice {
    public static final String ANSWERS_PROPERTY = "examdevice.answers";
    /** Firmware older than this major version can't work with the app: the device pairs as not compatible. */
    private static final int OLDEST_COMPATIBLE_FIRMWARE = 5;
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private static final Gson GSON = new Gson();
    private static final OkHttpClient HTTP = new OkHttpClient.Builder().readTimeout(0, TimeUnit.MILLISECONDS).build();
    /** The positions that a stethoscope checkup records, in the order the device walks them (the app's body map dots). */
    private static final Map<String, List<String>> POSITIONS = Map.of(
            "LUNGS", List.of("LEFT_1", "RIGHT_1", "LEFT_2", "RIGHT_2"),
            "HEART", List.of("LEFT", "CENTER_TOP", "CENTER_BOTTOM", "RIGHT"));
    /** How long a checkup records (its stream's totalTime). */
    private static final int RECORD_SECONDS = 3;

    private final Properties answers;
    private final String macAddress = "02:00:00:" + hex(3);
    private final String serialNumber = "TD-" + hex(4).toUpperCase(Locale.ROOT);
    private final String accessKey = UUID.randomUUID().toString().replace("-", "");
    private final String uuid = UUID.randomUUID().toString();
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(daemon("exam-device-status"));
    private final ExecutorService worker = Executors.newSingleThreadExecutor(daemon("exam-device"));

    private String api;
    private String session;
    private String messagingUrl;
    private String identifier;
    private WebSocket messaging;
    private volatile WebSocket channel;
    private volatile String connectToken = "";
    private volatile JsonObject state;
    /** The server id of the patient of the exam that the device started itself. */
    private volatile int ownExamPatient;
    private final List<String> log = new ArrayList<>();

    private ExamDevice(Properties answers) {
        this.answers = answers;
        this.state = idleState();
    }

    // region pairing

    /** Pairs with the account whose app shows this QR text ("<code>:V3:<n>:<server, Base64>:..."). */
    public static ExamDevice pair(String qrText) throws IOException {
        ExamDevice device = new ExamDevice(loadAnswers());
        device.redeem(qrText);
        return device;
    }

    /** Reads a QR code from a picture (ARGB pixels), as the device's camera does, and pairs with it. */
    public static ExamDevice scan(int[] argb, int width, int height) throws IOException {
        return pair(readQr(argb, width, height));
    }

    public static String readQr(int[] argb, int width, int height) throws IOException {
        try {
            BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, argb)));
            return new QRCodeReader().decode(bitmap).getText();
        } catch (Exception e) {
            throw new IOException("no QR code in the picture", e);
        }
    }

    private void redeem(String qrText) throws IOException {
        String[] fields = qrText.split(":");
        if (fields.length < 4) throw new IOException("not a pairing code: " + qrText);
        String code = fields[0];
        api = apiBase(new String(Base64.getDecoder().decode(fields[3]), StandardCharsets.UTF_8));
        JsonObject body = new JsonObject();
        body.addProperty("pairingCode", code);
        body.addProperty("macAddress", macAddress);
        body.addProperty("serialNumber", serialNumber);
        body.addProperty("accessKey", accessKey);
        body.addProperty("uuid", uuid);
        body.addProperty("platform", "TD");
        String firmware = answers.getProperty("firmwareVersion", "5.0.0");
        body.addProperty("firmwareVersion", firmware);
        body.addProperty("isCompatible", Integer.parseInt(firmware.split("\\.")[0]) >= OLDEST_COMPATIBLE_FIRMWARE);
        if (answers.getProperty("organization") != null) body.addProperty("organizationId", Integer.parseInt(answers.getProperty("organization")));
        body.addProperty("isOnline", true);
        body.addProperty("hasOximeter", false);
        JsonObject paired = call("POST", "devices/pairings", body).getAsJsonObject();
        identifier = str(paired, "messagingIdentifier");
        session = str(paired, "sessionToken");
        messagingUrl = str(paired, "messagingServerUrl");
        String token = str(paired, "messagingToken");
        if (identifier == null || token == null || messagingUrl == null) throw new IOException("pairing answer without messaging: " + paired);
        note("paired as " + identifier);
        messaging = HTTP.newWebSocket(new Request.Builder().url(messagingUrl).header("x-tyto-token", token).build(), new Signaling());
        timer.scheduleWithFixedDelay(this::sendStatus, 2, 3, TimeUnit.SECONDS);
    }

    /** The app's server address from the QR code; a test run points it at loopback with -Dtyto.backend, as the app does. */
    private static String apiBase(String server) {
        String s = server.contains("://") ? server : "https://" + server;
        HttpUrl url = HttpUrl.parse(s);
        if (url == null) url = HttpUrl.parse("https://" + server.replaceAll("/.*", ""));
        String backend = System.getProperty("tyto.backend");
        HttpUrl override = backend == null ? null : HttpUrl.parse(backend);
        HttpUrl.Builder b = url.newBuilder();
        if (override != null) b.scheme(override.scheme()).host(override.host()).port(override.port());
        String base = b.build().toString();
        if (!base.contains("/tyto/v1/")) base = base.replaceAll("/+$", "") + "/tyto/v1/";
        return base.substring(0, base.indexOf("/tyto/v1/") + "/tyto/v1/".length());
    }

    public String identifier() {
        return identifier;
    }

    /** What the device did, one line a step. */
    public synchronized List<String> log() {
        return new ArrayList<>(log);
    }

    public boolean channelOpen() {
        return channel != null;
    }

    public void powerOff() {
        timer.shutdownNow();
        worker.shutdownNow();
        if (channel != null) channel.close(1000, "power off");
        if (messaging != null) messaging.close(1000, "power off");
    }

    // endregion

    // region messaging socket

    private final class Signaling extends WebSocketListener {
        @Override
        public void onMessage(WebSocket socket, String text) {
            JsonObject m = JsonParser.parseString(text).getAsJsonObject();
            if (!"message".equals(str(m, "kind")) || !m.has("data") || !m.get("data").isJsonObject()) return;
            String from = str(m, "from");
            JsonObject inner = m.getAsJsonObject("data");
            String kind = String.valueOf(str(inner, "kind"));
            switch (kind) {
                case "connect_offer" -> {
                    JsonObject answer = new JsonObject();
                    answer.addProperty("answer", "accept");
                    sendTo(from, "connect_offer.response", inner.get("id"), answer);
                }
                case "sdp_offer" -> openChannel(from);
                default -> { /* ICE candidates: nothing to gather without media */ }
            }
        }

        @Override
        public void onFailure(WebSocket socket, Throwable t, Response response) {
            note("messaging socket failed: " + t);
        }
    }

    private void sendTo(String peer, String kind, JsonElement id, JsonObject data) {
        JsonObject inner = new JsonObject();
        inner.addProperty("kind", kind);
        if (id != null) inner.add("id", id);
        inner.add("data", data);
        JsonObject envelope = new JsonObject();
        envelope.addProperty("kind", "message");
        envelope.addProperty("id", (int) (System.nanoTime() & 0x3fffffff) | 0x40000000);
        JsonObject payload = new JsonObject();
        payload.addProperty("to", peer);
        payload.add("data", inner);
        envelope.add("data", payload);
        messaging.send(GSON.toJson(envelope));
    }

    /** Answers the app's offer: the data channel goes over the messaging server's relay. */
    private void openChannel(String app) {
        if (channel != null) channel.close(1000, "new offer");
        String relay = messagingUrl.replaceAll("/+$", "") + "/datachannel/" + UUID.randomUUID();
        channel = HTTP.newWebSocket(new Request.Builder().url(relay).build(), new Channel());
        JsonObject sdp = new JsonObject();
        sdp.addProperty("sdp", "v=0\r\no=- " + System.nanoTime() + " 2 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\n"
                + "m=application 9 UDP/DTLS/SCTP webrtc-datachannel\r\na=x-relay:" + relay + "\r\n");
        sendTo(app, "sdp_answer", null, sdp);
        note("data channel offered to " + app);
    }

    // endregion

    // region data channel: the app's JSON-RPC

    private final class Channel extends WebSocketListener {
        @Override
        public void onMessage(WebSocket socket, String text) {
            try {
                handle(JsonParser.parseString(text).getAsJsonObject());
            } catch (RuntimeException e) {
                note("could not handle " + text + ": " + e);
            }
        }

        @Override
        public void onClosed(WebSocket socket, int code, String reason) {
            if (channel == socket) channel = null;
        }

        @Override
        public void onFailure(WebSocket socket, Throwable t, Response response) {
            if (channel == socket) channel = null;
        }
    }

    private void handle(JsonObject rpc) {
        String method = String.valueOf(str(rpc, "method"));
        JsonObject params = rpc.has("params") && rpc.get("params").isJsonObject() ? rpc.getAsJsonObject("params") : new JsonObject();
        if ("ECHO".equals(method)) {
            JsonObject p = new JsonObject();
            p.addProperty("answeredBy", "TD");
            p.addProperty("sendTime", str(params, "sendTime"));
            send(rpc("ECHO", p));
            return;
        }
        if (!"HTTP_REQUEST".equals(method)) return;
        String url = String.valueOf(str(params, "url"));
        String httpMethod = String.valueOf(str(params, "httpMethod"));
        JsonObject body = params.has("body") && params.get("body").isJsonObject() ? params.getAsJsonObject("body") : new JsonObject();
        if (!url.equals("clients/status")) note(httpMethod + " " + url);
        JsonObject answer = new JsonObject();
        if (url.equals("connect")) {
            connectToken = UUID.randomUUID().toString();
            answer.addProperty("token", connectToken);
            respond(url, 200, answer);
            sendStatus();
            return;
        }
        respond(url, 200, answer);
        if (url.equals("disconnect")) {
            WebSocket c = channel;
            if (c != null) c.close(1000, "disconnect");
        } else if (url.startsWith("exams/") && "POST".equals(httpMethod)) {
            String examId = url.substring("exams/".length());
            worker.submit(() -> runExam(examId, body));
        } else if (url.startsWith("exams/") && "DELETE".equals(httpMethod)) {
            state = idleState();
            sendStatus();
        }
    }

    private void respond(String url, int status, JsonObject body) {
        JsonObject p = new JsonObject();
        p.addProperty("url", url);
        p.addProperty("httpStatus", status);
        p.add("body", body);
        send(rpc("HTTP_RESPONSE", p));
    }

    private static JsonObject rpc(String method, JsonObject params) {
        JsonObject m = new JsonObject();
        m.addProperty("jsonrpc", "2.0");
        m.addProperty("method", method);
        m.add("params", params);
        return m;
    }

    private void send(JsonObject message) {
        WebSocket c = channel;
        if (c != null) c.send(GSON.toJson(message));
    }

    private void sendStatus() {
        if (channel == null || connectToken.isEmpty()) return;
        respond("device/status", 200, state);
    }

    private void status(JsonObject next) {
        state = next;
        sendStatus();
    }

    // endregion

    // region the exam

    /**
     * The device's own exam button: the user picks one of the account's patients on the device (by first name, full name
     * or internal identifier) and the device runs its checkups under an exam id of its own, which the app maps to a server
     * exam when it takes the exam up.
     */
    public void startExam(String patient) {
        worker.submit(() -> {
            try {
                for (JsonElement e : call("GET", "users/current/patients", null).getAsJsonArray()) {
                    JsonObject p = e.getAsJsonObject();
                    String name = str(p, "firstName") + " " + str(p, "lastName");
                    if (patient.equalsIgnoreCase(str(p, "firstName")) || patient.equalsIgnoreCase(name) || patient.equals(str(p, "internalIdentifier"))) {
                        ownExamPatient = p.get("id").getAsInt();
                        JsonObject request = new JsonObject();
                        request.addProperty("patientId", str(p, "internalIdentifier"));
                        runExam("td-" + UUID.randomUUID(), request);
                        return;
                    }
                }
                note("no patient " + patient + " to start an exam for");
            } catch (IOException e) {
                note("could not start an exam: " + e);
            }
        });
    }

    private void runExam(String examId, JsonObject request) {
        String patientId = str(request, "patientId");
        List<String> wanted = checkupsToRun(request);
        note("exam " + examId + " for patient " + patientId + ": " + wanted);
        JsonObject checkups = new JsonObject();
        for (String c : wanted) checkups.add(c, record(false, true));
        JsonObject home = examState(examId, patientId, "EXAM_HOME", checkups);
        status(home);
        pause(1500);
        for (String checkup : wanted) {
            runCheckup(examId, patientId, checkup, checkups);
            checkups.add(checkup, record(true, true));
        }
        JsonObject finishing = examState(examId, patientId, "EXAM_FINISHING", checkups);
        finishing.addProperty("examStatus", "FINISHED");
        status(finishing);
        note("exam " + examId + " finished");
        // Its results sent, the device leaves the exam for its patient choice, as the app expects of it (PATIENT_SELECT
        // with the exam SUBMITTED), unless the app ended the exam first.
        pause(3000);
        if (state != finishing || Thread.currentThread().isInterrupted()) return;
        JsonObject idle = idleState();
        idle.addProperty("viewId", "PATIENT_SELECT");
        idle.addProperty("previousExamId", examId);
        idle.addProperty("previousExamStatus", "SUBMITTED");
        status(idle);
    }

    /** The checkups the answers name, in their order, that the app allows (all when it names none). */
    private List<String> checkupsToRun(JsonObject request) {
        List<String> allowed = new ArrayList<>();
        if (request.has("allowedCheckups") && request.get("allowedCheckups").isJsonArray()) {
            for (JsonElement e : request.getAsJsonArray("allowedCheckups")) allowed.add(e.getAsString());
        }
        List<String> out = new ArrayList<>();
        for (String c : answers.getProperty("checkups", "TEMPERATURE").split(",")) {
            String name = c.trim().toUpperCase(Locale.ROOT);
            if (!name.isEmpty() && (allowed.isEmpty() || allowed.contains(name))) out.add(name);
        }
        return out;
    }

    private void runCheckup(String examId, String patientId, String checkup, JsonObject checkups) {
        JsonObject s = examState(examId, patientId, "CHECKUP_" + checkup, checkups);
        s.addProperty("checkupType", checkup);
        s.addProperty("checkupState", "PREPARE");
        s.addProperty("recordMode", "IDLE");
        List<String> positions = POSITIONS.get(checkup);
        if (positions != null) s.add("checkupConfiguration", configuration(positions, 0));
        status(s);
        pause(1500);
        JsonObject data = new JsonObject();
        s = s.deepCopy();
        s.addProperty("checkupState", "STREAM_LIVE");
        s.addProperty("recordMode", "RECORD");
        long recordStart = System.currentTimeMillis();
        // A stethoscope checkup sends a status at each position as it reaches it (the positions share the recording evenly).
        int ticks = positions == null ? RECORD_SECONDS : positions.size();
        for (int t = 1; t <= ticks; t++) {
            data.addProperty("elapsedTime", t * RECORD_SECONDS / ticks);
            data.addProperty("totalTime", RECORD_SECONDS);
            s.add("checkupData", data.deepCopy());
            if (positions != null) s.add("checkupConfiguration", configuration(positions, t - 1));
            status(s);
            if (checkup.equals("LUNGS")) sendAlgoData(checkup);
            pause(positions == null ? 700 : RECORD_SECONDS * 1000 / ticks);
        }
        JsonObject result = checkupData(checkup);
        String recordId = UUID.randomUUID().toString();
        s = s.deepCopy();
        s.addProperty("checkupState", "RESULT");
        s.addProperty("recordMode", "IDLE");
        s.add("checkupData", result);
        s.addProperty("lastRecordId", recordId);
        if (positions != null) s.add("checkupConfiguration", configuration(positions, positions.size()));
        status(s);
        upload(examId, patientId, checkup, result, recordId, recordStart);
        pause(1500);
    }

    /** The checkup's values from the answers: TEMPERATURE.temperature, TEMPERATURE.unit, ... */
    private JsonObject checkupData(String checkup) {
        JsonObject data = new JsonObject();
        data.addProperty("elapsedTime", RECORD_SECONDS);
        data.addProperty("totalTime", RECORD_SECONDS);
        String prefix = checkup + ".";
        for (Map.Entry<Object, Object> e : answers.entrySet()) {
            String key = e.getKey().toString();
            if (key.startsWith(prefix) && !key.startsWith(prefix + "algo") && !key.equals(prefix + "file")) {
                data.addProperty(key.substring(prefix.length()), e.getValue().toString());
            }
        }
        if (data.has("temperature") && !data.has("unit")) data.addProperty("unit", "CELSIUS");
        return data;
    }

    private void sendAlgoData(String checkup) {
        JsonObject p = new JsonObject();
        p.addProperty("checkupType", checkup);
        p.addProperty("recordState", "RECORD");
        p.addProperty("guiAudioIndicator", "NONE");
        String prefix = checkup + ".algo.";
        for (Map.Entry<Object, Object> e : answers.entrySet()) {
            String key = e.getKey().toString();
            if (!key.startsWith(prefix)) continue;
            String v = e.getValue().toString();
            if (v.equals("true") || v.equals("false")) p.addProperty(key.substring(prefix.length()), Boolean.parseBoolean(v));
            else if (v.matches("-?\\d+(\\.\\d+)?")) p.addProperty(key.substring(prefix.length()), Double.parseDouble(v));
            else p.addProperty(key.substring(prefix.length()), v);
        }
        send(rpc("ALGO_DATA", p));
    }

    /** Uploads the checkup's file and its record as the device does, then tells the app how the upload went. */
    private void upload(String examId, String patientId, String checkup, JsonObject result, String recordId, long recordStart) {
        String fileName = answers.getProperty(checkup + ".file");
        byte[] bytes;
        String extension;
        try {
            if (fileName != null && !fileName.isBlank()) {
                bytes = Files.readAllBytes(Path.of(fileName));
                extension = fileName.contains(".") ? fileName.substring(fileName.lastIndexOf('.') + 1) : "bin";
            } else if (POSITIONS.containsKey(checkup)) {
                bytes = recording();
                extension = "wav";
            } else {
                bytes = GSON.toJson(result).getBytes(StandardCharsets.UTF_8);
                extension = "json";
            }
            String md5 = HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(bytes));
            JsonObject ask = new JsonObject();
            ask.addProperty("fileExtension", extension);
            ask.addProperty("md5", md5);
            ask.addProperty("externalIdentifier", recordId);
            String serverExamId = serverExamId(examId);
            String url = str(call("POST", "exams/" + serverExamId + "/attachmentUrls", ask).getAsJsonObject(), "url");
            try (Response r = HTTP.newCall(new Request.Builder().url(url).put(RequestBody.create(bytes, MediaType.get("application/octet-stream"))).build()).execute()) {
                if (!r.isSuccessful()) throw new IOException("upload: HTTP " + r.code());
            }
            JsonObject meta = new JsonObject();
            meta.addProperty("examId", Integer.parseInt(serverExamId));
            meta.addProperty("checkupType", checkup);
            meta.addProperty("md5", md5);
            meta.addProperty("externalIdentifier", recordId);
            meta.addProperty("fileExtension", extension);
            meta.addProperty("isManual", false);
            meta.addProperty("deviceSerialNumber", serialNumber);
            if (result.has("temperature")) {
                meta.addProperty("result", str(result, "temperature"));
                meta.addProperty("measurementUnit", str(result, "unit"));
            }
            if (POSITIONS.containsKey(checkup)) meta.addProperty("descriptor", descriptor(checkup, recordStart, durationMs(bytes)));
            meta.add("algoProducts", pendingAlgoProducts(checkup));
            int attachmentId = call("PUT", "exams/" + serverExamId + "/attachmentUrls", meta).getAsJsonObject().get("attachmentId").getAsInt();
            note("uploaded " + checkup + " of exam " + examId + " as attachment " + attachmentId);
            postAlgoResults(checkup, attachmentId);
            send(uploadState(examId, patientId, checkup, recordId, md5, extension, bytes.length, attachmentId));
        } catch (Exception e) {
            note("upload of " + checkup + " failed: " + e);
        }
    }

    /** What the stethoscope heard: RECORD_SECONDS of 16-bit mono PCM at 8 kHz (a soft 120 Hz tone), as WAV. */
    private static byte[] recording() {
        int rate = 8000, samples = rate * RECORD_SECONDS;
        ByteBuffer b = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples * 2).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples * 2);
        for (int i = 0; i < samples; i++) b.putShort((short) (2000 * Math.sin(2 * Math.PI * 120 * i / rate)));
        return b.array();
    }

    /** A WAV file's length from its header (its data over its byte rate); another file is taken as RECORD_SECONDS long. */
    private static long durationMs(byte[] wav) {
        boolean riff = wav.length > 44 && new String(wav, 0, 4, StandardCharsets.US_ASCII).equals("RIFF");
        int byteRate = riff ? ByteBuffer.wrap(wav).order(ByteOrder.LITTLE_ENDIAN).getInt(28) : 0;
        return byteRate > 0 ? (wav.length - 44) * 1000L / byteRate : RECORD_SECONDS * 1000L;
    }

    /** The recording's descriptor, as the device sends it: the positions it recorded, in order, each with the time it
     *  started in the file (timestampMs) and on the clock (timestamp), the positions sharing the recording evenly. */
    private static String descriptor(String checkup, long recordStart, long durationMs) {
        List<String> positions = POSITIONS.get(checkup);
        JsonArray items = new JsonArray();
        for (int i = 0; i < positions.size(); i++) {
            long at = durationMs * i / positions.size();
            JsonObject item = new JsonObject();
            item.addProperty("name", "position");
            item.addProperty("value", positions.get(i));
            item.addProperty("timestamp", date(new Date(recordStart + at)));
            item.addProperty("timestampMs", at);
            items.add(item);
        }
        return GSON.toJson(items);
    }

    /** The server's id of the exam: the app's exam id, or for the device's own exam the one that the app created for it. */
    private String serverExamId(String examId) throws IOException {
        if (examId.matches("\\d+")) return examId;
        for (int tries = 0; tries < 60; tries++) {
            JsonObject detailed = call("GET", "patients/" + ownExamPatient + "/detailed?includeInProgressExams=true", null).getAsJsonObject();
            for (JsonElement e : detailed.getAsJsonArray("exams")) {
                if (examId.equals(str(e.getAsJsonObject(), "deviceExamIdentifier"))) return str(e.getAsJsonObject(), "examId");
            }
            pause(500);
        }
        throw new IOException("the app did not take up exam " + examId);
    }

    /** The algorithms that will post results on the recording, registered with it as still running (IN_PROGRESS), so
     *  that an app that reads the attachment before the results waits for them rather than taking it as analysed. */
    private JsonArray pendingAlgoProducts(String checkup) {
        JsonArray products = new JsonArray();
        String prefix = checkup + ".algoResult.";
        for (String key : answers.stringPropertyNames()) {
            if (!key.startsWith(prefix)) continue;
            JsonObject product = new JsonObject();
            product.addProperty("name", key.substring(prefix.length()));
            product.addProperty("status", "IN_PROGRESS");
            product.addProperty("processed", false);
            products.add(product);
        }
        return products;
    }

    /** The algorithms' results on the recording, as the device posts them after its upload: <CHECKUP>.algoResult.<PRODUCT>=value
     *  (an empty value: nothing found). */
    private void postAlgoResults(String checkup, int attachmentId) throws IOException {
        String prefix = checkup + ".algoResult.";
        for (String key : answers.stringPropertyNames()) {
            if (!key.startsWith(prefix)) continue;
            JsonObject result = new JsonObject();
            result.addProperty("value", answers.getProperty(key));
            result.addProperty("algorithmName", key.substring(prefix.length()).toLowerCase(Locale.ROOT));
            result.addProperty("algorithmVersion", "1");
            result.addProperty("product", key.substring(prefix.length()));
            call("POST", "attachments/" + attachmentId + "/algoResults", result);
            note("posted " + key.substring(prefix.length()) + " result of attachment " + attachmentId);
        }
    }

    private JsonObject uploadState(String examId, String patientId, String checkup, String recordId, String md5,
                                   String extension, long size, int attachmentId) {
        String now = date(new Date());
        JsonObject info = new JsonObject();
        info.addProperty("deviceExam", true);
        info.addProperty("MD5", md5);
        info.addProperty("checkupType", checkup);
        info.addProperty("clientId", "");
        info.addProperty("examId", examId);
        info.addProperty("id", recordId);
        info.addProperty("patientId", String.valueOf(patientId));
        info.addProperty("deviceId", uuid);
        info.addProperty("deviceMacAddr", macAddress);
        info.addProperty("type", POSITIONS.containsKey(checkup) ? "AUDIO" : "DATA");
        info.addProperty("extension", extension);
        info.addProperty("timestamp", now);
        info.addProperty("checkupStep", "none");
        info.addProperty("devicePPN", "TD-PPN");
        info.addProperty("devicePSN", serialNumber);
        info.addProperty("deviceFirmwareVersion", answers.getProperty("firmwareVersion", "5.0.0"));
        info.addProperty("deviceHardwareVersion", "1");
        JsonObject response = new JsonObject();
        response.addProperty("httpStatusCode", 200);
        response.addProperty("attachmentServerId", attachmentId);
        response.addProperty("error", false);
        JsonObject record = new JsonObject();
        record.addProperty("maxRetry", 3);
        record.addProperty("retryUploadCounter", 0);
        record.addProperty("uploadStatus", "FINISHED");
        record.addProperty("creationDate", now);
        record.addProperty("uploadDate", now);
        record.add("recordInfo", info);
        record.add("uploadHttpResponse", response);
        record.addProperty("uploaded", size);
        record.addProperty("totalSize", size);
        JsonArray records = new JsonArray();
        records.add(record);
        JsonObject p = new JsonObject();
        p.add("recordUploadStatuses", records);
        return rpc("ATTACHMENTS_UPLOAD_STATE", p);
    }

    private JsonObject idleState() {
        JsonObject s = new JsonObject();
        s.addProperty("viewId", "MAIN_MENU");
        s.addProperty("examId", "");
        s.addProperty("controlMode", "MASTER");
        s.addProperty("battery", 90);
        s.addProperty("charging", false);
        s.addProperty("version", answers.getProperty("firmwareVersion", "5.0.0"));
        s.addProperty("checkupState", "READY");
        return s;
    }

    private JsonObject examState(String examId, String patientId, String viewId, JsonObject checkups) {
        JsonObject s = idleState();
        s.addProperty("viewId", viewId);
        s.addProperty("examId", examId);
        if (patientId != null) s.addProperty("patientId", patientId);
        s.addProperty("deviceExam", true);
        s.addProperty("examStatus", "RUNNING");
        s.add("checkups", checkups.deepCopy());
        return s;
    }

    /** A stethoscope checkup's configuration as the device reports it on reaching position `at` (past the last: all
     *  recorded): the position it records and each position's quality, HIGH for those it has recorded, else NONE. */
    private static JsonObject configuration(List<String> positions, int at) {
        JsonObject c = new JsonObject();
        c.addProperty("position", positions.get(Math.min(at, positions.size() - 1)));
        JsonArray quality = new JsonArray();
        for (String position : positions) {
            JsonObject q = new JsonObject();
            q.addProperty("position", position);
            q.addProperty("quality", positions.indexOf(position) < at ? "HIGH" : "NONE");
            quality.add(q);
        }
        c.add("positionsQuality", quality);
        return c;
    }

    private static JsonObject record(boolean done, boolean suggested) {
        JsonObject r = new JsonObject();
        r.addProperty("markedAsDone", done);
        r.addProperty("suggested", suggested);
        return r;
    }

    // endregion

    // region plumbing

    private JsonElement call(String method, String path, JsonObject body) throws IOException {
        Request.Builder b = new Request.Builder().url(api + path).method(method, body == null ? null : RequestBody.create(GSON.toJson(body), JSON));
        if (session != null) b.header("TYTO_TOKEN", session).header("EXTEND_SESSION_EXPIRATION", "true");
        try (Response r = HTTP.newCall(b.build()).execute()) {
            String text = r.body() == null ? "" : r.body().string();
            if (!r.isSuccessful()) throw new IOException(method + " " + path + ": HTTP " + r.code() + " " + text);
            return text.isEmpty() ? new JsonObject() : JsonParser.parseString(text);
        }
    }

    private static Properties loadAnswers() throws IOException {
        Properties p = new Properties();
        String file = System.getProperty(ANSWERS_PROPERTY);
        if (file != null) {
            try (InputStream in = new FileInputStream(file)) {
                p.load(new InputStreamReader(in, StandardCharsets.UTF_8));
            }
        }
        return p;
    }

    private synchronized void note(String line) {
        log.add(line);
        System.out.println("[exam device] " + line);
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static String date(Date d) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(d);
    }

    private static String hex(int bytes) {
        byte[] b = new byte[bytes];
        new java.security.SecureRandom().nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < b.length; i++) s.append(i == 0 ? "" : ":").append(String.format("%02x", b[i]));
        return bytes == 4 ? s.toString().replace(":", "") : s.toString();
    }

    private static java.util.concurrent.ThreadFactory daemon(String name) {
        return r -> {
            Thread t = new Thread(r, name);
            t.setDaemon(true);
            return t;
        };
    }

    private static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    // endregion
}
