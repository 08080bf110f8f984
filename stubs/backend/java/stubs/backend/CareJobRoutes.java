// Stand-in for the app's backend: care-programme and clinician routes that must be matched before the
// general patient routes (patients/{id} would take patients/candidates), and outside pages these jobs open.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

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
}
