// Stand-in for the partner's side of a partner (Teladoc) visit, which cannot be had: its intake, a plain page at the
// address the app's intake step loads, whose script tells the app's web view bridge that its screen is ready (the app
// then creates the consultation) and then goes on to the waiting room; the waiting room, a plain page at the
// consultation's waitingRoomLink that talks to the bridge as the partner's page script does; and the partner's
// report that the visit has ended.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Objects;

import static stubs.backend.Store.integer;
import static stubs.backend.Store.obj;
import static stubs.backend.Store.str;

final class PartnerRoutes {
    private PartnerRoutes() {}

    static void register(BackendServer s) {
        Store st = s.store;

        // The intake: the patient's answers are the partner's; once its screen is ready, the visit is requested and the
        // page goes on to the waiting room of the consultation that the app has created by then.
        s.open("GET", "teladoc/users/{id}/sso", r -> {
            String next = r.baseUrl + "teladoc/users/" + r.intVar("id") + "/waitingRoom?patientId=" + r.intQuery("patientId");
            return PatientJobRoutes.page("Visit intake", "<p>Your visit is being requested.</p><script>"
                    + "window.tytoTeladocAndroidBridge.onTytoEvent('TYTO_TELADOC_SCREEN_READY', JSON.stringify({id: 'INTAKE', currentHref: location.href}));"
                    + "setTimeout(function () { location.assign('" + next + "'); }, 1500);</script>");
        });
        s.open("GET", "teladoc/users/{id}/waitingRoom", r -> {
            JsonArray open = active(st, Objects.requireNonNull(r.intQuery("patientId")));
            if (open.isEmpty()) throw new BackendServer.ApiError(404, "ERROR_OBJECT_NOT_FOUND", "No consultation going on");
            return new BackendServer.Redirect(str(open.get(open.size() - 1).getAsJsonObject(), "waitingRoomLink"));
        });

        // The waiting room: once shown it tells the bridge that its screen is ready; "End visit" is the partner's
        // video visit ending: the partner reports it to the server, and the page tells the bridge.
        s.open("GET", "partner/waitingRooms/{id}", r -> {
            JsonObject c = st.require("consultations", r.intVar("id"));
            String bridge = "window.tytoTeladocAndroidBridge";
            return PatientJobRoutes.page("Waiting room", "<p>Consultation " + str(c, "internalIdentifier") + ": a clinician will see you soon.</p>"
                    + "<p><a href=\"#\" id=\"end\">End visit</a></p><script>"
                    + bridge + ".onTytoEvent('TYTO_TELADOC_SCREEN_READY', JSON.stringify({id: 'WAITING_ROOM', currentHref: location.href}));"
                    + "if (window.document) document.getElementById('end').addEventListener('click', function (e) { e.preventDefault();"
                    + " fetch(location.pathname + '/end', {method: 'POST'}).then(function () { " + bridge + ".onTytoEvent('VIDEO_CONFERENCE_ENDED', '{}'); }); });"
                    + "</script>");
        });
        s.open("POST", "partner/waitingRooms/{id}/end", r -> {
            JsonObject c = st.require("consultations", r.intVar("id"));
            c.addProperty("status", "COMPLETED");
            c.addProperty("statusDate", Store.now());
            BackendServer.log("partner visit " + c.get("id").getAsInt() + " completed");
            return obj();
        });
    }

    /** A new consultation's waiting room on this server. */
    static String waitingRoomLink(Store st, JsonObject consultation) {
        return str(st.config, "serverUrl") + BackendServer.PREFIX + "partner/waitingRooms/" + consultation.get("id").getAsInt();
    }

    /** The patient's consultations still going on, as users/current/notifications lists them (consultations.active). */
    static JsonArray active(Store st, int patientId) {
        JsonArray out = new JsonArray();
        for (JsonObject c : st.where("consultations", c -> Objects.equals(integer(c, "patientId"), patientId)
                && !"COMPLETED".equals(str(c, "status")) && !"CANCELLED".equals(str(c, "status")))) {
            out.add(obj("id", c.get("id"), "waitingRoomLink", str(c, "waitingRoomLink"), "type", str(c, "type")));
        }
        return out;
    }
}
