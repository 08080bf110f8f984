// Stand-in for the app's backend: visits, the waiting room and its status changes, summaries,
// call participants, video conferences and Teladoc/Converge records.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stubs.backend.BackendServer.ApiError;
import stubs.backend.BackendServer.Req;

import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import static stubs.backend.Store.bool;
import static stubs.backend.Store.integer;
import static stubs.backend.Store.obj;
import static stubs.backend.Store.str;

final class VisitRoutes {
    private VisitRoutes() {}

    static final Set<String> OPEN_STATES = Set.of("PENDING", "ASSIGNED", "READY", "ACTIVE");
    static final Set<String> DONE_STATES = Set.of("COMPLETED");

    /** Allowed visit status changes (VisitStatusType). */
    private static final Map<String, Set<String>> NEXT = Map.of(
            "PENDING", Set.of("ASSIGNED", "READY", "ACTIVE", "CANCELLED", "COMPLETED"),
            "ASSIGNED", Set.of("PENDING", "READY", "ACTIVE", "CANCELLED", "COMPLETED"),
            "READY", Set.of("ACTIVE", "CANCELLED", "COMPLETED"),
            "ACTIVE", Set.of("COMPLETED", "CANCELLED"),
            "COMPLETED", Set.of(),
            "CANCELLED", Set.of());

    static void register(BackendServer s) {
        Store st = s.store;

        // region visits and the waiting room
        s.on("POST", "visits", r -> {
            JsonObject body = r.obj();
            JsonObject patient = PatientRoutes.ownPatient(st, r, integer(body, "patientId"));
            int patientId = patient.get("id").getAsInt();
            boolean online = bool(body, "isOnline");
            if (online && st.first("visits", v -> Objects.equals(integer(v, "patientId"), patientId)
                    && bool(v, "isOnline") && OPEN_STATES.contains(str(v, "status"))) != null) {
                throw new ApiError(400, "ERROR_PATIENT_IS_ON_ANOTHER_QUEUE", "The patient is already waiting for a visit");
            }
            JsonObject clinician = null;
            Integer clinicianId = integer(body, "clinicianId");
            if (clinicianId != null) {
                clinician = st.find("accounts", clinicianId);
                if (clinician == null || !AuthRoutes.isClinician(clinician)) throw new ApiError(404, "ERROR_OBJECT_NOT_FOUND", "No clinician " + clinicianId);
                if (online && !bool(clinician, "isAvailable")) throw new ApiError(400, "ERROR_CLINICIAN_IS_NOT_AVAILABLE", "Clinician is not available");
            }
            if (body.has("examIds")) {
                for (JsonElement e : body.getAsJsonArray("examIds")) {
                    if (!Objects.equals(integer(ExamRoutes.ownExam(st, r, e.getAsInt()), "patientId"), patientId)) {
                        throw new ApiError(400, "ERROR_INVALID_ARGUMENT", "Exam " + e.getAsInt() + " belongs to another patient");
                    }
                }
            }
            JsonObject visit = body.deepCopy();
            visit.addProperty("isOnline", online);
            visit.addProperty("createdByAccountId", r.accountId());
            visit.addProperty("createdByRole", AuthRoutes.isClinician(r.account) ? "CLINICIAN" : "PATIENT");
            visit.addProperty("createdOnDate", Store.now());
            visit.addProperty("date", Store.now());
            visit.addProperty("internalIdentifier", "V" + Store.randomToken(10));
            visit.addProperty("externalIdentifier", str(body, "externalIdentifier"));
            if (clinician != null) visit.addProperty("clinicianName", name(clinician));
            setStatus(visit, clinician != null ? "ASSIGNED" : "PENDING");
            visit.addProperty("onlineStatus", online ? "WAITING" : "OFFLINE");
            visit.addProperty("patientStatus", "AVAILABLE");
            visit.add("examIds", new JsonArray());
            st.insert("visits", visit);
            int visitId = visit.get("id").getAsInt();
            if (body.has("examIds")) for (JsonElement e : body.getAsJsonArray("examIds")) attachExam(st, r, visit, e.getAsInt());
            if (online) {
                JsonObject exam = st.insert("exams", obj("patientId", patientId, "visitId", visitId, "createdByAccountId", r.accountId(),
                        "status", "IN_PREPARATION", "createdOnDate", Store.now(), "preparationStartDate", Store.now(),
                        "externalIdentifier", "EX-" + Store.randomToken(8), "isDeviceUsed", true));
                visit.addProperty("examId", exam.get("id").getAsInt());
                visit.getAsJsonArray("examIds").add(exam.get("id").getAsInt());
            }
            BackendServer.log("visit " + visitId + " for patient " + patientId + (online ? " entered the waiting room" : " stored"));
            return visitJson(st, visit);
        });
        s.on("GET", "visits/{id}/status", r -> statusJson(st, ownVisit(st, r, r.intVar("id"))));
        s.on("POST", "visits/{id}/status", r -> {
            JsonObject v = ownVisit(st, r, r.intVar("id"));
            String ps = str(r.obj(), "patientStatus");
            if (ps != null) v.addProperty("patientStatus", ps);
            v.addProperty("patientStatusDate", Store.now());
            return statusJson(st, v);
        });
        s.on("PUT", "visits/{id}/patientStatus", r -> {
            JsonObject v = ownVisit(st, r, r.intVar("id"));
            JsonObject body = r.obj();
            if (str(body, "status") == null) throw new ApiError(400, "ERROR_MISSING_ARGUMENT", "status is needed");
            v.addProperty("patientStatus", str(body, "status"));
            v.addProperty("patientStatusDate", Store.now());
            if (str(body, "consentDate") != null) v.addProperty("consentDate", str(body, "consentDate"));
            if ("LEFT".equals(str(body, "status")) && "PENDING".equals(str(v, "status"))) setStatus(v, "CANCELLED");
            return obj();
        });
        // The clinician's station invites the visit's patient to its survey by push (SURVEY_INVITATION with the survey's key).
        s.on("POST", "visits/{id}/surveyInvitations", r -> {
            JsonObject v = ownVisit(st, r, r.intVar("id"));
            if (!AuthRoutes.isClinician(r.account)) throw new ApiError(403, "ERROR_PERMISSION_DENIED", "Only a clinician invites to a survey");
            JsonObject p = st.find("patients", integer(v, "patientId"));
            JsonObject survey = st.first("surveys", x -> "VISIT".equalsIgnoreCase(str(x, "purpose")));
            Integer accountId = p == null ? null : integer(p, "accountId");
            if (accountId == null || survey == null) throw new ApiError(404, "ERROR_OBJECT_NOT_FOUND", "No survey for this visit");
            String key = Store.randomToken(32);
            st.issueCode("survey", survey.get("id").getAsInt() + ":" + accountId, key, st.intConfig("surveyLinkDays", 7) * 24 * 60);
            Pushes.send(st, accountId, Map.of("EVENT_CODE", "SURVEY_INVITATION", "accessCode", key, "userId", String.valueOf(accountId),
                    "title", str(survey, "name"), "text", "Tell us about your visit with " + str(v, "clinicianName") + "."));
            return obj("accessCode", key);
        });
        s.on("PUT", "visits/{id}/status", r -> {
            JsonObject v = ownVisit(st, r, r.intVar("id"));
            String to = str(r.obj(), "status");
            String from = str(v, "status");
            if (to == null || !NEXT.containsKey(to)) throw new ApiError(400, "ERROR_INVALID_ARGUMENT", "Unknown visit status " + to);
            if (to.equals(from)) return obj();
            if (!NEXT.get(from).contains(to)) throw new ApiError(400, "ERROR_INVALID_ARGUMENT", "Visit cannot go from " + from + " to " + to);
            boolean clinician = AuthRoutes.isClinician(r.account);
            if (!clinician && !to.equals("CANCELLED")) throw new ApiError(403, "ERROR_PERMISSION_DENIED", "Only a clinician moves a visit to " + to);
            if (!clinician && !from.equals("PENDING") && !from.equals("ASSIGNED")) {
                throw new ApiError(400, "ERROR_PATIENT_CANNOT_CANCEL_VIEWED_VISIT", "The clinician has already seen this visit");
            }
            if (clinician && (to.equals("ASSIGNED") || to.equals("ACTIVE")) && integer(v, "clinicianId") == null) {
                v.addProperty("clinicianId", r.accountId());
                v.addProperty("clinicianName", name(r.account));
            }
            setStatus(v, to);
            if (to.equals("ACTIVE")) v.addProperty("onlineStatus", bool(v, "isOnline") ? "STARTED" : "OFFLINE");
            if (to.equals("COMPLETED") || to.equals("CANCELLED")) {
                if (bool(v, "isOnline")) v.addProperty("onlineStatus", "ENDED");
                for (JsonElement e : v.getAsJsonArray("examIds")) {
                    JsonObject exam = st.find("exams", e.getAsInt());
                    if (exam != null && !Set.of("FINISHED", "CANCELLED").contains(str(exam, "status"))) {
                        exam.addProperty("status", to.equals("COMPLETED") ? "FINISHED" : "CANCELLED");
                    }
                }
                if (to.equals("COMPLETED")) {
                    v.addProperty("summaryDate", Store.now());
                    notifyCompleted(st, v);
                }
            }
            return obj();
        });
        s.on("PUT", "visits/{id}", r -> {
            JsonObject v = ownVisit(st, r, r.intVar("id"));
            JsonObject body = r.obj();
            for (String locked : new String[]{"id", "status", "patientId", "createdByAccountId", "examIds"}) body.remove(locked);
            if (!AuthRoutes.isClinician(r.account)) {
                body.remove("notes");
                body.remove("externalNotes");
            } else if (body.has("notes")) {
                v.addProperty("isNotesMarkedAsRead", false);
            }
            Store.merge(v, body);
            return obj();
        });
        s.on("GET", "visits/active", r -> {
            Integer patientId = r.intQuery("patientId");
            if (patientId != null) PatientRoutes.ownPatient(st, r, patientId);
            JsonArray out = new JsonArray();
            for (JsonObject v : st.where("visits", v -> Objects.equals(integer(v, "patientId"), patientId) && bool(v, "isOnline")
                    && OPEN_STATES.contains(str(v, "status")))) {
                out.add(statusJson(st, v));
            }
            return out;
        });
        s.on("GET", "visits/pending", r -> {
            PatientRoutes.requireClinician(r);
            JsonArray out = new JsonArray();
            for (JsonObject v : st.where("visits", v -> OPEN_STATES.contains(str(v, "status")) && sameOrg(st, r.account, v))) {
                JsonObject p = st.find("patients", integer(v, "patientId"));
                out.add(obj("clinicianName", str(v, "clinicianName") == null ? "" : str(v, "clinicianName"), "patientName", p == null ? "" : str(p, "firstName") + " " + str(p, "lastName"),
                        "visitId", v.get("id"), "patientId", integer(v, "patientId"), "onlineStatus", str(v, "onlineStatus"),
                        "patientStatus", str(v, "patientStatus"), "status", str(v, "status")));
            }
            return out;
        });
        s.on("PUT", "visits/{id}/networkConfiguration", r -> {
            ownVisit(st, r, r.intVar("id")).add("networkConfiguration", r.obj());
            return obj();
        });
        s.on("POST", "visits/{visitId}/exams", r -> {
            JsonObject v = ownVisit(st, r, r.intVar("visitId"));
            JsonObject body = r.obj();
            if (!body.has("ids")) throw new ApiError(400, "ERROR_MISSING_ARGUMENT", "ids is needed");
            for (JsonElement e : body.getAsJsonArray("ids")) attachExam(st, r, v, Integer.parseInt(e.getAsString()));
            return obj();
        });
        // endregion

        // region summaries and notes
        s.on("GET", "visits/{id}/notes", r -> obj("notes", str(ownVisit(st, r, r.intVar("id")), "notes")));
        s.on("GET", "visits/{id}/externalNotes", r -> obj("externalNotes", str(ownVisit(st, r, r.intVar("id")), "externalNotes")));
        s.on("PUT", "visits/{id}/notes/readStatus", r -> {
            ownVisit(st, r, r.intVar("id")).addProperty("isNotesMarkedAsRead", true);
            return obj();
        });
        s.on("GET", "visits/recentlyCompleted", r -> {
            List<JsonObject> done = st.where("visits", v -> "COMPLETED".equals(str(v, "status")) && str(v, "notes") != null
                    && !bool(v, "isNotesMarkedAsRead") && ownsPatient(st, r, integer(v, "patientId")));
            done.sort(Comparator.comparing((JsonObject v) -> String.valueOf(str(v, "summaryDate"))).reversed());
            return done.isEmpty() ? obj() : obj("visitId", done.get(0).get("id"), "patientId", integer(done.get(0), "patientId"));
        });
        s.on("PUT", "visits/{id}/transcription/disclosure", r -> {
            ownVisit(st, r, r.intVar("id")).addProperty("transcriptionDisclosureDate", Store.now());
            return obj();
        });
        // endregion

        // region participants and video conferences
        s.on("GET", "visits/{id}/participants", r -> participants(ownVisit(st, r, r.intVar("id"))));
        s.on("PUT", "visits/{id}/participants/current", r -> {
            JsonObject v = ownVisit(st, r, r.intVar("id"));
            JsonArray list = ExamRoutes.list(v, "participants");
            for (int i = list.size() - 1; i >= 0; i--) {
                if (Objects.equals(integer(list.get(i).getAsJsonObject(), "userId"), r.accountId())) list.remove(i);
            }
            list.add(obj("userId", r.accountId(), "name", name(r.account), "role", AuthRoutes.isClinician(r.account) ? "CLINICIAN" : "PATIENT",
                    "createdOnDate", Store.now(), "attendee", obj("attendeeId", str(r.obj(), "identifier"),
                            "externalUserId", String.valueOf(r.accountId()), "joinToken", bool(r.obj(), "withCredentials") ? Store.randomToken(24) : null)));
            return obj("status", "JOINED", "participants", list.size());
        });
        for (String path : new String[]{"visits/{visitId}/invitations", "visits/{visitId}/delayedInvitations",
                "visits/{visitId}/participants", "visits/{visitId}/delayedParticipants"}) {
            boolean delayed = path.contains("delayed");
            boolean sip = path.endsWith("articipants");
            s.on("POST", path, r -> {
                JsonObject v = ownVisit(st, r, r.intVar("visitId"));
                JsonObject guest = Store.pick(r.obj(), "firstName", "lastName", "name", "phone", "email", "guestRole");
                if (sip && str(guest, "phone") == null) throw new ApiError(400, "ERROR_MISSING_ARGUMENT", "phone is needed to dial in");
                if (!sip && str(guest, "email") == null && str(guest, "phone") == null) {
                    throw new ApiError(400, "ERROR_MISSING_ARGUMENT", "An e-mail or phone is needed to invite");
                }
                guest.addProperty("attendeeId", "att-" + Store.randomToken(10));
                guest.addProperty("isSip", sip);
                guest.addProperty("createdOnDate", Store.now());
                ExamRoutes.list(v, delayed ? "delayedGuests" : "guests").add(guest);
                if (!delayed) BackendServer.log((sip ? "dialling " : "invitation to ") + (sip ? str(guest, "phone") : str(guest, "email")) + " for visit " + v.get("id"));
                return obj();
            });
        }
        s.on("POST", "visits/{visitId}/delayedAttendeesLaunch", r -> {
            JsonObject v = ownVisit(st, r, r.intVar("visitId"));
            JsonArray delayed = ExamRoutes.list(v, "delayedGuests");
            for (JsonElement g : delayed) {
                ExamRoutes.list(v, "guests").add(g);
                BackendServer.log("launching delayed guest " + str(g.getAsJsonObject(), "attendeeId") + " for visit " + v.get("id"));
            }
            v.add("delayedGuests", new JsonArray());
            return obj();
        });
        s.on("PUT", "visits/{visitId}/attendees/{attendeeId}/sipCall", r -> {
            JsonObject v = ownVisit(st, r, r.intVar("visitId"));
            String id = r.vars.get("attendeeId");
            for (JsonElement g : ExamRoutes.list(v, "guests")) {
                JsonObject o = g.getAsJsonObject();
                if (id.equals(str(o, "attendeeId"))) {
                    String digits = str(r.obj(), "digits");
                    if (digits == null || !digits.matches("[0-9*#]+")) throw new ApiError(400, "ERROR_INVALID_ARGUMENT", "digits must be 0-9, * or #");
                    o.addProperty("sentDigits", String.valueOf(str(o, "sentDigits") == null ? "" : str(o, "sentDigits")) + digits);
                    return obj();
                }
            }
            throw new ApiError(404, "ERROR_OBJECT_NOT_FOUND", "No attendee " + id);
        });
        s.on("POST", "visits/{visitId}/videoConferences", r -> conference(st, r, false));
        s.on("PUT", "visits/{visitId}/participants/current/refresh", r -> conference(st, r, true));
        // endregion

        // region Teladoc and Converge records
        s.on("POST", "teladoc/consultations", r -> {
            JsonObject body = r.obj();
            PatientRoutes.ownPatient(st, r, integer(body, "patientId"));
            JsonObject c = st.insert("consultations", Store.merge(obj("accountId", r.accountId(), "status", "CREATED",
                    "createdOnDate", Store.now(), "statusDate", Store.now(), "createdByUsername", str(r.account, "username"),
                    "internalIdentifier", "TC" + Store.randomToken(10)), body));
            c.addProperty("waitingRoomLink", PartnerRoutes.waitingRoomLink(st, c));
            return obj("teladocConsultationId", c.get("id").getAsInt(), "internalIdentifier", str(c, "internalIdentifier"), "status", str(c, "status"));
        });
        s.on("GET", "teladoc/consultations/{id}", r -> {
            JsonObject c = ownConsultation(st, r);
            JsonObject o = c.deepCopy();
            o.addProperty("teladocConsultationId", c.get("id").getAsInt());
            return o;
        });
        s.on("PUT", "teladoc/consultations/{id}", r -> {
            JsonObject c = ownConsultation(st, r);
            Store.merge(c, r.obj());
            if (r.obj().has("status")) c.addProperty("statusDate", Store.now());
            return obj();
        });
        s.on("POST", "teladoc/errors", r -> {
            st.insert("teladocErrors", Store.merge(obj("accountId", r.accountId(), "date", Store.now()), r.obj()));
            return obj();
        });
        s.on("PUT", "convergeEncounters/{id}", r -> converge(st, r));
        s.on("PUT", "convergeEncounters/{id}/identifiers", r -> converge(st, r));
        // endregion
    }

    // region helpers

    static JsonObject ownVisit(Store st, Req r, Integer id) {
        JsonObject v = id == null ? null : st.find("visits", id);
        if (v == null) throw new ApiError(404, "ERROR_OBJECT_NOT_FOUND", "Visit " + id + " not found");
        if (Objects.equals(integer(v, "createdByAccountId"), r.accountId())) return v;
        if (AuthRoutes.isClinician(r.account) && sameOrg(st, r.account, v)) return v;
        PatientRoutes.ownPatient(st, r, integer(v, "patientId"));
        return v;
    }

    private static boolean ownsPatient(Store st, Req r, Integer patientId) {
        JsonObject p = patientId == null ? null : st.find("patients", patientId);
        return p != null && Objects.equals(integer(p, "accountId"), r.accountId());
    }

    private static boolean sameOrg(Store st, JsonObject clinician, JsonObject visit) {
        JsonObject p = st.find("patients", integer(visit, "patientId"));
        if (p == null) return false;
        Integer org = integer(p, "organizationId");
        if (org == null && integer(p, "accountId") != null) {
            JsonObject owner = st.find("accounts", integer(p, "accountId"));
            org = owner == null ? null : integer(owner, "organizationId");
        }
        return Objects.equals(org, integer(clinician, "organizationId"));
    }

    private static void setStatus(JsonObject v, String status) {
        v.addProperty("status", status);
        v.addProperty("statusDate", Store.now());
    }

    private static void attachExam(Store st, Req r, JsonObject visit, int examId) {
        JsonObject exam = ExamRoutes.ownExam(st, r, examId);
        if (!Objects.equals(integer(exam, "patientId"), integer(visit, "patientId"))) {
            throw new ApiError(400, "ERROR_INVALID_ARGUMENT", "Exam " + examId + " belongs to another patient");
        }
        exam.addProperty("visitId", visit.get("id").getAsInt());
        JsonArray ids = ExamRoutes.list(visit, "examIds");
        boolean present = false;
        for (JsonElement e : ids) present |= e.getAsInt() == examId;
        if (!present) ids.add(examId);
        visit.addProperty("hasAttachments", visit.get("hasAttachments") != null && bool(visit, "hasAttachments")
                || !ExamRoutes.attachmentsOf(st, examId).isEmpty());
    }

    /** Tells the patient's account that the summary is ready and offers the visit survey by link. */
    private static void notifyCompleted(Store st, JsonObject v) {
        JsonObject p = st.find("patients", integer(v, "patientId"));
        Integer accountId = p == null ? null : integer(p, "accountId");
        if (accountId == null) return;
        InfoRoutes.addMessage(st, accountId, p.get("id").getAsInt(), "VISIT_SUMMARY", "Visit summary",
                "The summary of visit " + v.get("id").getAsInt() + " with " + str(v, "clinicianName") + " is ready.", null);
        if (str(v, "notes") != null) Pushes.send(st, accountId, Map.of("EVENT_CODE", "VISIT_COMPLETED", "visitId", v.get("id").getAsString(),
                "patientId", p.get("id").getAsString(), "hasNotes", "true",
                "title", "Visit summary", "text", "The summary of your visit with " + str(v, "clinicianName") + " is ready."));
        JsonObject survey = st.first("surveys", x -> "VISIT".equalsIgnoreCase(str(x, "purpose")));
        if (survey != null) {
            int surveyId = survey.get("id").getAsInt();
            String key = Store.randomToken(32);
            st.issueCode("survey", surveyId + ":" + accountId, key, st.intConfig("surveyLinkDays", 7) * 24 * 60);
            InfoRoutes.addMessage(st, accountId, p.get("id").getAsInt(), "UNFILLED_SURVEY", str(survey, "name"),
                    "Tell us about your visit: survey key " + key, "surveys/" + surveyId + "/cancelled").addProperty("surveyId", surveyId);
            BackendServer.log("survey link for account " + accountId + ": public/surveys/" + key);
        }
    }

    static String name(JsonObject account) {
        return ((str(account, "title") == null ? "" : str(account, "title") + " ") + str(account, "firstName") + " " + str(account, "lastName")).trim();
    }

    /** The waiting-room view of a visit, with the patient's place in the queue. */
    static JsonObject statusJson(Store st, JsonObject v) {
        JsonObject o = Store.pick(v, "status", "patientStatus", "onlineStatus", "statusDate", "assistingClinicianId", "clinicianId",
                "clinicianName", "patientId", "examId", "isOnline", "videoSessionId", "consentDate", "createdByRole");
        o.addProperty("id", v.get("id").getAsInt());
        o.addProperty("visitId", v.get("id").getAsInt());
        o.addProperty("isCurrentMeetingTranscribed", bool(v, "transcribed"));
        if ("PENDING".equals(str(v, "status"))) {
            List<JsonObject> queue = st.where("visits", q -> "PENDING".equals(str(q, "status")) && bool(q, "isOnline"));
            queue.sort(Comparator.comparing((JsonObject q) -> String.valueOf(str(q, "createdOnDate"))));
            o.addProperty("queuePosition", queue.indexOf(v) + 1);
        }
        return o;
    }

    /** Visit / VisitResponse: the stored visit with its ids and exams. */
    static JsonObject visitJson(Store st, JsonObject v) {
        JsonObject o = v.deepCopy();
        int id = v.get("id").getAsInt();
        o.addProperty("visitId", id);
        JsonArray exams = new JsonArray();
        for (JsonElement e : ExamRoutes.list(v, "examIds")) {
            JsonObject exam = st.find("exams", e.getAsInt());
            if (exam != null) exams.add(ExamRoutes.examJson(st, exam));
        }
        o.add("exams", exams);
        o.addProperty("performedCheckups", visitCheckups(st, v));
        o.remove("participants");
        o.remove("networkConfiguration");
        o.remove("createdByAccountId");
        return o;
    }

    static String visitCheckups(Store st, JsonObject v) {
        Set<String> all = new LinkedHashSet<>();
        for (JsonElement e : ExamRoutes.list(v, "examIds")) {
            String c = ExamRoutes.performedCheckups(st, e.getAsInt());
            if (!c.isEmpty()) all.addAll(List.of(c.split(",")));
        }
        return String.join(",", all);
    }

    private static JsonArray participants(JsonObject v) {
        JsonArray out = new JsonArray();
        for (JsonElement p : ExamRoutes.list(v, "participants")) out.add(p);
        for (JsonElement g : ExamRoutes.list(v, "guests")) {
            JsonObject o = g.getAsJsonObject();
            out.add(obj("name", str(o, "name") != null ? str(o, "name") : str(o, "firstName") + " " + str(o, "lastName"),
                    "role", "GUEST", "guestRole", str(o, "guestRole"), "isSip", bool(o, "isSip"), "createdOnDate", str(o, "createdOnDate"),
                    "attendee", obj("attendeeId", str(o, "attendeeId"))));
        }
        return out;
    }

    /** A video meeting per visit (the video service is outside; this keeps its ids and attendees). */
    private static JsonObject conference(Store st, Req r, boolean refresh) {
        JsonObject v = ownVisit(st, r, Integer.valueOf(r.vars.get("visitId")));
        String current = str(r.obj(), "currentMeetingId");
        if (!v.has("meeting") || (refresh && current != null && current.equals(str(v.getAsJsonObject("meeting"), "meetingId")))) {
            String meetingId = "meeting-" + Store.randomToken(16);
            v.add("meeting", obj("meetingId", meetingId, "externalMeetingId", "visit-" + v.get("id").getAsInt(), "mediaRegion", "local",
                    "mediaPlacement", obj("signalingUrl", r.baseUrl + "visits/" + v.get("id").getAsInt() + "/signaling")));
            v.addProperty("videoSessionId", meetingId);
        }
        JsonArray list = ExamRoutes.list(v, "participants");
        boolean joined = false;
        for (JsonElement p : list) joined |= Objects.equals(integer(p.getAsJsonObject(), "userId"), r.accountId());
        if (!joined) {
            // The video service makes the caller an attendee of the meeting, with its join token.
            list.add(obj("userId", r.accountId(), "name", name(r.account), "role", AuthRoutes.isClinician(r.account) ? "CLINICIAN" : "PATIENT",
                    "createdOnDate", Store.now(), "attendee", obj("attendeeId", "att-" + Store.randomToken(10),
                            "externalUserId", String.valueOf(r.accountId()), "joinToken", Store.randomToken(24))));
        }
        JsonArray people = new JsonArray();
        for (JsonElement p : list) {
            JsonObject o = p.getAsJsonObject();
            people.add(obj("attendee", o.get("attendee"), "createdOnDate", str(o, "createdOnDate"), "name", str(o, "name"),
                    "role", str(o, "role"), "userId", integer(o, "userId"), "isSelf", Objects.equals(integer(o, "userId"), r.accountId())));
        }
        JsonObject patient = st.find("patients", integer(v, "patientId"));
        return obj("clinicianName", str(v, "clinicianName"), "conferenceIdentifier", str(v, "internalIdentifier"),
                "languageCode", str(r.account, "languageCode"), "meeting", v.get("meeting"), "participants", people,
                "patientName", patient == null ? null : str(patient, "firstName") + " " + str(patient, "lastName"));
    }

    private static JsonObject ownConsultation(Store st, Req r) {
        JsonObject c = st.require("consultations", r.intVar("id"));
        if (!Objects.equals(integer(c, "accountId"), r.accountId())) throw new ApiError(403, "ERROR_PERMISSION_DENIED", "Not yours");
        return c;
    }

    private static JsonObject converge(Store st, Req r) {
        String id = r.vars.get("id");
        JsonObject e = st.first("encounters", o -> id.equals(str(o, "encounterId")));
        if (e == null) e = st.insert("encounters", obj("encounterId", id, "accountId", r.accountId(), "createdOnDate", Store.now()));
        Store.merge(e, r.obj());
        e.addProperty("modifiedOnDate", Store.now());
        return e;
    }

    // endregion
}
