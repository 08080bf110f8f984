// Stand-in for the app's backend: care-programme and clinician routes that must be matched before the
// general patient routes (patients/{id} would take patients/candidates), and the programmes' dashboard cells.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;
import java.util.Objects;

import static stubs.backend.Store.integer;
import static stubs.backend.Store.obj;
import static stubs.backend.Store.str;

final class CareJobRoutes {
    private CareJobRoutes() {}

    static void register(BackendServer s) {
        Store st = s.store;

        s.on("GET", "patients/candidates", r -> {
            String condition = r.query.get("medicalConditionIdentifier");
            JsonArray out = new JsonArray();
            JsonObject c = condition == null ? null : st.first("medicalConditions", m -> condition.equalsIgnoreCase(str(m, "identifier")));
            for (JsonObject p : PatientRoutes.patientsOf(st, r.accountId())) {
                // Every patient of the account, each marked whether it may join (one who is in the programme may not).
                JsonObject o = p.deepCopy();
                o.addProperty("isCandidate", CareRoutes.activeProgram(st, p.get("id").getAsInt(), condition) == null);
                if (c != null) o.add("medicalCondition", obj("medicalConditionId", integer(c, "id"), "externalIdentifier", str(c, "identifier"),
                        "nameResourceCode", str(c, "nameResourceCode"), "titleResourceCode", str(c, "titleResourceCode")));
                out.add(o);
            }
            return out;
        });
    }

    /**
     * The dashboard's cells (DashboardResponse.static) for the patient's programmes: each programme's condition names
     * its cells in the seed ("dashboardCells"); the medication card lists the patient's reminder tasks of today.
     */
    static JsonArray dashboardCells(Store st, int patientId, List<JsonObject> programs) {
        JsonArray cells = new JsonArray();
        for (JsonObject prog : programs) {
            int programId = prog.get("id").getAsInt();
            JsonObject condition = st.first("medicalConditions", m -> String.valueOf(str(prog, "medicalConditionIdentifier")).equalsIgnoreCase(str(m, "identifier")));
            if (condition == null || !condition.has("dashboardCells")) continue;
            for (JsonElement e : condition.getAsJsonArray("dashboardCells")) {
                // "{patientId}" in a cell's action links names the patient.
                JsonObject cell = JsonParser.parseString(e.toString().replace("{patientId}", String.valueOf(patientId))).getAsJsonObject();
                JsonObject data = cell.has("data") ? cell.getAsJsonObject("data") : new JsonObject();
                cell.add("data", data);
                JsonObject model = data.has("model") ? data.getAsJsonObject("model") : new JsonObject();
                data.add("model", model);
                model.addProperty("patientId", String.valueOf(patientId));
                model.addProperty("programId", programId);
                JsonObject modelData = model.has("data") ? model.getAsJsonObject("data") : new JsonObject();
                model.add("data", modelData);
                if (modelData.has("highlights")) {
                    modelData.getAsJsonObject("highlights").addProperty("programId", programId);
                    modelData.getAsJsonObject("highlights").addProperty("patientId", patientId);
                    modelData.getAsJsonObject("highlights").addProperty("lastProgramId", programId);
                }
                if (modelData.has("dailyTasks")) modelData.getAsJsonObject("dailyTasks").add("tasks", todaysTasks(st, patientId, programId));
                cells.add(cell);
            }
        }
        return cells;
    }

    /** The programme's reminder tasks due today, as TaskResponse with their request. */
    private static JsonArray todaysTasks(Store st, int patientId, int programId) {
        String today = Store.now().substring(0, 10);
        JsonArray out = new JsonArray();
        for (JsonObject t : st.where("tasks", t -> Objects.equals(integer(t, "patientId"), patientId) && Objects.equals(integer(t, "programId"), programId)
                && String.valueOf(str(t, "dueTime")).startsWith(today))) {
            JsonObject q = integer(t, "requestId") == null ? null : st.find("requests", integer(t, "requestId"));
            JsonObject request = q == null ? null : obj("id", q.get("id"), "requestType", str(q, "type"), "title",
                    str(q, "title") != null ? str(q, "title") : str(q, "medicationName"), "dosage", str(q, "dosage"), "comment", str(q, "comment"), "details", str(q, "checkupTypeCode"),
                    "recurrenceRules", str(q, "recurrenceRules"), "program", obj("id", programId, "patientId", patientId));
            out.add(obj("id", t.get("id"), "dueTime", str(t, "dueTime"), "expirationDate", str(t, "expirationDate"), "status", str(t, "status"), "request", request));
        }
        return out;
    }
}
