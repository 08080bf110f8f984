// Stand-in for an organisation's single sign-on (OpenID Connect), an outside identity service: the launch address
// that the app opens in the browser answers a plain sign-in page for a seeded organisation; signing in sends the browser
// back to the app's redirect with a session of the user, or with an error for a wrong user name or password.
package stubs.backend;

import com.google.gson.JsonObject;
import stubs.backend.BackendServer.ApiError;
import stubs.backend.BackendServer.Raw;
import stubs.backend.BackendServer.Redirect;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import static stubs.backend.Store.bool;
import static stubs.backend.Store.integer;
import static stubs.backend.Store.str;

final class SsoRoutes {
    static final String APP_REDIRECT = "tyto://tyto.callback.auth/oic_redirect";

    private SsoRoutes() {}

    static void register(BackendServer s) {
        Store st = s.store;
        s.open("GET", "public/sso/connect/launch", r -> {
            JsonObject org = organization(st, r.query.get("organizationCode"));
            String code = URLEncoder.encode(str(org, "organizationCode"), StandardCharsets.UTF_8);
            String page = "<!DOCTYPE html><html><head><title>Sign in</title></head><body>"
                    + "<h1>Sign in to " + str(org, "name") + "</h1>"
                    + "<form method=\"post\" action=\"launch?organizationCode=" + code + "\">"
                    + "<label>User name <input name=\"username\"></label>"
                    + "<label>Password <input name=\"password\" type=\"password\"></label>"
                    + "<button type=\"submit\">Sign in</button></form></body></html>";
            return new Raw("text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
        });
        s.open("POST", "public/sso/connect/launch", r -> {
            JsonObject org = organization(st, r.query.get("organizationCode"));
            Map<String, String> form = form(new String(r.body, StandardCharsets.UTF_8));
            JsonObject account = AuthRoutes.byUsername(st, form.get("username"));
            if (account == null || bool(account, "disabled") || !Objects.equals(form.get("password"), str(account, "password"))
                    || !Objects.equals(integer(account, "organizationId"), org.get("id").getAsInt())) {
                BackendServer.log("single sign-on for " + str(org, "organizationCode") + ": user name or password is wrong");
                return new Redirect(APP_REDIRECT + "?responseType=Error");
            }
            String session = st.openSession(account.get("id").getAsInt());
            BackendServer.log("single sign-on for " + str(org, "organizationCode") + ": " + str(account, "username") + " signed in");
            // Standard OpenID Connect has the identity provider redirect with an authorization
            // code, which is then exchanged for tokens; this stub checks the user name and
            // password against the seeded account itself, opens the backend session directly and
            // puts its id in the app's redirect, so no code or token exchange happens.
            return new Redirect(APP_REDIRECT + "?responseType=Login&sessionId=" + session);
        });
    }

    private static JsonObject organization(Store st, String code) {
        JsonObject org = code == null ? null : st.first("organizations", o -> code.equalsIgnoreCase(str(o, "organizationCode")));
        if (org == null) throw new ApiError(404, "ERROR_OBJECT_NOT_FOUND", "No single sign-on for organization " + code);
        return org;
    }

    private static Map<String, String> form(String body) {
        Map<String, String> fields = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return fields;
    }
}
