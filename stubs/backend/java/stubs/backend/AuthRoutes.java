// Stand-in for the app's backend: log-in (password, SMS code, e-mail link), sessions, passwords,
// registration and the current user.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import stubs.backend.BackendServer.ApiError;
import stubs.backend.BackendServer.Req;

import java.util.Locale;
import java.util.Objects;

import static stubs.backend.Store.bool;
import static stubs.backend.Store.integer;
import static stubs.backend.Store.obj;
import static stubs.backend.Store.str;

final class AuthRoutes {
    private AuthRoutes() {}

    static void register(BackendServer s) {
        Store st = s.store;

        // region log-in and sessions
        s.open("POST", "security/login", r -> login(st, r));
        s.on("POST", "sessions/current", r -> {
            String user = str(r.obj(), "username");
            if (user != null && !user.isEmpty() && !user.equalsIgnoreCase(str(r.account, "username"))) {
                throw new ApiError(400, "ERROR_USER_AND_PASSWORD_DO_NOT_MATCH", "Session belongs to another user");
            }
            recordDevice(r.account, r.obj());
            JsonObject res = loginResult(st, r.account, r.token);
            if (st.launchLinks.containsKey(r.token)) res.add("deepLink", st.launchLinks.remove(r.token));
            return res;
        });
        s.on("POST", "security/logout", r -> {
            st.closeSession(r.token);
            return obj("status", "LOGGED_OUT", "username", str(r.account, "username"));
        });
        s.on("GET", "security/keepalive", r -> obj("sessionToken", r.token, "time", Store.now()));
        s.on("POST", "sessions/current/tokens", r -> {
            String oneTime = Store.randomToken(40);
            st.issueCode("deeplink", String.valueOf(r.accountId()), oneTime, 10);
            return obj("token", oneTime);
        });
        s.open("POST", "security/login/emails", r -> {
            // The app sends the e-mail address that the user typed in the "username" field.
            String name = str(r.obj(), "username");
            JsonObject account = byUsername(st, name);
            if (account == null && name != null) account = st.first("accounts", a -> name.trim().equalsIgnoreCase(str(a, "email")));
            if (account != null && str(account, "email") != null) {
                String link = Store.randomToken(40);
                st.issueCode("deeplink", String.valueOf(account.get("id").getAsInt()), link, 15);
                BackendServer.log("e-mail log-in link for " + str(account, "username") + " <" + str(account, "email")
                        + ">: deeplinkId=" + link + " (redeem with GET " + r.baseUrl + "public/deeplinks/" + link + ")");
            }
            return obj();
        });
        s.open("GET", "public/deeplinks/{token}", r -> {
            Store.Code code = st.codeByValue("deeplink", r.vars.get("token"));
            if (code == null || !st.useCode("deeplink", code.subject(), code.value())) {
                throw new ApiError(404, "ERROR_TOKEN_NOT_FOUND", "Link is unknown, used or expired");
            }
            return obj("data", obj("sessionId", st.openSession(Integer.parseInt(code.subject()))));
        });
        // endregion

        // region passwords
        s.on("PUT", "users/current/password", r -> changePassword(st, r.account, r.obj()));
        s.open("PUT", "public/users/password", r -> {
            JsonObject account = byUsername(st, str(r.obj(), "username"));
            if (account == null) throw new ApiError(400, "ERROR_USER_AND_PASSWORD_DO_NOT_MATCH", "Unknown user");
            JsonObject res = changePassword(st, account, r.obj());
            res.add("data", obj("mobileToken", str(res, "mobileToken")));
            return res;
        });
        s.open("POST", "public/users/passwordReset", r -> {
            JsonObject account = byUsername(st, str(r.obj(), "username"));
            if (account != null) {
                String temporary = "Tmp" + Store.randomToken(9) + "7";
                account.addProperty("password", temporary);
                account.addProperty("passwordExpired", true);
                st.closeSessionsOf(account.get("id").getAsInt());
                BackendServer.log("password reset for " + str(account, "username") + ": temporary password " + temporary
                        + " (must be changed at next log-in)");
            }
            return obj();
        });
        s.on("POST", "users/current/password/valid", r -> {
            checkPassword(st, r.obj(), r.account);
            return obj();
        });
        s.open("POST", "public/passwords/valid", r -> {
            checkPassword(st, r.obj(), null);
            return obj();
        });
        // endregion

        // region registration
        s.open("POST", "public/patients", r -> register(st, r.obj()));
        s.open("GET", "public/registrationCodes/{code}", r -> {
            String code = r.vars.get("code");
            for (JsonObject org : st.all("organizations")) {
                JsonArray codes = org.has("registrationCodes") ? org.getAsJsonArray("registrationCodes") : new JsonArray();
                for (JsonElement c : codes) {
                    JsonObject co = c.getAsJsonObject();
                    if (code.equalsIgnoreCase(str(co, "code"))) {
                        String status = str(co, "status") == null ? "AVAILABLE" : str(co, "status");
                        String expires = str(co, "expiresOn");
                        if (expires != null && expires.compareTo(Store.now()) < 0) status = "EXPIRED";
                        JsonObject data = InfoRoutes.organizationEntry(org);
                        data.addProperty("status", status);
                        return obj("data", data);
                    }
                }
            }
            throw new ApiError(404, "ERROR_INVALID_ARGUMENT", "Unknown registration code");
        });
        s.open("POST", "public/organizations/{orgId}/emails", r -> {
            st.require("organizations", r.intVar("orgId"));
            String email = str(r.obj(), "email");
            if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                throw new ApiError(400, "ERROR_INVALID_ARGUMENT", "E-mail address is not valid");
            }
            JsonObject holder = st.first("accounts", a -> email.equalsIgnoreCase(str(a, "email")));
            return obj("data", obj("isRegistered", holder != null, "telehealthIdentifier", holder == null ? null : str(holder, "internalIdentifier")));
        });
        s.open("POST", "public/registrations", r -> {
            JsonObject body = r.obj();
            String regId = str(body, "registrationIdentifier") != null ? str(body, "registrationIdentifier") : str(body, "registrationId");
            if (regId == null) regId = Store.randomToken(16);
            String id = regId;
            JsonObject reg = st.first("registrations", g -> id.equals(str(g, "registrationIdentifier")));
            if (reg == null) reg = st.insert("registrations", obj("registrationIdentifier", id, "createdOnDate", Store.now()));
            Store.merge(reg, body);
            reg.addProperty("modifiedOnDate", Store.now());
            // The code goes out on the report the e-mail verification screen makes on opening, not on every progress report.
            if ("IN_PROGRESS".equals(str(body, "status")) && "Email_verification".equals(str(body, "step"))
                    && str(body, "email") != null && !bool(reg, "emailVerified")) {
                sendEmailCode(st, reg);
            }
            return obj();
        });
        s.open("POST", "public/registrations/{regId}/emailVerificationCodes", r -> {
            String id = r.vars.get("regId");
            JsonObject reg = st.first("registrations", g -> id.equals(str(g, "registrationIdentifier")));
            if (reg == null || str(reg, "email") == null) throw new ApiError(404, "ERROR_OBJECT_NOT_FOUND", "Unknown registration");
            sendEmailCode(st, reg);
            return obj();
        });
        s.open("PUT", "public/registrations/{regId}", r -> {
            String id = r.vars.get("regId");
            JsonObject reg = st.first("registrations", g -> id.equals(str(g, "registrationIdentifier")));
            String code = str(r.obj(), "code");
            String status;
            if (reg == null) status = "FAILED";
            else if (st.useCode("email", id, code)) {
                reg.addProperty("emailVerified", true);
                status = "FOUND";
            } else {
                status = code != null && code.equals(str(reg, "lastCode")) ? "EXPIRED" : "FAILED";
            }
            return obj("data", obj("status", status));
        });
        // endregion

        // region current user
        s.on("GET", "users/current", r -> userJson(st, r.account));
        s.on("PUT", "users/current", r -> {
            JsonObject body = PatientRoutes.birthDate(r.obj());
            for (String locked : new String[]{"id", "password", "username", "privileges", "mobileTokens"}) body.remove(locked);
            Store.merge(r.account, body);
            JsonObject primary = PatientRoutes.primaryPatient(st, r.accountId());
            if (primary != null) {
                Store.merge(primary, Store.pick(body, "firstName", "lastName", "dateOfBirth", "sex", "gender", "email", "phone"));
            }
            return obj();
        });
        s.on("DELETE", "users/current", r -> {
            int id = r.accountId();
            for (JsonObject p : st.where("patients", p -> Objects.equals(integer(p, "accountId"), id))) st.remove("patients", p.get("id").getAsInt());
            st.remove("accounts", id);
            st.closeSessionsOf(id);
            return obj("text", "Account " + str(r.account, "username") + " deleted");
        });
        s.on("PUT", "users/current/parameters/{key}", r -> {
            JsonObject params = params(r.account);
            JsonElement v = r.obj().has("value") ? r.obj().get("value") : r.json();
            params.add(r.vars.get("key"), v);
            return obj();
        });
        s.on("GET", "users/current/roles/current/parameters", r -> effectiveParameters(st, r.account));
        s.on("GET", "users/current/messaging", r -> obj("messagingToken", messagingToken(r.account)));
        s.on("PUT", "sets/current/geoLocation", r -> {
            r.account.add("geoLocation", r.obj());
            return obj();
        });
        s.on("PUT", "accounts/current/patientsMergeStatus", r -> {
            r.account.addProperty("patientsMergeReviewed", Store.now());
            return obj();
        });
        s.on("POST", "accounts/current/merges", r -> {
            String sessionId = str(r.obj(), "sessionId");
            JsonObject other = st.sessionAccountOrNull(sessionId);
            if (other == null) throw new ApiError(404, "ERROR_SESSION_NOT_FOUND", "No session to merge");
            if (other == r.account) return obj();
            if (!String.valueOf(integer(other, "organizationId")).equals(String.valueOf(integer(r.account, "organizationId")))) {
                throw new ApiError(400, "ERROR_CANNOT_MERGE_ACCOUNTS_WITH_DIFFERENT_ORGANIZATIONS", "Different organizations");
            }
            int from = other.get("id").getAsInt();
            for (JsonObject p : st.where("patients", p -> Objects.equals(integer(p, "accountId"), from))) {
                p.addProperty("accountId", r.accountId());
                p.addProperty("isPrimary", false);
            }
            st.closeSessionsOf(from);
            st.remove("accounts", from);
            return obj();
        });
        // endregion
    }

    // region log-in

    private static Object login(Store st, Req r) {
        JsonObject body = r.obj();
        JsonObject account = byUsername(st, str(body, "username"));
        String phone = str(body, "phone");
        String mobileToken = str(body, "mobileToken");
        if (account == null) throw new ApiError(400, "ERROR_USER_AND_PASSWORD_DO_NOT_MATCH", "User name or password is wrong");
        String username = str(account, "username");
        if (bool(account, "disabled")) throw new ApiError(403, "ERROR_USER_IS_DISABLED", "User is disabled");

        if (phone != null) {
            if (!digits(phone).endsWith(digits(str(account, "phone"))) || digits(str(account, "phone")).isEmpty()) {
                throw new ApiError(400, "ERROR_USER_AND_PASSWORD_DO_NOT_MATCH", "User name and phone do not match");
            }
            String phoneCode = str(body, "phoneCode");
            if (phoneCode == null || phoneCode.isEmpty()) {
                sendSms(st, "login", account);
                throw new ApiError(400, "ERROR_MISSING_ARGUMENT", "ERROR_MISSING_ARGUMENT_PHONE_CODE", "A code was sent by SMS");
            }
            if (!st.useCode("login", username, phoneCode)) {
                throw new ApiError(400, "ERROR_USER_AND_PASSWORD_DO_NOT_MATCH", "The SMS code is wrong or expired");
            }
        } else if (mobileToken != null) {
            if (!tokens(account).contains(new JsonPrimitive(mobileToken))) {
                throw new ApiError(400, "ERROR_USER_AND_PASSWORD_DO_NOT_MATCH", "Mobile token is not valid");
            }
        } else {
            if (!String.valueOf(str(body, "password")).equals(str(account, "password"))) {
                throw new ApiError(400, "ERROR_USER_AND_PASSWORD_DO_NOT_MATCH", "User name or password is wrong");
            }
            if (bool(account, "passwordExpired")) {
                throw new ApiError(400, "ERROR_PASSWORD_HAS_EXPIRED", "Password has expired and must be changed");
            }
            if (bool(account, "smsMfa")) {
                String smsCode = str(body, "smsCode");
                if (smsCode == null || smsCode.isEmpty()) {
                    sendSms(st, "mfa", account);
                    throw new ApiError(400, "ERROR_SMS_NOT_PROVIDED", "A code was sent by SMS");
                }
                if (!st.useCode("mfa", username, smsCode)) {
                    throw new ApiError(400, "ERROR_SMS_MFA_DOES_NOT_MATCH", "The SMS code is wrong or expired");
                }
            }
        }
        recordDevice(account, body);
        String token = st.openSession(account.get("id").getAsInt());
        JsonObject result = loginResult(st, account, token);
        if (phone == null && mobileToken == null) {
            String newMobileToken = Store.randomToken(32);
            tokens(account).add(newMobileToken);
            result.addProperty("mobileToken", newMobileToken);
        }
        account.addProperty("previousLoginDate", str(account, "lastLoginDate") == null ? Store.now() : str(account, "lastLoginDate"));
        account.addProperty("lastLoginDate", Store.now());
        account.addProperty("hasManuallyLoggedIn", true);
        return result;
    }

    private static void sendSms(Store st, String purpose, JsonObject account) {
        String code = Store.randomDigits(6);
        st.issueCode(purpose, str(account, "username"), code, 10);
        BackendServer.log("SMS to " + str(account, "dialingPrefix") + " " + str(account, "phone") + " for "
                + str(account, "username") + ": code " + code);
    }

    private static void sendEmailCode(Store st, JsonObject reg) {
        String code = Store.randomDigits(6);
        String id = str(reg, "registrationIdentifier");
        st.issueCode("email", id, code, 30);
        reg.addProperty("lastCode", code);
        BackendServer.log("e-mail to " + str(reg, "email") + " (registration " + id + "): verification code " + code);
    }

    private static void recordDevice(JsonObject account, JsonObject body) {
        if (body.has("mobileDevice") && body.get("mobileDevice").isJsonObject()) {
            account.add("mobileDevice", body.getAsJsonObject("mobileDevice"));
        }
        if (str(body, "languageCode") != null) account.addProperty("languageCode", str(body, "languageCode"));
    }

    /** The log-in answer (LoginResult): session token, user, organization, parameters and patients. */
    static JsonObject loginResult(Store st, JsonObject account, String token) {
        JsonObject res = userJson(st, account);
        int id = account.get("id").getAsInt();
        boolean clinician = isClinician(account);
        res.addProperty("token", token);
        res.addProperty("sessionId", token);
        res.addProperty("internalIdentifier", str(account, "internalIdentifier"));
        res.addProperty("chatIdentifier", "chat-" + str(account, "internalIdentifier"));
        res.addProperty("reportIdentifier", "report-" + id);
        res.addProperty("clinicianId", clinician ? id : -1);
        res.add("parameters", effectiveParameters(st, account));
        res.add("resources", account.has("resources") ? account.get("resources") : new JsonArray());
        res.add("privileges", account.has("privileges") ? account.get("privileges") : new JsonArray());
        res.addProperty("testingGroup", "");
        res.add("analyticsKeys", new JsonArray());
        res.add("devices", Store.array(st.where("devices", d -> Objects.equals(integer(d, "accountId"), id))));
        res.addProperty("messagingToken", messagingToken(account));
        res.addProperty("autoConnectToChat", false);
        res.add("patients", Store.array(PatientRoutes.patientsOf(st, id)));
        res.add("privateClinicians", Store.array(st.where("privateClinicians", c -> Objects.equals(integer(c, "accountId"), id))));
        res.add("pendingVisits", new JsonArray());
        if (clinician) res.add("recentPatients", PatientRoutes.recentPatients(st, account));
        JsonArray unassigned = new JsonArray();
        if (clinician) {
            for (JsonObject e : st.where("exams", e -> bool(e, "isUnidentified") && integer(e, "patientId") == null
                    && Objects.equals(integer(e, "createdByAccountId"), id))) unassigned.add(e.get("id"));
        }
        res.add("unassignedExams", unassigned);
        res.addProperty("lightAuthenticationToken", lightToken(account));
        res.addProperty("isSelfRegistration", bool(account, "isSelfRegistration"));
        PatientJobRoutes.addToLogin(st, account, res);
        return res;
    }

    /** The user (UserResponse / the user part of LoginResult). */
    static JsonObject userJson(Store st, JsonObject account) {
        JsonObject u = account.deepCopy();
        for (String secret : new String[]{"password", "mobileTokens", "passwordExpired", "smsMfa", "resources",
                "privileges", "parameters", "lightAuthenticationToken", "geoLocation", "mobileDevice"}) u.remove(secret);
        int id = account.get("id").getAsInt();
        u.addProperty("userId", id);
        JsonObject primary = PatientRoutes.primaryPatient(st, id);
        if (primary != null) u.addProperty("patientId", primary.get("id").getAsInt());
        String display = (str(account, "title") == null ? "" : str(account, "title") + " ")
                + str(account, "firstName") + " " + str(account, "lastName");
        u.addProperty("displayName", display.trim());
        Integer orgId = integer(account, "organizationId");
        JsonObject org = orgId == null ? null : st.find("organizations", orgId);
        if (org != null) {
            u.add("organization", InfoRoutes.organizationResult(org));
            u.addProperty("patientOrganizationId", orgId);
            u.addProperty("patientOrganizationName", str(org, "name"));
            if (org.has("country")) u.add("country", org.get("country"));
        }
        if (!u.has("hasApprovedUserDetails")) u.addProperty("hasApprovedUserDetails", true);
        if (!u.has("hasAcceptedTermsAndConditions")) u.addProperty("hasAcceptedTermsAndConditions", true);
        return u;
    }

    static boolean isClinician(JsonObject account) {
        return "CLINICIAN".equalsIgnoreCase(str(account, "userType"));
    }

    /** Organization parameters overlaid with the account's own. */
    static JsonObject effectiveParameters(Store st, JsonObject account) {
        Integer orgId = integer(account, "organizationId");
        JsonObject org = orgId == null ? null : st.find("organizations", orgId);
        JsonObject p = org != null && org.has("parameters") ? org.getAsJsonObject("parameters").deepCopy() : new JsonObject();
        return PatientJobRoutes.withServerUrl(st, Store.merge(p, params(account)));
    }

    private static JsonObject params(JsonObject account) {
        if (!account.has("parameters")) account.add("parameters", new JsonObject());
        return account.getAsJsonObject("parameters");
    }

    private static JsonArray tokens(JsonObject account) {
        if (!account.has("mobileTokens")) account.add("mobileTokens", new JsonArray());
        return account.getAsJsonArray("mobileTokens");
    }

    static String messagingToken(JsonObject account) {
        if (str(account, "messagingToken") == null) account.addProperty("messagingToken", Store.randomToken(32));
        return str(account, "messagingToken");
    }

    static String lightToken(JsonObject account) {
        if (str(account, "lightAuthenticationToken") == null) account.addProperty("lightAuthenticationToken", Store.randomToken(32));
        return str(account, "lightAuthenticationToken");
    }

    static JsonObject byUsername(Store st, String username) {
        if (username == null) return null;
        return st.first("accounts", a -> username.trim().equalsIgnoreCase(str(a, "username")));
    }

    private static String digits(String s) {
        return s == null ? "" : s.replaceAll("\\D", "");
    }

    // endregion

    // region passwords and registration

    private static JsonObject changePassword(Store st, JsonObject account, JsonObject body) {
        String newPassword = str(body, "newPassword");
        String mobileToken = str(body, "mobileToken");
        if (mobileToken != null) {
            if (!tokens(account).contains(new JsonPrimitive(mobileToken))) {
                throw new ApiError(400, "ERROR_PASSWORD_DOES_NOT_MATCH", "Mobile token is not valid");
            }
        } else if (!String.valueOf(str(body, "oldPassword")).equals(str(account, "password"))) {
            throw new ApiError(400, "ERROR_PASSWORD_DOES_NOT_MATCH", "Current password is wrong");
        }
        if (newPassword != null && newPassword.equals(str(account, "password"))) {
            throw new ApiError(400, "ERROR_PASSWORD_REUSE", "The new password was used before");
        }
        JsonObject check = obj("password", newPassword, "username", str(account, "username"),
                "firstName", str(account, "firstName"), "lastName", str(account, "lastName"));
        checkPassword(st, check, account);
        account.addProperty("password", newPassword);
        account.remove("passwordExpired");
        account.add("mobileTokens", new JsonArray());
        String fresh = Store.randomToken(32);
        tokens(account).add(fresh);
        return obj("mobileToken", fresh);
    }

    /** The password rules: length, personal details, repeats, runs and a few easily guessed words. */
    static void checkPassword(Store st, JsonObject body, JsonObject account) {
        String pw = str(body, "password");
        int min = st.intConfig("passwordMinLength", 8);
        if (pw == null || pw.length() < min) {
            throw new ApiError(400, "ERROR_ARGUMENT_LENGTH", "Password must have at least " + min + " characters");
        }
        String lower = pw.toLowerCase(Locale.ROOT);
        for (String detail : new String[]{str(body, "username"), str(body, "firstName"), str(body, "lastName"),
                account == null ? null : str(account, "username")}) {
            if (detail != null && detail.length() >= 3 && lower.contains(detail.toLowerCase(Locale.ROOT))) {
                throw new ApiError(400, "ERROR_PASSWORD_CONTAINS_PERSONAL_DETAILS", "Password contains personal details");
            }
        }
        for (String weak : new String[]{"password", "123456", "letmein", "welcome"}) {
            if (lower.contains(weak)) throw new ApiError(400, "ERROR_PASSWORD_EASILY_GUESSED", "Password is easily guessed");
        }
        if (lower.contains("qwert") || lower.contains("asdf")) {
            throw new ApiError(400, "ERROR_PASSWORD_QWERTY_FOUND", "Password contains a keyboard row");
        }
        for (int i = 2; i < pw.length(); i++) {
            char a = pw.charAt(i - 2), b = pw.charAt(i - 1), c = pw.charAt(i);
            if (a == b && b == c) throw new ApiError(400, "ERROR_PASSWORD_REPEATING_LETTERS_FOUND", "Password repeats a character");
            if (b == a + 1 && c == b + 1 && Character.isLetterOrDigit(a)) {
                throw new ApiError(400, "ERROR_PASSWORD_CONSECUTIVE_LETTERS_FOUND", "Password has a run of consecutive characters");
            }
        }
    }

    private static Object register(Store st, JsonObject body) {
        PatientRoutes.birthDate(body);
        String username = str(body, "username");
        if (username == null || username.isBlank()) throw new ApiError(400, "ERROR_MISSING_ARGUMENT", "username is missing");
        for (String field : new String[]{"firstName", "lastName", "password"}) {
            if (str(body, field) == null) throw new ApiError(400, "ERROR_MISSING_ARGUMENT", field + " is missing");
        }
        if (byUsername(st, username) != null) throw new ApiError(400, "ERROR_OBJECT_ALREADY_EXISTS", "User name is taken");
        checkPassword(st, body, null);
        Integer orgId = integer(body, "organizationId");
        String regCode = str(body, "registrationCode");
        if (regCode != null) {
            for (JsonObject org : st.all("organizations")) {
                if (!org.has("registrationCodes")) continue;
                for (JsonElement c : org.getAsJsonArray("registrationCodes")) {
                    JsonObject co = c.getAsJsonObject();
                    if (!regCode.equalsIgnoreCase(str(co, "code"))) continue;
                    if ("USED".equals(str(co, "status"))) {
                        throw new ApiError(400, "ERROR_REGISTRATION_CODE_WAS_ALREADY_USED", "Registration code was used");
                    }
                    if (bool(co, "singleUse")) co.addProperty("status", "USED");
                    orgId = org.get("id").getAsInt();
                }
            }
        }
        if (orgId == null) orgId = st.intConfig("defaultOrganizationId", 1);
        JsonObject account = Store.pick(body, "username", "password", "firstName", "lastName", "email", "phone",
                "dialingPrefix", "dateOfBirth", "sex", "gender", "zipCode", "stateName", "address1", "address2", "city");
        account.addProperty("userType", "PATIENT");
        account.addProperty("organizationId", orgId);
        account.addProperty("isSelfRegistration", true);
        account.addProperty("internalIdentifier", "U" + Store.randomToken(10));
        account.add("privileges", new JsonArray());
        st.insert("accounts", account);
        JsonObject patient = Store.pick(body, "firstName", "lastName", "dateOfBirth", "sex", "gender", "email", "phone");
        patient.addProperty("accountId", account.get("id").getAsInt());
        patient.addProperty("isPrimary", true);
        PatientRoutes.insertPatient(st, patient);
        BackendServer.log("registered " + username + " (account " + account.get("id") + ")");
        return obj();
    }

    // endregion
}
