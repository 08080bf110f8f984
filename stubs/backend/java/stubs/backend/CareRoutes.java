// Stand-in for the app's backend: CCM programs, reminders and tasks, surveys (also by light token),
// academy state and AI-agent results.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import stubs.backend.BackendServer.ApiError;
import stubs.backend.BackendServer.Req;

import java.time.DayOfWeek;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import static stubs.backend.Store.bool;
import static stubs.backend.Store.integer;
import static stubs.backend.Store.obj;
import static stubs.backend.Store.str;

final class CareRoutes {
    private CareRoutes() {}

    static void register(BackendServer s) {
        Store st = s.store;

        // region programs and dashboard
        s.on("GET", "patients/{patientId}/ccmDashboard", r -> dashboard(st, r));
        s.on("GET", "patients/{patientId}/programSettings", r -> dashboard(st, r));
        s.on("POST", "patients/{patientId}/comments", r -> {
            JsonObject p = PatientRoutes.ownPatient(st, r, r.intVar("patientId"));
            String comment = str(r.obj(), "comment");
            if (comment == null || comment.isBlank()) throw new ApiError(400, "ERROR_MISSING_ARGUMENT", "comment is empty");
            st.insert("comments", obj("patientId", p.get("id"), "comment", comment, "date", Store.now(), "accountId", r.accountId()));
            return obj();
        });
        s.on("PUT", "users/current/programs/optOut", r -> {
            JsonArray ids = r.obj().has("programIds") ? r.obj().getAsJsonArray("programIds") : new JsonArray();
            for (JsonElement id : ids) {
                JsonObject prog = ownProgram(st, r, id.getAsInt());
                prog.addProperty("status", "OPT_OUT");
                prog.addProperty("optOutDate", Store.now());
            }
            return obj();
        });
        s.on("POST", "patients/opt-in", r -> {
            JsonObject body = r.obj();
            String conditionId = str(body, "medicalConditionIdentifier");
            JsonObject condition = condition(st, conditionId);
            String needed = str(condition, "optInCode");
            if (needed != null && !needed.equalsIgnoreCase(String.valueOf(str(body, "optInCode")))) {
                throw new ApiError(400, "ERROR_PROGRAM_OPT_IN_CODE_IS_MISSING", "A valid opt-in code is needed");
            }
            JsonArray out = new JsonArray();
            for (JsonElement e : body.getAsJsonArray("patientIds")) {
                int pid = PatientRoutes.ownPatient(st, r, e.getAsInt()).get("id").getAsInt();
                JsonObject prog = activeProgram(st, pid, conditionId);
                if (prog == null) {
                    prog = st.insert("programs", obj("patientId", pid, "name", str(condition, "name"), "status", "OPT_IN",
                            "medicalConditionIdentifier", conditionId, "optInDate", Store.now(),
                            "medicalCondition", obj("medicalConditionId", integer(condition, "id"), "externalIdentifier", conditionId,
                                    "nameResourceCode", str(condition, "nameResourceCode"), "titleResourceCode", str(condition, "titleResourceCode"))));
                }
                out.add(obj("patientId", pid, "programId", prog.get("id").getAsInt()));
            }
            return out;
        });
        s.on("GET", "programs/{programId}/onboarding", r -> {
            JsonObject prog = ownProgram(st, r, r.intVar("programId"));
            JsonObject condition = condition(st, str(prog, "medicalConditionIdentifier"));
            JsonObject o = condition.has("onboarding") ? condition.getAsJsonObject("onboarding").deepCopy() : new JsonObject();
            o.addProperty("medicalConditionId", integer(condition, "id"));
            o.addProperty("showOnboardingWelcomeScreen", !bool(prog, "onboardingCompleted"));
            return o;
        });
        s.on("PUT", "programs/{programId}/onboarding/status", r -> {
            ownProgram(st, r, r.intVar("programId")).addProperty("onboardingCompleted", true);
            return obj();
        });
        s.on("GET", "medicalConditions/getStarted", r -> {
            JsonObject condition = condition(st, r.query.get("medicalConditionIdentifier"));
            if (!condition.has("getStartedCell")) throw new ApiError(404, "ERROR_OBJECT_NOT_FOUND", "No get-started card");
            return condition.get("getStartedCell");
        });
        s.on("PUT", "medicalConditions/{medicalConditionId}/optin/status", r -> hideCard(r, "hiddenOptInCards"));
        s.on("PUT", "medicalConditions/{medicalConditionId}/onboarding/status", r -> hideCard(r, "hiddenOnboardingCards"));
        s.on("GET", "patients/{patientId}/serviceLines", r -> {
            PatientRoutes.ownPatient(st, r, r.intVar("patientId"));
            String condition = r.query.get("medicalCondition");
            JsonArray out = new JsonArray();
            for (JsonObject line : st.all("serviceLines")) {
                JsonArray conditions = line.has("medicalConditions") ? line.getAsJsonArray("medicalConditions") : new JsonArray();
                if (condition == null || conditions.isEmpty() || conditions.toString().contains("\"" + condition + "\"")) {
                    JsonObject o = line.deepCopy();
                    o.addProperty("serviceLineId", line.get("id").getAsInt());
                    // A line's settings are the user's, with the line's own parameters over them and its privileges added.
                    o.add("parameters", Store.merge(AuthRoutes.effectiveParameters(st, r.account),
                            line.has("parameters") ? line.getAsJsonObject("parameters") : new JsonObject()));
                    JsonArray privileges = r.account.has("privileges") ? r.account.getAsJsonArray("privileges").deepCopy() : new JsonArray();
                    if (line.has("privileges")) privileges.addAll(line.getAsJsonArray("privileges"));
                    o.add("privileges", privileges);
                    out.add(o);
                }
            }
            return out;
        });
        s.on("GET", "serviceLines/{serviceLineId}/payers", r -> {
            JsonObject line = st.require("serviceLines", r.intVar("serviceLineId"));
            return line.has("payers") ? line.get("payers") : new JsonArray();
        });
        s.on("POST", "teladoc/users/current/enrollment", r -> {
            JsonObject body = r.obj();
            String member = str(body, "healthPlanIdentifier") != null ? str(body, "healthPlanIdentifier") : str(body, "memberId");
            boolean eligible = member != null && !member.isBlank();
            JsonArray errors = new JsonArray();
            if (!eligible) errors.add("ERROR_MISSING_ARGUMENT_HEALTH_PLAN_IDENTIFIER");
            else {
                r.account.addProperty("healthPlanIdentifier", member);
                r.account.addProperty("payerCode", str(body, "payerCode"));
            }
            JsonObject eligibility = obj("eligible", eligible, "errors", errors, "memberId", member);
            JsonObject registration = obj("registered", eligible, "errors", errors, "memberId", member);
            return obj("patientEligibility", eligibility, "userEligibility", eligibility,
                    "patientRegistration", registration, "userRegistration", registration);
        });
        s.on("GET", "patients/expectedMetric", r -> {
            int pid = PatientRoutes.ownPatient(st, r, r.intQuery("patientId")).get("id").getAsInt();
            String checkup = r.query.get("checkupType");
            JsonObject ranges = st.config.has("expectedMetrics") ? st.config.getAsJsonObject("expectedMetrics") : new JsonObject();
            JsonArray metrics = new JsonArray();
            if (ranges.has(checkup)) metrics.add(obj("checkupType", checkup, "metrics", ranges.get(checkup)));
            JsonArray out = new JsonArray();
            out.add(obj("patientId", pid, "metricExpected", metrics));
            return out;
        });
        // endregion

        // region action-plan files
        s.on("POST", "programs/{programId}/imageUrls", r -> {
            JsonObject prog = ownProgram(st, r, r.intVar("programId"));
            JsonObject body = r.obj();
            String ext = str(body, "fileExtension");
            String key = "program" + prog.get("id").getAsInt() + "_" + Store.randomToken(24) + (ext == null ? "" : "." + ext);
            String mime = str(body, "contentType") != null ? str(body, "contentType") : ExamRoutes.mime(ext);
            st.insert("uploads", obj("key", key, "programId", prog.get("id").getAsInt(), "md5", str(body, "md5"),
                    "role", str(body, "role"), "mime", mime, "createdOnDate", Store.now()));
            return obj("mimeType", mime, "url", st.signedUrl(r.baseUrl, key), "url-headers", new JsonObject());
        });
        s.on("PUT", "programs/{programId}/imageUrls/{role}", r -> {
            JsonObject prog = ownProgram(st, r, r.intVar("programId"));
            int pid = prog.get("id").getAsInt();
            String md5 = str(r.obj(), "md5");
            JsonObject upload = null;
            for (JsonObject u : st.where("uploads", u -> Objects.equals(integer(u, "programId"), pid) && st.blob(str(u, "key")) != null)) {
                if (md5 == null || md5.equalsIgnoreCase(str(u, "md5"))) upload = u;
            }
            if (upload == null) throw new ApiError(400, "ERROR_INVALID_ARGUMENT", "No uploaded file for this program");
            JsonObject files = prog.has("files") ? prog.getAsJsonObject("files") : new JsonObject();
            prog.add("files", files);
            files.add(r.vars.get("role"), obj("key", str(upload, "key"), "fileName", str(r.obj(), "fileName"), "mime", str(upload, "mime")));
            return obj("mimeType", str(upload, "mime"), "url", st.signedUrl(r.baseUrl, str(upload, "key")));
        });
        s.on("GET", "programs/{programId}/imageUrls/{role}", r -> {
            JsonObject prog = ownProgram(st, r, r.intVar("programId"));
            JsonElement file = prog.has("files") ? prog.getAsJsonObject("files").get(r.vars.get("role")) : null;
            // No file yet is no error: the answer has no url.
            return obj("url", file == null ? null : st.signedUrl(r.baseUrl, str(file.getAsJsonObject(), "key")));
        });
        s.on("DELETE", "programs/{programId}/imageUrls/{role}", r -> {
            JsonObject file = programFile(st, r);
            st.removeBlob(str(file, "key"));
            ownProgram(st, r, r.intVar("programId")).getAsJsonObject("files").remove(r.vars.get("role"));
            return obj();
        });
        // endregion

        // region reminders (requests) and tasks
        s.on("GET", "patients/{patientId}/requests", r -> {
            int pid = PatientRoutes.ownPatient(st, r, r.intVar("patientId")).get("id").getAsInt();
            JsonArray out = new JsonArray();
            for (JsonObject q : st.where("requests", q -> Objects.equals(integer(q, "patientId"), pid))) out.add(requestJson(st, q));
            return out;
        });
        s.on("POST", "patients/{patientId}/requests/{type}", r -> {
            int pid = PatientRoutes.ownPatient(st, r, r.intVar("patientId")).get("id").getAsInt();
            JsonObject body = r.obj();
            Integer programId = integer(body, "programId");
            if (programId != null) ownProgram(st, r, programId);
            String type = r.vars.get("type").toUpperCase(Locale.ROOT);
            if (!List.of("MEDICATION", "SURVEY", "VISIT", "PRESCRIPTION", "CHECKUP", "EXACERBATION").contains(type)) {
                throw new ApiError(400, "ERROR_INVALID_ARGUMENT", "Unknown reminder type " + type);
            }
            JsonObject q = Store.merge(obj("patientId", pid, "type", type, "createdOnDate", Store.now(), "accountId", r.accountId()), body);
            // A checkup reminder comes without its programme: it joins the patient's programme that allows the checkup.
            String checkup = str(body, "checkupTypeCode");
            if (programId == null && checkup != null) {
                for (JsonObject g : st.where("programs", g -> Objects.equals(integer(g, "patientId"), pid) && "OPT_IN".equals(str(g, "status")))) {
                    JsonObject m = st.first("medicalConditions", c -> String.valueOf(str(g, "medicalConditionIdentifier")).equalsIgnoreCase(str(c, "identifier")));
                    if (m != null && m.has("allowedUserCreateCheckups") && m.getAsJsonArray("allowedUserCreateCheckups").toString().contains("\"" + checkup + "\"")) {
                        q.add("programId", g.get("id"));
                        break;
                    }
                }
            }
            st.insert("requests", q);
            // Its first task is its occurrence today, as the day's tasks are made (one earlier today is open until it expires).
            JsonObject task = addTask(st, q, ZonedDateTime.now(ZoneOffset.UTC).truncatedTo(ChronoUnit.DAYS).minusSeconds(1));
            // A reminder that the clinician's station sets reaches the patient's phone at once (PROGRAM_REMINDER, with the
            // task's token: a survey opens its screen, a medication offers Taken and Snooze).
            JsonObject patient = st.find("patients", pid);
            if (task != null && AuthRoutes.isClinician(r.account) && integer(patient, "accountId") != null) {
                int accountId = integer(patient, "accountId");
                Pushes.send(st, accountId, Map.of("EVENT_CODE", "PROGRAM_REMINDER", "category", "SURVEY".equals(type) ? "SURVEY" : "PROGRAM_REMINDER",
                        "taskToken", str(task, "taskToken"), "userId", String.valueOf(accountId), "patient", String.valueOf(pid),
                        "title", String.valueOf(str(q, "title")), "text", "SURVEY".equals(type) ? "A survey from your care team" : "Time for " + str(q, "title")));
            }
            return obj();
        });
        s.on("PUT", "patients/{patientId}/requests/{requestId}", r -> {
            JsonObject q = ownRequest(st, r);
            if (bool(q, "preventEditByPatient") && !AuthRoutes.isClinician(r.account)) {
                throw new ApiError(403, "ERROR_PERMISSION_DENIED", "This reminder is set by the clinician");
            }
            Store.merge(q, r.obj());
            for (JsonObject t : st.where("tasks", t -> Objects.equals(integer(t, "requestId"), q.get("id").getAsInt()) && "PENDING".equals(str(t, "status")))) {
                st.remove("tasks", t.get("id").getAsInt());
            }
            scheduleNextTask(st, q);
            return obj();
        });
        s.on("DELETE", "patients/{patientId}/requests/{requestId}", r -> {
            JsonObject q = ownRequest(st, r);
            int id = q.get("id").getAsInt();
            for (JsonObject t : st.where("tasks", t -> Objects.equals(integer(t, "requestId"), id) && "PENDING".equals(str(t, "status")))) {
                st.remove("tasks", t.get("id").getAsInt());
            }
            st.remove("requests", id);
            return obj();
        });
        s.on("PUT", "tasks/{taskId}", r -> {
            JsonObject t = ownTask(st, r, r.intVar("taskId"));
            String status = str(r.obj(), "status");
            if (status == null) throw new ApiError(400, "ERROR_MISSING_ARGUMENT", "status is needed");
            completeTask(st, t, status);
            return obj();
        });
        s.on("PUT", "tasks/{taskId}/MEDICATION", r -> {
            taskAction(st, ownTask(st, r, r.intVar("taskId")), r.query.get("action"), r.intQuery("snoozeMinutes"));
            return obj();
        });
        s.on("POST", "requests/tasks", r -> {
            JsonArray ids = r.obj().has("requestIds") ? r.obj().getAsJsonArray("requestIds") : new JsonArray();
            for (JsonElement id : ids) logAsNeeded(st, r, st.require("requests", id.getAsInt()));
            return obj();
        });
        s.on("GET", "tasks/{taskId}/survey", r -> surveyFor(st, ownTask(st, r, r.intVar("taskId"))));
        // endregion

        // region surveys
        s.on("GET", "surveys/{id}", r -> st.require("surveys", r.intVar("id")).get("content"));
        s.open("GET", "public/surveys/{key}", r -> {
            Store.Code code = st.codeByValue("survey", r.vars.get("key"));
            if (code == null) throw new ApiError(404, "ERROR_TOKEN_NOT_FOUND", "Survey link is unknown or expired");
            JsonObject survey = st.require("surveys", Integer.parseInt(code.subject().split(":")[0]));
            return obj("name", str(survey, "name"), "data", survey.get("content"));
        });
        s.on("GET", "visits/{id}/survey", r -> {
            VisitRoutes.ownVisit(st, r, r.intVar("id"));
            return surveyByPurpose(st, "VISIT");
        });
        s.on("GET", "teladoc/consultations/{id}/survey", r -> surveyByPurpose(st, "TELADOC"));
        s.on("GET", "encounters/{id}/survey", r -> surveyByPurpose(st, "ENCOUNTER"));
        s.on("POST", "surveys/{id}", r -> {
            JsonObject answer = saveAnswers(st, r, obj("surveyId", st.require("surveys", r.intVar("id")).get("id")));
            for (JsonObject m : st.where("messages", m -> Objects.equals(integer(m, "accountId"), r.accountId())
                    && Objects.equals(integer(m, "surveyId"), r.intVar("id")))) st.remove("messages", m.get("id").getAsInt());
            return answer;
        });
        s.on("POST", "users/current/surveys", r -> {
            Integer taskId = r.intQuery("taskId");
            if (taskId == null) taskId = integer(r.obj(), "taskId");
            if (taskId == null) return saveAnswers(st, r, obj());
            JsonObject task = ownTask(st, r, taskId);
            return answerTask(st, r, task);
        });
        s.on("POST", "programs/{programId}/surveys/{surveyKey}", r -> {
            JsonObject prog = ownProgram(st, r, r.intVar("programId"));
            JsonObject answer = saveAnswers(st, r, obj("programId", prog.get("id"), "surveyKey", r.vars.get("surveyKey")));
            prog.addProperty("surveyScore", score(r.obj()));
            return answer;
        });
        s.on("POST", "medicalConditions/surveys/{code}", r -> saveAnswers(st, r, obj("medicalCondition", r.vars.get("code"))));
        s.open("POST", "public/surveys/{key}", r -> {
            Store.Code code = st.codeByValue("survey", r.vars.get("key"));
            if (code == null || !st.useCode("survey", code.subject(), code.value())) {
                throw new ApiError(404, "ERROR_TOKEN_NOT_FOUND", "Survey link is unknown, used or expired");
            }
            String[] parts = code.subject().split(":");
            return saveAnswers(st, r, obj("surveyId", Integer.parseInt(parts[0]), "accountId", Integer.parseInt(parts[1])));
        });
        s.on("PUT", "surveys/{id}/cancelled", r -> {
            st.insert("surveyAnswers", obj("surveyId", r.intVar("id"), "accountId", r.accountId(), "cancelled", true, "date", Store.now()));
            for (JsonObject m : st.where("messages", m -> Objects.equals(integer(m, "accountId"), r.accountId())
                    && String.valueOf(str(m, "dismissUrl")).equals("surveys/" + r.vars.get("id") + "/cancelled"))) {
                st.remove("messages", m.get("id").getAsInt());
            }
            return obj();
        });
        // endregion

        // region light-token surveys (push answers without a session)
        s.open("GET", "pushback/surveys", r -> obj("data", surveyFor(st, lightTask(st, r))));
        s.open("POST", "pushback/surveys", r -> answerTask(st, r, lightTask(st, r)));
        s.open("PUT", "current/mobileToken", r -> {
            JsonObject account = lightAccount(st, r);
            String push = str(r.obj(), "pushToken");
            JsonObject device = account.has("mobileDevice") ? account.getAsJsonObject("mobileDevice") : new JsonObject();
            device.addProperty("pushToken", push);
            account.add("mobileDevice", device);
            return obj();
        });
        s.open("PUT", "pushback", r -> {
            taskAction(st, lightTask(st, r), r.query.get("action"), r.intQuery("snoozeMinutes"));
            return obj();
        });
        s.open("POST", "pushback/request", r -> {
            JsonObject task = lightTask(st, r);
            logAsNeeded(st, r, st.require("requests", integer(task, "requestId")));
            return obj();
        });
        // endregion

        // region academy and AI agent
        s.on("PUT", "users/{id}/academy/state", r -> {
            selfOnly(r);
            r.account.addProperty("academyState", str(r.obj(), "academyState"));
            return obj();
        });
        s.on("PUT", "users/{id}/academy/status", r -> {
            selfOnly(r);
            r.account.addProperty("academyStatus", str(r.obj(), "academyStatus"));
            r.account.addProperty("academyProgram", str(r.obj(), "academyProgram"));
            r.account.addProperty("academyStatusDate", Store.now());
            return obj();
        });
        s.on("POST", "users/current/trainings", r -> {
            JsonElement body = r.json();
            if (body.isJsonPrimitive()) body = JsonParser.parseString(body.getAsString());
            JsonArray trainings = ExamRoutes.list(r.account, "trainings");
            if (body.isJsonArray()) body.getAsJsonArray().forEach(trainings::add);
            else trainings.add(body);
            return obj();
        });
        s.on("POST", "users/current/aiAgent", r -> {
            JsonObject rec = Store.merge(obj("accountId", r.accountId(), "flowType", r.query.get("flowType"), "date", Store.now()), r.obj());
            st.insert("aiAgentResults", rec);
            // The patients that the result profiles now have health-profile data.
            if (rec.get("familyPatientOutput") instanceof JsonArray out) {
                for (JsonElement e : out) {
                    Integer pid = e.isJsonObject() ? integer(e.getAsJsonObject(), "patientId") : null;
                    JsonObject p = pid == null ? null : st.find("patients", pid);
                    if (p != null && Objects.equals(integer(p, "accountId"), r.accountId())) p.addProperty("hasPreviousHealthProfileData", true);
                }
            }
            return obj("familyPatientOutput", rec.get("familyPatientOutput"));
        });
        s.on("GET", "users/{accountId}/aiAgent", r -> {
            selfOnly(r);
            String token = Store.randomToken(24);
            st.insert("aiAgentSessions", obj("accountId", r.accountId(), "token", token, "flowType", r.query.get("flowType"),
                    "patientId", r.intQuery("patientId"), "date", Store.now()));
            return obj("url", r.baseUrl + "aiAgent/chat?session=" + token);
        });
        s.open("GET", "aiAgent/chat", r -> aiAgentChatPage(st, r.query.get("session")));
        s.on("POST", "users/{userId}/chatConversations", r -> {
            selfOnly(r);
            st.insert("chatConversations", Store.merge(obj("accountId", r.accountId(), "date", Store.now()), r.obj()));
            return obj();
        });
        // endregion
    }

    // region helpers

    /**
     * The AI agent's chat page (the agent can't be had). Its script speaks to the app's bridge as the agent's page does:
     * CHAT_READY, CHAT_UPDATE, and CHAT_END when the app asks to complete or skip, or once the agent has taken the
     * family that the account holds as the profile (familyPatientOutput) with the seed's aiAgent.familyBenefits. A smart
     * checkup's session (flowType SMART_CHECKUP) gets aiAgent.smartCheckup's page, whose chat ends with its recommendedCheckups.
     */
    private static BackendServer.Raw aiAgentChatPage(Store st, String token) {
        JsonObject session = st.first("aiAgentSessions", a -> Objects.equals(str(a, "token"), token));
        if (session == null) throw new ApiError(404, "ERROR_OBJECT_NOT_FOUND", "No chat session");
        Integer only = integer(session, "patientId");
        JsonArray family = new JsonArray();
        StringBuilder names = new StringBuilder();
        for (JsonObject p : PatientRoutes.patientsOf(st, integer(session, "accountId"))) {
            if (only != null && !only.equals(integer(p, "id"))) continue;
            family.add(obj("patientId", integer(p, "id"), "firstName", str(p, "firstName"), "dateOfBirth", str(p, "dateOfBirth"),
                    "sex", str(p, "sex"), "isPrimary", bool(p, "isPrimary")));
            names.append(names.length() == 0 ? "" : ", ").append(str(p, "firstName"));
        }
        JsonObject agent = InfoRoutes.section(st, "aiAgent");
        // The smart checkup's intake has a page of its own: its chat ends with the checkups that it recommends.
        boolean smartCheckup = "SMART_CHECKUP".equals(str(session, "flowType")) && agent.has("smartCheckup");
        if (smartCheckup) agent = agent.getAsJsonObject("smartCheckup");
        String id = "conv-" + token;
        JsonObject update = obj("conversationId", id, "userCanFinish", true, "totalMessages", 1, "userMessages", 0,
                "chatHeader", obj("text", str(agent, "title")));
        JsonObject end = smartCheckup
                ? obj("conversationId", id, "userCanFinish", true, "totalMessages", 1, "userMessages", 0,
                        "recommendedCheckups", agent.get("recommendedCheckups"), "continueToVisit", false)
                : obj("conversationId", id, "userCanFinish", true, "totalMessages", 1, "userMessages", 0,
                        "familyPatientOutput", family, "familyBenefits", agent.get("familyBenefits"));
        // Unlike the agent's own page, whose replies come from the agent, this script never
        // converses: it sends one fixed update with no user messages. Unless the app asks to
        // complete or skip first, it ends with reason LLM_DECISION after the seed's endAfterMs
        // (3000 ms when that is unset), sending the fixed end payload. The ended flag makes sure
        // CHAT_END is sent only once.
        String script = "var chat = " + obj("update", update, "end", end) + ";\n"
                + "function send(type, payload) { window.tytoAndroidBridge.postMessage(JSON.stringify({type: type, payload: payload})); }\n"
                + "var ended = false;\n"
                + "function end(reason) { if (ended) return; ended = true; chat.end.conversationFinishReason = reason; send('CHAT_END', chat.end); }\n"
                + "window.tytoAiChatMobileTriggers = { requestUpdate: function () { send('CHAT_UPDATE', chat.update); },\n"
                + "  requestComplete: function () { end('USER_FINISH'); }, requestSkip: function () { end('USER_SKIP'); } };\n"
                + "send('CHAT_READY', {conversationId: chat.update.conversationId});\n"
                + "send('CHAT_UPDATE', chat.update);\n"
                + "setTimeout(function () { end('LLM_DECISION'); }, " + Objects.requireNonNullElse(integer(agent, "endAfterMs"), 3000) + ");\n";
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + str(agent, "title") + "</title></head><body><h1>"
                + str(agent, "title") + "</h1><p>" + str(agent, "text") + "</p><p>" + names + "</p><script>\n" + script + "</script></body></html>";
        return new BackendServer.Raw("text/html; charset=utf-8", html.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    private static void selfOnly(Req r) {
        String id = r.vars.getOrDefault("id", r.vars.getOrDefault("accountId", r.vars.get("userId")));
        if (!String.valueOf(r.accountId()).equals(id)) throw new ApiError(403, "ERROR_PERMISSION_DENIED", "Not your account");
    }

    private static Object hideCard(Req r, String list) {
        ExamRoutes.list(r.account, list).add(r.vars.get("medicalConditionId"));
        return obj();
    }

    private static JsonObject condition(Store st, String identifier) {
        JsonObject c = st.first("medicalConditions", m -> String.valueOf(identifier).equalsIgnoreCase(str(m, "identifier")));
        if (c == null) throw new ApiError(404, "ERROR_OBJECT_NOT_FOUND", "No medical condition " + identifier);
        return c;
    }

    static JsonObject activeProgram(Store st, int patientId, String condition) {
        return st.first("programs", g -> Objects.equals(integer(g, "patientId"), patientId) && "OPT_IN".equals(str(g, "status"))
                && (condition == null || condition.equalsIgnoreCase(str(g, "medicalConditionIdentifier"))));
    }

    private static JsonObject ownProgram(Store st, Req r, int id) {
        JsonObject prog = st.require("programs", id);
        PatientRoutes.ownPatient(st, r, integer(prog, "patientId"));
        return prog;
    }

    private static JsonObject programFile(Store st, Req r) {
        JsonObject prog = ownProgram(st, r, r.intVar("programId"));
        JsonObject files = prog.has("files") ? prog.getAsJsonObject("files") : new JsonObject();
        JsonElement f = files.get(r.vars.get("role"));
        if (f == null) throw new ApiError(404, "ERROR_OBJECT_NOT_FOUND", "No " + r.vars.get("role") + " file");
        return f.getAsJsonObject();
    }

    /** DashboardResponse (plus ProgramSettingsResult): computed from the patient's programs, reminders and tasks. */
    private static JsonObject dashboard(Store st, Req r) {
        int pid = PatientRoutes.ownPatient(st, r, r.intVar("patientId")).get("id").getAsInt();
        List<JsonObject> programs = st.where("programs", g -> Objects.equals(integer(g, "patientId"), pid) && "OPT_IN".equals(str(g, "status")));
        JsonArray asNeededMeds = new JsonArray(), asNeededExacerbation = new JsonArray(), documents = new JsonArray(), checkups = new JsonArray();
        for (JsonObject q : st.where("requests", q -> Objects.equals(integer(q, "patientId"), pid))) {
            if (!isAsNeeded(q)) continue;
            JsonObject prog = integer(q, "programId") == null ? null : st.find("programs", integer(q, "programId"));
            JsonObject o = obj("id", q.get("id"), "requestType", str(q, "type"), "comment", str(q, "comment"), "dosage", str(q, "dosage"),
                    "title", str(q, "title") != null ? str(q, "title") : str(q, "medicationName"), "clinicianName", str(q, "clinicianName"),
                    "recurrenceRules", str(q, "recurrenceRules"), "program", prog == null ? null : Store.pick(prog, "id", "name", "patientId"));
            ("EXACERBATION".equals(str(q, "type")) ? asNeededExacerbation : asNeededMeds).add(o);
        }
        Integer score = null, level = null;
        for (JsonObject prog : programs) {
            if (prog.has("files")) {
                for (Map.Entry<String, JsonElement> f : prog.getAsJsonObject("files").entrySet()) {
                    documents.add(obj("role", f.getKey(), "name", str(f.getValue().getAsJsonObject(), "fileName"), "programId", prog.get("id")));
                }
            }
            JsonObject condition = st.first("medicalConditions", m -> String.valueOf(str(prog, "medicalConditionIdentifier")).equalsIgnoreCase(str(m, "identifier")));
            if (condition != null && condition.has("allowedUserCreateCheckups")) condition.getAsJsonArray("allowedUserCreateCheckups").forEach(checkups::add);
            if (integer(prog, "surveyScore") != null) score = integer(prog, "surveyScore");
            if (integer(prog, "medicalConditionLevel") != null) level = integer(prog, "medicalConditionLevel");
        }
        boolean allDone = st.where("tasks", t -> Objects.equals(integer(t, "patientId"), pid) && "PENDING".equals(str(t, "status"))
                && String.valueOf(str(t, "dueTime")).compareTo(Store.now()) <= 0).isEmpty();
        return obj("areAllTasksCompleted", allDone, "title", programs.isEmpty() ? null : str(programs.get(0), "name"),
                "documents", documents, "education", new JsonArray(), "supportAsNeededMedicationRequests", !programs.isEmpty(),
                "showAddComment", !programs.isEmpty(), "static", CareJobRoutes.dashboardCells(st, pid, programs),
                "calendarLink", programs.isEmpty() ? null : str(st.config, "serverUrl") + "/pages/ccm-calendar", "asNeededMedicationRequests", asNeededMeds,
                "asNeededExacerbationRequests", asNeededExacerbation, "preventAddingReminders", programs.isEmpty(),
                "viewReminders", true, "allowedUserCreateCheckups", checkups, "showDiary", !programs.isEmpty(), "showTrends", !programs.isEmpty(),
                "hasPreviousHealthProfileData", !st.where("aiAgentResults", a -> Objects.equals(integer(a, "accountId"), r.accountId())).isEmpty(),
                "surveyScore", score, "medicalConditionLevel", level);
    }

    private static boolean isAsNeeded(JsonObject q) {
        String rule = str(q, "recurrenceRules");
        return rule == null || rule.isBlank() || rule.toUpperCase(Locale.ROOT).contains("AS_NEEDED");
    }

    private static JsonObject requestJson(Store st, JsonObject q) {
        JsonObject o = q.deepCopy();
        o.addProperty("requestId", q.get("id").getAsInt());
        JsonObject next = st.first("tasks", t -> Objects.equals(integer(t, "requestId"), q.get("id").getAsInt()) && "PENDING".equals(str(t, "status")));
        if (next != null) o.addProperty("nextTaskTime", str(next, "dueTime"));
        return o;
    }

    private static JsonObject ownRequest(Store st, Req r) {
        JsonObject q = st.require("requests", r.intVar("requestId"));
        if (!Objects.equals(integer(q, "patientId"), r.intVar("patientId"))) throw new ApiError(404, "ERROR_OBJECT_NOT_FOUND", "Not this patient's reminder");
        PatientRoutes.ownPatient(st, r, r.intVar("patientId"));
        return q;
    }

    private static JsonObject ownTask(Store st, Req r, int id) {
        JsonObject t = st.require("tasks", id);
        PatientRoutes.ownPatient(st, r, integer(t, "patientId"));
        return t;
    }

    /** Creates the PENDING task for the next occurrence of a scheduled reminder; gives it (null for none). */
    static JsonObject scheduleNextTask(Store st, JsonObject q) {
        return scheduleNextTask(st, q, ZonedDateTime.now(ZoneOffset.UTC));
    }

    /** As above, for the first occurrence after both now and after (the slot of a task just closed). */
    private static JsonObject scheduleNextTask(Store st, JsonObject q, ZonedDateTime after) {
        ZonedDateTime now = ZonedDateTime.now(ZoneOffset.UTC);
        return addTask(st, q, after.isAfter(now) ? after : now);
    }

    /** Creates the PENDING task for the reminder's first occurrence after from; gives it (null for none). */
    private static JsonObject addTask(Store st, JsonObject q, ZonedDateTime from) {
        if (isAsNeeded(q)) return null;
        ZonedDateTime due = nextOccurrence(str(q, "recurrenceRules"), from);
        if (due == null) return null;
        String dueText = Store.date(due.toInstant());
        JsonObject task = st.insert("tasks", obj("requestId", q.get("id"), "patientId", integer(q, "patientId"), "programId", integer(q, "programId"),
                "type", str(q, "type"), "surveyId", integer(q, "surveyId"), "dueTime", dueText,
                "expirationDate", Store.date(due.plusHours(st.intConfig("taskExpiryHours", 12)).toInstant()),
                "status", "PENDING", "taskToken", Store.randomToken(32)));
        BackendServer.log("reminder " + q.get("id") + ": task " + task.get("id") + " due " + dueText + ", taskToken " + str(task, "taskToken"));
        return task;
    }

    /** Next time an RRULE (FREQ=DAILY|WEEKLY|HOURLY, INTERVAL, BYDAY, BYHOUR, BYMINUTE) fires after from. */
    static ZonedDateTime nextOccurrence(String rrule, ZonedDateTime from) {
        if (rrule == null) return null;
        Map<String, String> parts = new HashMap<>();
        for (String p : rrule.replaceFirst("(?s).*RRULE:", "").split(";")) {
            int eq = p.indexOf('=');
            if (eq > 0) parts.put(p.substring(0, eq).trim().toUpperCase(Locale.ROOT), p.substring(eq + 1).trim().toUpperCase(Locale.ROOT));
        }
        String freq = parts.getOrDefault("FREQ", "DAILY");
        int interval = Integer.parseInt(parts.getOrDefault("INTERVAL", "1"));
        if (freq.equals("HOURLY")) return from.truncatedTo(ChronoUnit.HOURS).plusHours(interval);
        int hour = Integer.parseInt(parts.getOrDefault("BYHOUR", "9").split(",")[0]);
        int minute = Integer.parseInt(parts.getOrDefault("BYMINUTE", "0").split(",")[0]);
        List<String> days = parts.containsKey("BYDAY") ? List.of(parts.get("BYDAY").split(",")) : List.of();
        ZonedDateTime c = from.withHour(hour).withMinute(minute).withSecond(0).withNano(0);
        for (int i = 0; i < 7 * interval + 8; i++) {
            ZonedDateTime day = c.plusDays(i);
            if (!day.isAfter(from)) continue;
            String code = day.getDayOfWeek().name().substring(0, 2);
            if (freq.equals("WEEKLY") && !days.isEmpty() && !days.contains(code)) continue;
            if (freq.equals("WEEKLY") && days.isEmpty() && day.getDayOfWeek() != from.getDayOfWeek()) continue;
            if (freq.equals("DAILY") && interval > 1 && i % interval != 0) continue;
            return day;
        }
        return null;
    }

    static void completeTask(Store st, JsonObject t, String status) {
        t.addProperty("status", status);
        t.addProperty("statusDate", Store.now());
        if (!"PENDING".equals(status) && integer(t, "requestId") != null) {
            JsonObject q = st.find("requests", integer(t, "requestId"));
            String due = str(t, "dueTime");
            if (q != null) scheduleNextTask(st, q, due == null ? ZonedDateTime.now(ZoneOffset.UTC) : ZonedDateTime.parse(due, DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ")));
        }
    }

    private static void taskAction(Store st, JsonObject t, String action, Integer snooze) {
        String a = String.valueOf(action).toUpperCase(Locale.ROOT);
        switch (a) {
            case "SNOOZE" -> {
                int minutes = snooze == null ? 10 : snooze;
                t.addProperty("dueTime", Store.date(Instant.now().plus(minutes, ChronoUnit.MINUTES)));
                t.addProperty("snoozeCount", (integer(t, "snoozeCount") == null ? 0 : integer(t, "snoozeCount")) + 1);
            }
            case "TAKEN", "DONE", "COMPLETED", "YES" -> completeTask(st, t, "COMPLETED");
            case "SKIP", "SKIPPED", "DISMISS", "DISMISSED" -> completeTask(st, t, "SKIPPED");
            default -> throw new ApiError(400, "ERROR_INVALID_ARGUMENT", "Unknown task action " + action);
        }
    }

    private static void logAsNeeded(Store st, Req r, JsonObject q) {
        PatientRoutes.ownPatient(st, r, integer(q, "patientId"));
        st.insert("tasks", obj("requestId", q.get("id"), "patientId", integer(q, "patientId"), "programId", integer(q, "programId"),
                "type", str(q, "type"), "dueTime", Store.now(), "status", "AS_NEEDED", "statusDate", Store.now(), "asNeeded", true));
    }

    private static JsonObject surveyFor(Store st, JsonObject task) {
        Integer surveyId = integer(task, "surveyId");
        JsonObject survey = surveyId != null ? st.find("surveys", surveyId) : null;
        if (survey == null && integer(task, "programId") != null) {
            JsonObject prog = st.find("programs", integer(task, "programId"));
            String condition = prog == null ? null : str(prog, "medicalConditionIdentifier");
            survey = st.first("surveys", sv -> condition != null && condition.equalsIgnoreCase(str(sv, "medicalCondition")));
        }
        if (survey == null) throw new ApiError(404, "ERROR_OBJECT_NOT_FOUND", "Task " + task.get("id") + " has no survey");
        return survey;
    }

    private static JsonObject surveyByPurpose(Store st, String purpose) {
        JsonObject sv = st.first("surveys", x -> purpose.equalsIgnoreCase(str(x, "purpose")));
        if (sv == null) throw new ApiError(404, "ERROR_OBJECT_NOT_FOUND", "No " + purpose + " survey");
        return sv;
    }

    private static JsonObject saveAnswers(Store st, Req r, JsonObject context) {
        JsonObject answer = Store.merge(context, r.obj());
        if (r.account != null) answer.addProperty("accountId", r.accountId());
        answer.addProperty("date", Store.now());
        answer.addProperty("score", score(r.obj()));
        st.insert("surveyAnswers", answer);
        return obj();
    }

    /** Answers a task's survey: stores it, closes the task and evaluates adherence and symptoms. */
    private static JsonObject answerTask(Store st, Req r, JsonObject task) {
        JsonObject survey = surveyFor(st, task);
        saveAnswers(st, r, obj("surveyId", survey.get("id"), "taskId", task.get("id")));
        boolean adherent = String.valueOf(str(task, "expirationDate")).compareTo(Store.now()) >= 0;
        boolean symptomatic = false;
        String answers = r.obj().has("data") ? r.obj().get("data").toString() : "";
        if (survey.has("symptomaticAnswers")) {
            for (JsonElement a : survey.getAsJsonArray("symptomaticAnswers")) symptomatic |= answers.contains("\"" + a.getAsString() + "\"");
        }
        completeTask(st, task, "COMPLETED");
        return obj("evaluated_conditions", obj("Adherent", adherent, "Symptomatic", symptomatic));
    }

    /** Sum of the numeric answers ("value" members) in a survey payload. */
    private static int score(JsonObject payload) {
        int[] sum = {0};
        if (payload.has("data")) walk(payload.get("data"), sum);
        return sum[0];
    }

    private static void walk(JsonElement e, int[] sum) {
        if (e.isJsonArray()) e.getAsJsonArray().forEach(x -> walk(x, sum));
        else if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) {
                if (m.getKey().equals("value") && m.getValue().isJsonPrimitive() && m.getValue().getAsJsonPrimitive().isNumber()) sum[0] += m.getValue().getAsInt();
                else walk(m.getValue(), sum);
            }
        }
    }

    private static JsonObject lightAccount(Store st, Req r) {
        String light = r.header("lightAuthenticationToken");
        JsonObject account = light == null ? null : st.first("accounts", a -> light.equals(str(a, "lightAuthenticationToken")));
        if (account == null) throw new ApiError(401, "ERROR_INVALID_SESSION", "Light authentication token is not valid");
        return account;
    }

    private static JsonObject lightTask(Store st, Req r) {
        JsonObject account = lightAccount(st, r);
        String token = r.query.get("taskToken");
        JsonObject task = token == null ? null : st.first("tasks", t -> token.equals(str(t, "taskToken")));
        if (task == null) throw new ApiError(404, "ERROR_TOKEN_NOT_FOUND", "Task token is not valid");
        JsonObject p = st.find("patients", integer(task, "patientId"));
        if (p == null || !Objects.equals(integer(p, "accountId"), account.get("id").getAsInt())) {
            throw new ApiError(403, "ERROR_PERMISSION_DENIED", "Task belongs to another account");
        }
        r.account = account;
        return task;
    }

    // endregion
}
