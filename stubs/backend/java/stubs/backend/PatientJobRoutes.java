// Stand-in for the app's backend: the patient's scheduled visits and the visit payment page, a plain
// page in place of the outside payment form, which cannot be had.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import stubs.backend.BackendServer.ApiError;
import stubs.backend.BackendServer.Raw;

import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.Objects;

import static stubs.backend.Store.integer;
import static stubs.backend.Store.obj;
import static stubs.backend.Store.str;

final class PatientJobRoutes {
    private PatientJobRoutes() {}

    static void register(BackendServer s) {
        Store st = s.store;
        st.config.addProperty("serverUrl", "http://127.0.0.1:" + s.port());

        // The payment form that BillingWebViewStep loads: it offers to pay or to cancel. No payment service stands
        // behind it, so a payment is never taken: paying sends the browser to cancelUrl with the refusal.
        s.open("GET", "payments/visits/forms", r -> {
            if (st.sessionAccountOrNull(r.query.get("TYTO_TOKEN")) == null) {
                throw new ApiError(401, "ERROR_INVALID_SESSION", "Session is missing or expired");
            }
            String cancel = attr(r.query.get("cancelUrl"));
            return page("Visit payment", "<p>Visit with clinician " + attr(r.query.get("clinicianId")) + "</p>"
                    + "<form action=\"/payments/visits/forms/charges\" method=\"get\">"
                    + "<input type=\"hidden\" name=\"cancelUrl\" value=\"" + cancel + "\">"
                    + "<input name=\"cardNumber\" placeholder=\"Card number\"><button type=\"submit\">Pay</button></form>"
                    + "<form action=\"" + cancel + "\" method=\"get\"><button type=\"submit\">Cancel</button></form>");
        });
        s.open("GET", "payments/visits/forms/charges", r -> {
            String to = String.valueOf(r.query.get("cancelUrl"));
            to += (to.contains("?") ? "&" : "?") + "respCode=402&reason=PAYMENT_NOT_TAKEN";
            BackendServer.log("visit payment refused: no payment service");
            return page("Payment not taken", "<meta http-equiv=\"refresh\" content=\"0; url=" + attr(to) + "\">"
                    + "<p>The payment was not taken.</p><a href=\"" + attr(to) + "\">Back</a>");
        });
        // Outside pages the app opens in a web view (AI assistant, connection tester, partner history): plain pages.
        s.open("GET", "pages/{name}", r -> outsidePage(st, r, r.vars.get("name")));
        s.open("GET", "pages/{name}/{token}", r -> outsidePage(st, r, r.vars.get("name")));
        // The static files' legal documents (<version>/manuals/<language>/<document>, as the terms of use): plain pages too.
        s.open("GET", "{version}/manuals/{language}/{name}", r -> outsidePage(st, r, r.vars.get("name")));
    }

    private static Raw outsidePage(Store st, BackendServer.Req r, String name) {
        JsonObject pages = InfoRoutes.section(st, "outsidePages");
        if (!pages.has(name)) throw new ApiError(404, "ERROR_OBJECT_NOT_FOUND", "No page " + name);
        JsonObject p = pages.getAsJsonObject(name);
        // A partner page's home link: the partner's page script (a resource) hands its tap to the app's bridge.
        String home = p.has("home") ? "<p><a href=\"#\" data-partner-home>" + str(p, "home") + "</a></p>" : "";
        // The page's own script, as a partner page reports to the app's bridge (its encounter).
        String script = p.has("script") ? "<script>" + str(p, "script") + "</script>" : "";
        // The diary page lists the notes that the session's account (TYTO_TOKEN) logged for the patient (PATIENT_ID).
        StringBuilder diary = new StringBuilder();
        JsonObject account = Store.bool(p, "diary") && r.query.get("TYTO_TOKEN") != null ? st.sessionAccountOrNull(r.query.get("TYTO_TOKEN")) : null;
        if (account != null) for (JsonObject c : st.where("comments", c -> Objects.equals(integer(c, "accountId"), account.get("id").getAsInt())
                && Objects.equals(integer(c, "patientId"), r.intQuery("PATIENT_ID")))) diary.append("<p>").append(attr(str(c, "comment"))).append("</p>");
        return page(str(p, "title"), "<p>" + str(p, "text") + "</p>" + diary + home + script);
    }

    /** The organisation's languages and the AI assistant's page token, in the log-in answer. */
    static void addToLogin(Store st, JsonObject account, JsonObject res) {
        Integer orgId = integer(account, "organizationId");
        JsonObject org = orgId == null ? null : st.find("organizations", orgId);
        if (org != null && org.has("languages")) res.add("languages", org.get("languages"));
        res.addProperty("aiToken", "ai-" + str(account, "internalIdentifier"));
    }

    /** Parameters that name a page of this server start with "{server}", which becomes this server's address. */
    static JsonObject withServerUrl(Store st, JsonObject params) {
        for (String key : params.keySet()) {
            String v = params.get(key).isJsonPrimitive() ? params.get(key).getAsString() : "";
            if (v.startsWith("{server}")) params.addProperty(key, str(st.config, "serverUrl") + v.substring("{server}".length()));
        }
        return params;
    }

    /** The patient's scheduled visits still to come, as users/current/notifications lists them. */
    static JsonArray scheduledVisits(Store st, int patientId) {
        JsonArray out = new JsonArray();
        for (JsonObject v : st.where("scheduledVisits", v -> Objects.equals(integer(v, "patientId"), patientId))) {
            String date = str(v, "scheduledDate");
            // A seed entry gives its time from the server's start ("inHours"), so it is always to come.
            if (date == null && integer(v, "inHours") != null) {
                date = Store.date(Instant.now().plus(integer(v, "inHours"), ChronoUnit.HOURS).truncatedTo(ChronoUnit.HOURS));
                v.addProperty("scheduledDate", date);
            }
            if (date == null || date.compareTo(Store.now()) < 0) continue;
            out.add(obj("id", v.get("id"), "scheduledDate", date, "serviceLineId", v.get("serviceLineId"),
                    "clinicianName", str(v, "clinicianName"), "visitType", str(v, "visitType")));
        }
        return out;
    }

    static Raw page(String title, String body) {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1>" + body + "</body></html>";
        return new Raw("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static String attr(String s) {
        return String.valueOf(s).replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;");
    }
}
