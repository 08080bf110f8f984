// Stand-in for the app's backend: exams, attachments, files behind pre-signed URLs, history and
// sharing.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import stubs.backend.BackendServer.ApiError;
import stubs.backend.BackendServer.Raw;
import stubs.backend.BackendServer.Req;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import static stubs.backend.Store.bool;
import static stubs.backend.Store.integer;
import static stubs.backend.Store.obj;
import static stubs.backend.Store.str;

final class ExamRoutes {
    private ExamRoutes() {}

    private static final Set<String> FINAL_EXAM_STATES = Set.of("FINISHED", "CANCELLED");

    static void register(BackendServer s) {
        Store st = s.store;

        // region exams
        s.on("POST", "exams", r -> {
            JsonObject body = r.obj();
            Integer patientId = integer(body, "patientId");
            if (patientId != null) PatientRoutes.ownPatient(st, r, patientId);
            else if (!bool(body, "isUnidentified") && !bool(body, "isTraining") && !bool(body, "isPractice")) {
                throw new ApiError(400, "ERROR_MISSING_ARGUMENT", "patientId is needed for an identified exam");
            }
            JsonObject exam = body.deepCopy();
            exam.addProperty("createdByAccountId", r.accountId());
            exam.addProperty("createdByUsername", str(r.account, "username"));
            exam.addProperty("status", "IN_PREPARATION");
            exam.addProperty("createdOnDate", Store.now());
            exam.addProperty("preparationStartDate", Store.now());
            exam.addProperty("externalIdentifier", "EX-" + Store.randomToken(8).toUpperCase(Locale.ROOT));
            exam.addProperty("isCcm", integer(body, "programId") != null);
            exam.addProperty("isRpm", integer(body, "programId") != null);
            exam.addProperty("isAsNeeded", body.has("requestIds") && body.getAsJsonArray("requestIds").size() > 0);
            st.insert("exams", exam);
            if (body.has("taskIds")) {
                for (JsonElement t : body.getAsJsonArray("taskIds")) {
                    JsonObject task = st.find("tasks", t.getAsInt());
                    if (task != null) task.addProperty("examId", exam.get("id").getAsInt());
                }
            }
            JsonObject res = examJson(st, exam);
            res.addProperty("examId", exam.get("id").getAsInt());
            return res;
        });
        s.on("GET", "exams/{id}", r -> examJson(st, ownExam(st, r, r.intVar("id"))));
        s.on("PUT", "exams/{id}", r -> {
            JsonObject exam = ownExam(st, r, r.intVar("id"));
            JsonObject body = r.obj();
            Integer patientId = integer(body, "patientId");
            if (patientId != null) {
                PatientRoutes.ownPatient(st, r, patientId);
                exam.addProperty("patientId", patientId);
                exam.addProperty("isUnidentified", false);
            }
            if (body.has("isBlockedForDevice")) exam.add("isBlockedForDevice", body.get("isBlockedForDevice"));
            return obj();
        });
        s.on("PUT", "exams/{id}/status", r -> {
            JsonObject exam = ownExam(st, r, r.intVar("id"));
            String status = str(r.obj(), "status");
            if (status == null || !Set.of("SUBMITTED", "FINISHED", "CANCELLED", "RUNNING", "READY_FOR_REVIEW", "PENDING", "IN_PREPARATION").contains(status)) {
                throw new ApiError(400, "ERROR_INVALID_ARGUMENT", "Unknown exam status " + status);
            }
            if (FINAL_EXAM_STATES.contains(str(exam, "status")) && !status.equals(str(exam, "status"))) {
                throw new ApiError(400, "ERROR_INVALID_ARGUMENT", "Exam is already " + str(exam, "status"));
            }
            exam.addProperty("status", status);
            exam.addProperty("statusDate", Store.now());
            if (status.equals("SUBMITTED") || status.equals("READY_FOR_REVIEW")) {
                exam.addProperty("preparationEndDate", Store.now());
                exam.addProperty("submissionDate", Store.now());
                // The programme tasks that the exam was started for (its taskIds) are done with it.
                for (JsonObject t : st.where("tasks", t -> Objects.equals(integer(t, "examId"), exam.get("id").getAsInt()) && "PENDING".equals(str(t, "status")))) {
                    CareRoutes.completeTask(st, t, "COMPLETED");
                }
            }
            return obj("performedCheckups", performedCheckups(st, exam.get("id").getAsInt()));
        });
        s.on("DELETE", "exams/{id}", r -> {
            JsonObject exam = ownExam(st, r, r.intVar("id"));
            int id = exam.get("id").getAsInt();
            for (JsonObject a : attachmentsOf(st, id)) deleteAttachment(st, a);
            st.remove("exams", id);
            return obj();
        });
        s.on("POST", "exams/{id}/statusLogs", r -> {
            JsonObject exam = ownExam(st, r, r.intVar("id"));
            list(exam, "statusLogs").add(obj("action", str(r.obj(), "action"), "argument", str(r.obj(), "argument"), "date", Store.now()));
            return obj();
        });
        s.on("POST", "exams/{id}/consents", r -> {
            JsonObject exam = ownExam(st, r, r.intVar("id"));
            Integer orgId = integer(r.obj(), "organizationId");
            JsonObject org = orgId == null ? null : st.require("organizations", orgId);
            list(exam, "consents").add(obj("organizationId", orgId, "date", Store.now()));
            exam.addProperty("consentDate", Store.now());
            if (org != null) exam.addProperty("consentOrganizationName", str(org, "name"));
            return obj();
        });
        s.on("GET", "clinicians/current/unidentifiedExams", r -> {
            PatientRoutes.requireClinician(r);
            JsonArray out = new JsonArray();
            for (JsonObject e : st.where("exams", e -> bool(e, "isUnidentified") && integer(e, "patientId") == null
                    && Objects.equals(integer(e, "createdByAccountId"), r.accountId()))) {
                JsonObject o = Store.pick(e, "preparationEndDate", "preparationStartDate", "submissionDate", "createdOnDate",
                        "isRpm", "isCcm", "externalIdentifier", "deviceExamIdentifier", "deviceCreationDate");
                o.addProperty("examId", e.get("id").getAsInt());
                o.addProperty("unidentifiedPatientNumber", e.get("id").getAsInt());
                o.addProperty("performedCheckups", performedCheckups(st, e.get("id").getAsInt()));
                o.addProperty("isExamOnline", integer(e, "visitId") != null);
                out.add(o);
            }
            return out;
        });
        s.on("GET", "patients/{id}/detailed", r -> {
            int patientId = PatientRoutes.ownPatient(st, r, r.intVar("id")).get("id").getAsInt();
            boolean pending = "true".equalsIgnoreCase(r.query.get("includePendingExams"));
            boolean inProgress = "true".equalsIgnoreCase(r.query.get("includeInProgressExams"));
            JsonArray exams = new JsonArray(), pendingExams = new JsonArray(), visits = new JsonArray();
            for (JsonObject e : st.where("exams", e -> Objects.equals(integer(e, "patientId"), patientId))) {
                String status = str(e, "status");
                if ("IN_PREPARATION".equals(status) || "RUNNING".equals(status)) {
                    if (inProgress) exams.add(examJson(st, e));
                } else if ("PENDING".equals(status)) {
                    if (pending) pendingExams.add(obj("examId", e.get("id"), "examIdentifier", str(e, "externalIdentifier"),
                            "createdOnDate", str(e, "createdOnDate")));
                } else if (!"CANCELLED".equals(status)) {
                    exams.add(examJson(st, e));
                }
            }
            for (JsonObject v : st.where("visits", v -> Objects.equals(integer(v, "patientId"), patientId))) visits.add(VisitRoutes.visitJson(st, v));
            return obj("visits", visits, "exams", exams, "pendingExams", pendingExams);
        });
        s.on("GET", "users/current/patients/history", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject p : PatientRoutes.patientsOf(st, r.accountId())) {
                int pid = p.get("id").getAsInt();
                String name = str(p, "name");
                for (JsonObject v : st.where("visits", v -> Objects.equals(integer(v, "patientId"), pid))) {
                    JsonArray examIds = v.has("examIds") ? v.getAsJsonArray("examIds") : new JsonArray();
                    int attachments = 0;
                    for (JsonElement e : examIds) attachments += attachmentsOf(st, e.getAsInt()).size();
                    rows.add(obj("patientId", pid, "patientName", name, "clinicianName", str(v, "clinicianName"),
                            "date", str(v, "createdOnDate"), "createdOnDate", str(v, "createdOnDate"), "visitId", v.get("id"),
                            "status", str(v, "status"), "state", str(v, "status"), "isOnline", bool(v, "isOnline"),
                            "isStored", bool(v, "isStored"), "isPublished", bool(v, "isPublished"), "hasNotes", str(v, "notes") != null,
                            "summaryReadyOnDate", str(v, "summaryDate"), "isNotesMarkedAsRead", bool(v, "isNotesMarkedAsRead"),
                            "examIds", examIds, "attachmentsCounter", attachments, "type", "VISIT",
                            "externalIdentifier", str(v, "externalIdentifier"), "isVideoActive", "IN_PROGRESS".equals(str(v, "status"))));
                }
                for (JsonObject e : st.where("exams", e -> Objects.equals(integer(e, "patientId"), pid) && integer(e, "visitId") == null
                        && !"CANCELLED".equals(str(e, "status")) && !"IN_PREPARATION".equals(str(e, "status")))) {
                    JsonArray ids = new JsonArray();
                    ids.add(e.get("id"));
                    rows.add(obj("patientId", pid, "patientName", name, "date", str(e, "createdOnDate"), "createdOnDate", str(e, "createdOnDate"),
                            "status", str(e, "status"), "state", str(e, "status"), "examIds", ids, "isOnline", false,
                            "attachmentsCounter", attachmentsOf(st, e.get("id").getAsInt()).size(), "isRpm", bool(e, "isRpm"),
                            "isCcm", bool(e, "isCcm"), "type", "EXAM", "externalIdentifier", str(e, "externalIdentifier")));
                }
            }
            rows.sort(Comparator.comparing((JsonObject o) -> String.valueOf(str(o, "date"))).reversed());
            return Store.array(rows);
        });
        // endregion

        // region attachments and files
        s.on("POST", "exams/{id}/attachmentUrls", r -> {
            JsonObject exam = ownExam(st, r, r.intVar("id"));
            JsonObject body = r.obj();
            String ext = str(body, "fileExtension") != null ? str(body, "fileExtension") : str(body, "extension");
            String key = "exam" + exam.get("id").getAsInt() + "_" + Store.randomToken(24) + (ext == null || ext.isEmpty() ? "" : "." + ext);
            st.insert("uploads", obj("key", key, "examId", exam.get("id").getAsInt(), "fileExtension", ext,
                    "md5", str(body, "md5"), "externalIdentifier", str(body, "externalIdentifier"), "mime", mime(ext),
                    "createdOnDate", Store.now()));
            return obj("url", st.signedUrl(r.baseUrl, key), "mime", mime(ext), "url-headers", new JsonObject());
        });
        s.open("PUT", "files/{key}", r -> {
            String key = fileKey(r);
            if (!st.validSignature(key, r.query.get("expires"), r.query.get("signature"))) {
                throw new ApiError(403, "ERROR_REQUEST_FORBIDDEN", "Upload URL is not valid or has expired");
            }
            String type = r.header("Content-Type");
            st.putBlob(key, type == null ? "application/octet-stream" : type, r.body);
            JsonObject upload = st.first("uploads", u -> key.equals(str(u, "key")));
            if (upload != null) {
                String md5 = HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(r.body));
                upload.addProperty("size", r.body.length);
                upload.addProperty("uploadedMd5", md5);
                upload.addProperty("md5Verified", md5.equalsIgnoreCase(String.valueOf(str(upload, "md5"))));
                upload.addProperty("dateUploaded", Store.now());
                if (!bool(upload, "md5Verified")) BackendServer.log("upload " + key + ": MD5 " + md5 + " differs from announced " + str(upload, "md5"));
            }
            return new Raw("text/plain", new byte[0]);
        });
        s.open("GET", "files/{key}", r -> {
            String key = fileKey(r);
            if (!st.validSignature(key, r.query.get("expires"), r.query.get("signature"))) {
                throw new ApiError(403, "ERROR_REQUEST_FORBIDDEN", "Download URL is not valid or has expired");
            }
            Store.Blob blob = st.blob(key);
            if (blob == null) throw new ApiError(404, "ERROR_OBJECT_NOT_FOUND", "No file " + key);
            return new Raw(blob.contentType(), blob.bytes());
        });
        s.on("PUT", "exams/{id}/attachmentUrls", r -> {
            JsonObject body = r.obj();
            Integer examId = integer(body, "examId") != null ? integer(body, "examId") : r.intVar("id");
            JsonObject exam = ownExam(st, r, examId);
            JsonObject attachment = newAttachment(exam, body);
            String md5 = str(body, "md5");
            if (md5 != null) {
                String ext = str(body, "externalIdentifier");
                // The uploaded, not yet attached file of this exam with this MD5; one with the same
                // externalIdentifier wins.
                JsonObject upload = null;
                for (JsonObject u : st.where("uploads", u -> Objects.equals(integer(u, "examId"), examId) && integer(u, "attachmentId") == null
                        && st.blob(str(u, "key")) != null && md5.equalsIgnoreCase(str(u, "md5")))) {
                    if (upload == null || Objects.equals(ext, str(u, "externalIdentifier"))) upload = u;
                }
                if (upload == null) throw new ApiError(400, "ERROR_INVALID_ARGUMENT", "No uploaded file with MD5 " + md5 + " for exam " + examId);
                attachment.addProperty("fileKey", str(upload, "key"));
                attachment.add("size", upload.get("size"));
                attachment.addProperty("dateUploaded", str(upload, "dateUploaded"));
                attachment.addProperty("fileType", str(upload, "mime"));
                st.insert("attachments", attachment);
                upload.addProperty("attachmentId", attachment.get("id").getAsInt());
            } else {
                st.insert("attachments", attachment);
            }
            return obj("attachmentId", attachment.get("id").getAsInt(),
                    "url", attachment.has("fileKey") ? st.signedUrl(r.baseUrl, str(attachment, "fileKey")) : null);
        });
        s.on("POST", "exams/{id}/attachments", r -> {
            Map<String, String> parts = multipart(r);
            JsonObject fields = new JsonObject();
            parts.forEach(fields::addProperty);
            Integer examId = integer(fields, "examId") != null ? integer(fields, "examId") : r.intVar("id");
            JsonObject attachment = newAttachment(ownExam(st, r, examId), fields);
            st.insert("attachments", attachment);
            return obj("attachmentId", attachment.get("id").getAsInt());
        });
        s.on("GET", "exams/{examId}/attachments", r -> {
            ownExam(st, r, r.intVar("examId"));
            JsonArray out = new JsonArray();
            for (JsonObject a : attachmentsOf(st, r.intVar("examId"))) out.add(attachmentJson(st, r, a));
            return out;
        });
        s.on("DELETE", "exams/{examId}/attachments/{attachmentId}", r -> {
            ownExam(st, r, r.intVar("examId"));
            JsonObject a = st.require("attachments", r.intVar("attachmentId"));
            if (!Objects.equals(integer(a, "examId"), r.intVar("examId"))) throw new ApiError(404, "ERROR_OBJECT_NOT_FOUND", "Not in this exam");
            deleteAttachment(st, a);
            return obj();
        });
        s.on("PUT", "attachments/{id}", r -> {
            JsonObject a = ownAttachment(st, r);
            if (str(r.obj(), "tag") != null) a.addProperty("tag", str(r.obj(), "tag"));
            return obj();
        });
        s.on("POST", "attachments/{id}/algoResults", r -> {
            JsonObject a = ownAttachment(st, r);
            JsonObject body = r.obj();
            JsonArray products = list(a, "algoProducts");
            for (int i = products.size() - 1; i >= 0; i--) {
                if (Objects.equals(str(products.get(i).getAsJsonObject(), "name"), str(body, "product"))) products.remove(i);
            }
            products.add(obj("name", str(body, "product"), "version", str(body, "algorithmVersion"), "status", "COMPLETED",
                    "processed", true, "found", !String.valueOf(str(body, "value")).isEmpty(), "fullResult", str(body, "value"),
                    "algorithm", str(body, "algorithmName")));
            return obj();
        });
        // endregion

        // region sharing
        s.on("POST", "visits/{id}/links", r -> {
            JsonObject visit = VisitRoutes.ownVisit(st, r, r.intVar("id"));
            JsonObject body = r.obj();
            if (str(body, "email") == null || str(body, "email").isBlank()) throw new ApiError(400, "ERROR_MISSING_ARGUMENT", "email is needed");
            String token = Store.randomToken(32);
            JsonObject link = st.insert("visitLinks", obj("accountId", r.accountId(), "visitId", visit.get("id"), "token", token,
                    "guestEmail", str(body, "email"), "guestFirstName", str(body, "firstName"), "guestLastName", str(body, "lastName"),
                    "privateClinicianId", integer(body, "privateClinicianId"), "sharedOnDate", Store.now(), "createdOnDate", str(visit, "createdOnDate")));
            BackendServer.log("e-mail to " + str(body, "email") + ": visit " + visit.get("id") + " shared, link " + r.baseUrl + "shared/" + token
                    + " (link " + link.get("id") + ")");
            return obj();
        });
        s.on("POST", "visits/{id}/sharedLinks", r -> {
            JsonObject visit = VisitRoutes.ownVisit(st, r, r.intVar("id"));
            String token = Store.randomToken(32);
            st.insert("visitLinks", obj("accountId", r.accountId(), "visitId", visit.get("id"), "token", token, "direct", true,
                    "sharedOnDate", Store.now(), "createdOnDate", str(visit, "createdOnDate")));
            return obj("link", r.baseUrl + "shared/" + token);
        });
        s.on("POST", "visits/{id}/shareCode", r -> {
            JsonObject visit = VisitRoutes.ownVisit(st, r, r.intVar("id"));
            String code = Store.randomDigits(8);
            st.insert("visitLinks", obj("accountId", r.accountId(), "visitId", visit.get("id"), "token", code, "shareCode", true,
                    "sharedOnDate", Store.now(), "createdOnDate", str(visit, "createdOnDate")));
            return obj("shareCode", code);
        });
        s.open("GET", "shared/{token}", r -> {
            JsonObject link = st.first("visitLinks", l -> r.vars.get("token").equals(str(l, "token")));
            if (link == null) throw new ApiError(404, "ERROR_TOKEN_NOT_FOUND", "Link is unknown or was withdrawn");
            JsonObject visit = st.require("visits", integer(link, "visitId"));
            JsonObject out = VisitRoutes.visitJson(st, visit);
            JsonArray attachments = new JsonArray();
            for (JsonElement e : out.getAsJsonArray("exams")) {
                for (JsonObject a : attachmentsOf(st, e.getAsJsonObject().get("id").getAsInt())) attachments.add(attachmentJson(st, r, a));
            }
            out.add("attachments", attachments);
            return out;
        });
        s.on("GET", "users/current/visitLinks", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject l : st.where("visitLinks", l -> Objects.equals(integer(l, "accountId"), r.accountId()) && str(l, "guestEmail") != null)) {
                JsonObject visit = st.find("visits", integer(l, "visitId"));
                JsonObject p = visit == null ? null : st.find("patients", integer(visit, "patientId"));
                JsonObject o = Store.pick(l, "createdOnDate", "sharedOnDate", "guestFirstName", "guestLastName", "guestEmail", "visitId");
                o.addProperty("visitLinkId", l.get("id").getAsInt());
                if (p != null) {
                    o.addProperty("patientId", p.get("id").getAsInt());
                    o.addProperty("patientFirstName", str(p, "firstName"));
                    o.addProperty("patientLastName", str(p, "lastName"));
                }
                if (visit != null) o.addProperty("performedCheckups", VisitRoutes.visitCheckups(st, visit));
                out.add(o);
            }
            return out;
        });
        s.on("DELETE", "users/current/visitLinks", r -> {
            for (JsonObject l : st.where("visitLinks", l -> Objects.equals(integer(l, "accountId"), r.accountId()))) {
                st.remove("visitLinks", l.get("id").getAsInt());
            }
            return obj();
        });
        // endregion
    }

    // region helpers

    static JsonObject ownExam(Store st, Req r, Integer id) {
        JsonObject exam = id == null ? null : st.find("exams", id);
        if (exam == null) throw new ApiError(404, "ERROR_OBJECT_NOT_FOUND", "Exam " + id + " not found");
        if (Objects.equals(integer(exam, "createdByAccountId"), r.accountId())) return exam;
        Integer patientId = integer(exam, "patientId");
        if (patientId != null) {
            PatientRoutes.ownPatient(st, r, patientId);
            return exam;
        }
        throw new ApiError(403, "ERROR_PERMISSION_DENIED", "Exam " + id + " is not yours");
    }

    static JsonObject examJson(Store st, JsonObject exam) {
        JsonObject o = exam.deepCopy();
        int id = exam.get("id").getAsInt();
        int count = attachmentsOf(st, id).size();
        o.addProperty("examId", id);
        o.addProperty("attachmentsCount", count);
        o.addProperty("attachmentsCounter", count);
        o.addProperty("performedCheckups", performedCheckups(st, id));
        o.addProperty("isOnline", integer(exam, "visitId") != null);
        o.addProperty("online", integer(exam, "visitId") != null);
        o.addProperty("unidentified", bool(exam, "isUnidentified"));
        o.remove("statusLogs");
        o.remove("createdByAccountId");
        return o;
    }

    static List<JsonObject> attachmentsOf(Store st, int examId) {
        return st.where("attachments", a -> Objects.equals(integer(a, "examId"), examId));
    }

    static String performedCheckups(Store st, int examId) {
        Set<String> types = new LinkedHashSet<>();
        for (JsonObject a : attachmentsOf(st, examId)) {
            String t = str(a, "checkupType");
            if (t != null && !t.isEmpty()) types.add(t);
        }
        return String.join(",", types);
    }

    private static JsonObject newAttachment(JsonObject exam, JsonObject fields) {
        JsonObject a = fields.deepCopy();
        a.remove("md5");
        a.addProperty("examId", exam.get("id").getAsInt());
        if (str(a, "checkupType") != null) a.addProperty("checkupCode", str(a, "checkupType"));
        if (str(a, "checkupStep") != null) a.addProperty("step", str(a, "checkupStep"));
        if (a.has("isManual") && a.get("isManual").isJsonPrimitive()) a.addProperty("isManual", bool(a, "isManual"));
        String data = str(a, "attachmentData");
        if (data != null) {
            try {
                a.add("attachmentData", JsonParser.parseString(data));
            } catch (RuntimeException e) {
                throw new ApiError(400, "ERROR_INVALID_ARGUMENT", "attachmentData is not JSON");
            }
        }
        String date = str(a, "date");
        if (date == null || date.isEmpty()) a.addProperty("date", Store.now());
        a.addProperty("dateTaken", str(a, "date"));
        a.addProperty("createdOnDate", Store.now());
        return a;
    }

    private static JsonObject attachmentJson(Store st, Req r, JsonObject a) {
        JsonObject o = a.deepCopy();
        o.addProperty("attachmentId", a.get("id").getAsInt());
        if (str(a, "fileKey") != null) {
            String url = st.signedUrl(r.baseUrl, str(a, "fileKey"));
            o.addProperty("url", url);
            String type = String.valueOf(str(a, "fileType"));
            o.addProperty("hasImage", type.startsWith("image/"));
            if (type.startsWith("image/")) o.addProperty("imageUrl", url);
            o.addProperty("defaultFileName", str(a, "fileKey"));
        }
        o.remove("fileKey");
        return o;
    }

    private static JsonObject ownAttachment(Store st, Req r) {
        JsonObject a = st.require("attachments", r.intVar("id"));
        ownExam(st, r, integer(a, "examId"));
        return a;
    }

    private static void deleteAttachment(Store st, JsonObject a) {
        if (str(a, "fileKey") != null) st.removeBlob(str(a, "fileKey"));
        st.remove("attachments", a.get("id").getAsInt());
    }

    static JsonArray list(JsonObject o, String key) {
        if (!o.has(key) || !o.get(key).isJsonArray()) o.add(key, new JsonArray());
        return o.getAsJsonArray(key);
    }

    private static String fileKey(Req r) {
        return r.vars.get("key");
    }

    static String mime(String ext) {
        if (ext == null) return "application/octet-stream";
        return switch (ext.toLowerCase(Locale.ROOT)) {
            case "jpg", "jpeg" -> "image/jpeg";
            case "png" -> "image/png";
            case "mp4" -> "video/mp4";
            case "wav" -> "audio/wav";
            case "mp3" -> "audio/mpeg";
            case "json" -> "application/json";
            case "pdf" -> "application/pdf";
            case "txt" -> "text/plain";
            default -> "application/octet-stream";
        };
    }

    /** The text fields of a multipart/form-data body, by part name. */
    static Map<String, String> multipart(Req r) {
        String type = r.header("Content-Type");
        Map<String, String> out = new LinkedHashMap<>();
        if (type == null || !type.toLowerCase(Locale.ROOT).startsWith("multipart/")) {
            throw new ApiError(400, "ERROR_INVALID_ARGUMENT", "Expected a multipart body");
        }
        String boundary = null;
        for (String p : type.split(";")) {
            p = p.trim();
            if (p.toLowerCase(Locale.ROOT).startsWith("boundary=")) boundary = p.substring(9).replace("\"", "");
        }
        if (boundary == null) throw new ApiError(400, "ERROR_INVALID_ARGUMENT", "Multipart body without boundary");
        String body = new String(r.body, StandardCharsets.ISO_8859_1);
        for (String part : body.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            String value = part.substring(split + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (m.find()) out.put(m.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
        return out;
    }

    // endregion
}
