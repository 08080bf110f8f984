// Stand-in for the EHR launch, an outside service: the EHR opens the app with a launch (organisation code, state and
// launch data); the replacement knows the launches seeded in "ehrLaunches", each bound to an account, and answers one
// with a session for that account and its patient, and the launch's flow (a partner's device connectivity check,
// EXTERNAL_CONNECTIVITY) as the app sent it; the log-in with that session (sessions/current) hands the launch's deep
// link again. Any other launch, and any EHR context to connect, is refused.
package stubs.backend;

import com.google.gson.JsonObject;
import stubs.backend.BackendServer.ApiError;

import static stubs.backend.Store.obj;
import static stubs.backend.Store.str;

final class EhrRoutes {
    private EhrRoutes() {}

    static void register(BackendServer s) {
        Store st = s.store;
        s.open("POST", "public/epic/{orgCode}/visits/{state}", r -> {
            String orgCode = r.vars.get("orgCode"), state = r.vars.get("state"), data = str(r.obj(), "data");
            JsonObject launch = st.first("ehrLaunches", l -> orgCode.equalsIgnoreCase(str(l, "organizationCode"))
                    && state.equals(str(l, "state")) && String.valueOf(data).equals(str(l, "data")));
            JsonObject account = launch == null ? null : AuthRoutes.byUsername(st, str(launch, "username"));
            if (account == null) throw new ApiError(400, "ERROR_OBJECT_NOT_FOUND", "The EHR launch is unknown or has ended");
            JsonObject patient = PatientRoutes.primaryPatient(st, account.get("id").getAsInt());
            JsonObject org = st.find("organizations", account.get("organizationId").getAsInt());
            BackendServer.log("EHR launch " + state + " for " + str(account, "username"));
            String token = st.openSession(account.get("id").getAsInt());
            JsonObject deepLink = obj("patientId", patient == null ? null : patient.get("id"), "IS_EPIC", true, "flow", str(r.obj(), "flow"));
            st.launchLinks.put(token, deepLink);
            return obj("token", token, "username", str(account, "username"), "deepLink", deepLink,
                    "organization", InfoRoutes.organizationResult(org));
        });
        s.open("POST", "public/epic/contexts/{epicContext}/login", r -> {
            throw new ApiError(404, "ERROR_SESSION_NOT_FOUND", "No EHR context " + r.vars.get("epicContext"));
        });
        s.on("PUT", "epic/provider/contexts/{epicContext}", r -> {
            throw new ApiError(404, "ERROR_SESSION_NOT_FOUND", "No EHR context " + r.vars.get("epicContext"));
        });
    }
}
