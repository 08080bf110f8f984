// Stand-in for the app's backend: patients and family members, devices and pairing, clinicians,
// private clinicians and kiosks.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stubs.backend.BackendServer.ApiError;
import stubs.backend.BackendServer.Req;

import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;

import static stubs.backend.Store.bool;
import static stubs.backend.Store.integer;
import static stubs.backend.Store.obj;
import static stubs.backend.Store.str;

/**
 * Registers the HTTP handlers for patients and family members, private clinicians, devices and
 * pairing, clinicians and kiosks on the given BackendServer, all of which read and change JSON
 * objects held in the server's shared Store in place. Patient answers are built by patientJson,
 * which copies the stored patient and adds display names, a visit summary and program entries.
 * Access goes through helpers such as ownPatient, which admits the owning account or a clinician
 * of the same organisation, and requireClinician. Pairing takes two calls in order: the app's
 * pairingCodes request stores a waiting, expiring code, and the device's devices/pairings request
 * redeems it, binds the device to that account and marks the pairing as paired.
 */
final class PatientRoutes {
    private PatientRoutes() {}

    static void register(BackendServer s) {
        Store st = s.store;

        // region patients and family members
        s.on("GET", "users/current/patients", r -> Store.array(patientsOf(st, r.accountId())));
        s.on("POST", "users/current/patients", r -> {
            JsonObject p = birthDate(r.obj().deepCopy());
            checkNewPatient(st, r.account, p);
            p.addProperty("accountId", r.accountId());
            p.addProperty("isPrimary", patientsOf(st, r.accountId()).isEmpty());
            insertPatient(st, p);
            return obj("patientId", p.get("id").getAsInt());
        });
        s.on("POST", "users/{id}/patients/valid", r -> {
            if (r.intVar("id") != r.accountId()) throw new ApiError(403, "ERROR_PERMISSION_DENIED", "Not your account");
            checkNewPatient(st, r.account, birthDate(r.obj().deepCopy()));
            return obj();
        });
        s.on("DELETE", "users/current/patients/{id}", r -> {
            JsonObject p = ownPatient(st, r, r.intVar("id"));
            if (bool(p, "isPrimary")) throw new ApiError(400, "ERROR_CANNOT_DELETE_PRIMARY_PATIENT", "The primary patient stays");
            st.remove("patients", p.get("id").getAsInt());
            return obj();
        });
        s.on("GET", "patients/{id}", r -> patientJson(st, ownPatient(st, r, r.intVar("id"))));
        s.on("PUT", "patients/{id}", r -> {
            JsonObject p = ownPatient(st, r, r.intVar("id"));
            JsonObject body = birthDate(r.obj());
            body.remove("id");
            body.remove("accountId");
            Integer visitId = integer(body, "visitId");
            body.remove("visitId");
            Store.merge(p, body);
            if (visitId != null) {
                JsonObject v = st.find("visits", visitId);
                if (v != null) v.add("patientVitals", body);
            }
            return obj();
        });
        s.on("POST", "organizations/current/patients", r -> {
            requireClinician(r);
            JsonObject p = birthDate(r.obj().deepCopy());
            String ext = str(p, "externalIdentifier");
            Integer org = integer(r.account, "organizationId");
            if (ext != null && st.first("patients", o -> ext.equals(str(o, "externalIdentifier"))
                    && Objects.equals(org, integer(o, "organizationId"))) != null) {
                throw new ApiError(400, "ERROR_PATIENT_EXTERNAL_IDENTIFIER_ALREADY_EXISTS", "External id exists");
            }
            p.addProperty("organizationId", org);
            p.addProperty("createdByAccountId", r.accountId());
            insertPatient(st, p);
            return obj("patientId", p.get("id").getAsInt(), "internalIdentifier", str(p, "internalIdentifier"));
        });
        s.on("GET", "organizations/current/patients", r -> {
            requireClinician(r);
            String by = r.query.getOrDefault("search", "BY_NAME");
            String name = r.query.getOrDefault("name", "").toLowerCase(Locale.ROOT);
            String internal = r.query.get("internalIdentifier");
            Integer limit = r.intQuery("limit");
            Integer location = r.intQuery("locationId");
            List<JsonObject> hits = new ArrayList<>();
            for (JsonObject p : orgPatients(st, r.account)) {
                boolean match = "BY_INTERNAL_IDENTIFIER".equals(by)
                        ? internal != null && (internal.equalsIgnoreCase(str(p, "internalIdentifier")) || internal.equalsIgnoreCase(str(p, "externalIdentifier")))
                        : (str(p, "firstName") + " " + str(p, "lastName")).toLowerCase(Locale.ROOT).contains(name);
                if (match && (location == null || location.equals(integer(p, "locationId")))) hits.add(patientJson(st, p));
                if (limit != null && hits.size() >= limit) break;
            }
            return Store.array(hits);
        });
        s.on("GET", "clinicians/current/recentPatients", r -> {
            requireClinician(r);
            return recentPatients(st, r.account);
        });
        s.on("POST", "patients/{patientId}/consents", r -> {
            JsonObject p = st.require("patients", r.intVar("patientId"));
            JsonObject body = r.obj();
            if ((str(body, "phone") == null || str(body, "phone").isEmpty()) && (str(body, "email") == null || str(body, "email").isEmpty())) {
                throw new ApiError(400, "ERROR_MISSING_ARGUMENT", "A phone or an e-mail is needed");
            }
            JsonObject consent = st.insert("consents", obj("patientId", p.get("id").getAsInt(), "phone", str(body, "phone"),
                    "email", str(body, "email"), "status", "SENT", "createdOnDate", Store.now(), "clinicianId", r.accountId()));
            p.addProperty("consentStatus", "SENT");
            BackendServer.log("visit consent request " + consent.get("id") + " for patient " + p.get("id") + " sent to "
                    + (str(body, "email") == null || str(body, "email").isEmpty() ? str(body, "phone") : str(body, "email")));
            return obj();
        });
        s.on("GET", "users/current/notifications", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject p : patientsOf(st, r.accountId())) {
                out.add(obj("id", p.get("id"), "visits", visitSummary(st, p.get("id").getAsInt()),
                        "consultations", obj("active", PartnerRoutes.active(st, p.get("id").getAsInt()), "unread", new JsonArray())));
            }
            return obj("patients", out);
        });
        s.on("POST", "accounts/current/patients/merges", r -> {
            JsonObject source = ownPatient(st, r, integer(r.obj(), "sourcePatientId"));
            JsonObject target = ownPatient(st, r, integer(r.obj(), "targetPatientId"));
            int from = source.get("id").getAsInt(), to = target.get("id").getAsInt();
            for (String coll : new String[]{"exams", "visits", "programs", "requests", "tasks"}) {
                for (JsonObject o : st.where(coll, o -> Objects.equals(integer(o, "patientId"), from))) o.addProperty("patientId", to);
            }
            Store.merge(target, Store.pick(source, "externalIdentifier", "phone", "email"));
            st.remove("patients", from);
            return obj();
        });
        s.on("GET", "accounts/current/providers", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject org : st.all("organizations")) {
                boolean linked = Objects.equals(integer(org, "id"), integer(r.account, "organizationId"));
                if (!linked && !bool(org, "isProvider")) continue;
                out.add(obj("id", org.get("id"), "name", str(org, "name"), "description", str(org, "description"),
                        "linked", linked, "linkDate", linked ? str(r.account, "createdOnDate") : null,
                        "parameters", org.has("providerParameters") ? PatientJobRoutes.withServerUrl(st, org.getAsJsonObject("providerParameters").deepCopy())
                                : new JsonObject(), "resources", new JsonObject()));
            }
            return out;
        });
        // endregion

        // region private clinicians
        s.on("GET", "users/current/privateClinicians", r ->
                Store.array(st.where("privateClinicians", c -> integer(c, "accountId") == r.accountId())));
        s.on("POST", "users/current/privateClinicians", r -> {
            JsonObject c = Store.pick(r.obj(), "email", "firstName", "lastName", "phone", "specialty");
            c.addProperty("accountId", r.accountId());
            c.addProperty("source", "PATIENT");
            st.insert("privateClinicians", c);
            return obj("privateClinicianId", c.get("id").getAsInt());
        });
        s.on("PUT", "users/current/privateClinicians/{clinicianId}", r -> {
            Store.merge(ownPrivateClinician(st, r), Store.pick(r.obj(), "email", "firstName", "lastName", "phone", "specialty"));
            return obj();
        });
        s.on("DELETE", "users/current/privateClinicians/{clinicianId}", r -> {
            st.remove("privateClinicians", ownPrivateClinician(st, r).get("id").getAsInt());
            return obj();
        });
        // endregion

        // region devices and pairing
        s.on("GET", "users/current/devices", r -> Store.array(st.where("devices", d -> integer(d, "accountId") == r.accountId())));
        s.on("GET", "users/current/devices/{id}", r -> ownDevice(st, r));
        s.on("PUT", "users/current/devices/{id}", r -> {
            JsonObject d = ownDevice(st, r);
            JsonObject body = r.obj();
            body.remove("id");
            body.remove("accountId");
            // The app sends the default flag as a number (1).
            if (body.has("isDefault") && body.get("isDefault").getAsJsonPrimitive().isNumber()) body.addProperty("isDefault", body.get("isDefault").getAsInt() != 0);
            if (bool(body, "isDefault")) {
                for (JsonObject other : st.where("devices", o -> integer(o, "accountId") == r.accountId())) other.addProperty("isDefault", false);
            }
            Store.merge(d, body);
            d.addProperty("modifiedOnDate", Store.now());
            return obj();
        });
        s.on("POST", "configuration/devices/pairingCodes", r -> {
            int minutes = st.intConfig("pairingCodeMinutes", 10);
            String code = Store.randomDigits(6);
            String conference = "conf-" + Store.randomToken(12);
            st.insert("pairings", obj("accountId", r.accountId(), "pairingCode", code, "conferenceIdentifier", conference,
                    "status", "WAITING", "createdOnDate", Store.now(),
                    "expiresAt", System.currentTimeMillis() + minutes * 60_000L));
            BackendServer.log("pairing code " + code + " for account " + r.accountId() + " (device redeems it with POST "
                    + r.baseUrl + "devices/pairings)");
            return obj("pairingCode", code, "conferenceIdentifier", conference, "expirationPeriod", minutes * 60);
        });
        // The device side of pairing: the examination device redeems the code shown by the app.
        s.open("POST", "devices/pairings", r -> {
            JsonObject body = r.obj();
            String code = str(body, "pairingCode");
            JsonObject pairing = st.first("pairings", p -> Objects.equals(code, str(p, "pairingCode")) && "WAITING".equals(str(p, "status")));
            if (pairing == null || pairing.get("expiresAt").getAsLong() < System.currentTimeMillis()) {
                throw new ApiError(404, "ERROR_TOKEN_NOT_FOUND", "Pairing code is unknown or expired");
            }
            int accountId = pairing.get("accountId").getAsInt();
            String mac = str(body, "macAddress");
            JsonObject device = mac == null ? null : st.first("devices", d -> mac.equalsIgnoreCase(str(d, "macAddress")));
            if (device != null && !Objects.equals(integer(device, "accountId"), accountId) && bool(device, "isLocked")) {
                throw new ApiError(403, "ERROR_PERMISSION_DENIED", "Device is locked to another account");
            }
            if (device == null) device = st.insert("devices", new JsonObject());
            boolean first = st.where("devices", d -> Objects.equals(integer(d, "accountId"), accountId)).isEmpty();
            body.remove("pairingCode");
            Store.merge(device, body);
            device.addProperty("accountId", accountId);
            device.addProperty("conferenceIdentifier", str(pairing, "conferenceIdentifier"));
            device.addProperty("pairingDate", Store.now());
            device.addProperty("modifiedOnDate", Store.now());
            if (!device.has("isCompatible")) device.addProperty("isCompatible", true);
            // The server's word on the device: a compatible one of the account's organisation may take online visits.
            if (!device.has("isAvailableForOnline")) device.addProperty("isAvailableForOnline", bool(device, "isCompatible"));
            if (first) device.addProperty("isDefault", true);
            pairing.addProperty("status", "PAIRED");
            pairing.addProperty("deviceId", device.get("id").getAsInt());
            return MessagingSocket.paired(s, device);
        });
        s.on("POST", "users/current/externalDevices", r -> {
            JsonObject rec = r.obj().deepCopy();
            rec.addProperty("accountId", r.accountId());
            rec.addProperty("modifiedOnDate", Store.now());
            st.insert("externalDevices", rec);
            return obj();
        });
        // endregion

        // region clinicians
        s.on("GET", "clinicians", r -> Store.array(clinicians(st, r, false)));
        s.on("GET", "clinicians/available", r -> Store.array(clinicians(st, r, true)));
        s.on("GET", "clinicians/assistingClinicianDashboard", r -> {
            requireClinician(r);
            // The organisation's visits by their state, the exams with a patient that wait for a clinician (sent, no visit)
            // and the visit consents sent to its patients; the newest first.
            List<Integer> patients = orgPatients(st, r.account).stream().map(p -> integer(p, "id")).toList();
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject v : st.where("visits", v -> patients.contains(integer(v, "patientId")))) {
                String status = String.valueOf(str(v, "status"));
                String category = VisitRoutes.OPEN_STATES.contains(status) ? (status.equals("ACTIVE") ? "VISIT_ACTIVE" : "VISIT_PENDING")
                        : status.equals("CANCELLED") ? "VISIT_CANCELLED"
                        : str(v, "notes") == null ? "VISIT_WAITING_FOR_NOTES"
                        : bool(v, "isNotesMarkedAsRead") ? "VISIT_NOTES_READ" : "VISIT_NOTES_AVAILABLE";
                items.add(dashboardItem(st, integer(v, "patientId"), "category", category, "visitId", v.get("id"),
                        "createdOnDate", str(v, "createdOnDate"), "isOnline", bool(v, "isOnline"), "status", status,
                        "statusDate", str(v, "statusDate"), "clinicianName", str(v, "clinicianName"), "notes", str(v, "notes")));
            }
            for (JsonObject e : st.where("exams", e -> integer(e, "visitId") == null && Set.of("SUBMITTED", "READY_FOR_REVIEW").contains(str(e, "status"))
                    && patients.contains(integer(e, "patientId")))) {
                items.add(dashboardItem(st, integer(e, "patientId"), "category", "EXAM", "examId", e.get("id"),
                        "createdOnDate", str(e, "submissionDate") == null ? str(e, "createdOnDate") : str(e, "submissionDate"),
                        "preparationStartDate", str(e, "preparationStartDate"), "isOnline", false));
            }
            for (JsonObject c : st.where("consents", c -> patients.contains(integer(c, "patientId")))) {
                boolean byEmail = str(c, "email") != null && !str(c, "email").isEmpty();
                items.add(dashboardItem(st, integer(c, "patientId"), "category", "CONSENT", "consentId", c.get("id"),
                        "status", str(c, "status"), "createdOnDate", str(c, "createdOnDate"),
                        "statusDate", str(c, "statusDate") == null ? str(c, "createdOnDate") : str(c, "statusDate"),
                        "statusMethod", byEmail ? "EMAIL" : "PHONE", "phone", str(c, "phone"), "email", str(c, "email")));
            }
            items.sort(Comparator.comparing((JsonObject o) -> String.valueOf(str(o, "statusDate") == null ? str(o, "createdOnDate") : str(o, "statusDate"))).reversed());
            return obj("items", Store.array(items));
        });
        s.on("GET", "clinicians/withIncompleteTasks", r -> {
            requireClinician(r);
            JsonArray out = new JsonArray();
            for (JsonObject c : orgClinicians(st, r.account)) {
                int id = c.get("id").getAsInt();
                int open = st.where("visits", v -> Objects.equals(integer(v, "assistingClinicianId"), id)
                        && VisitRoutes.OPEN_STATES.contains(str(v, "status"))).size();
                if (open > 0) out.add(clinicianShift(c, open));
            }
            return out;
        });
        s.on("GET", "clinicians/assignableForTasks", r -> {
            requireClinician(r);
            JsonArray out = new JsonArray();
            for (JsonObject c : orgClinicians(st, r.account)) {
                if (bool(c, "isAvailable") && c.get("id").getAsInt() != r.accountId()) out.add(clinicianShift(c, 0));
            }
            int visits = st.where("visits", v -> Objects.equals(integer(v, "assistingClinicianId"), r.accountId())
                    && VisitRoutes.OPEN_STATES.contains(str(v, "status"))).size();
            return obj("visitsCount", visits, "assistingClinicians", out);
        });
        s.on("POST", "clinicians/assistingClinicianReplacements", r -> {
            requireClinician(r);
            Integer from = integer(r.obj(), "sourceClinicianId"), to = integer(r.obj(), "targetClinicianId");
            JsonObject target = to == null ? null : st.find("accounts", to);
            if (target == null || !AuthRoutes.isClinician(target)) throw new ApiError(404, "ERROR_OBJECT_NOT_FOUND", "No such clinician");
            for (JsonObject v : st.where("visits", v -> Objects.equals(integer(v, "assistingClinicianId"), from)
                    && VisitRoutes.OPEN_STATES.contains(str(v, "status")))) {
                v.addProperty("assistingClinicianId", to);
                v.addProperty("assistingClinicianName", str(target, "firstName") + " " + str(target, "lastName"));
            }
            return obj();
        });
        // endregion

        // region kiosks
        s.on("POST", "kiosks", r -> {
            JsonObject k = st.first("kiosks", o -> Objects.equals(str(o, "identifier"), str(r.obj(), "identifier")));
            if (k == null) k = st.insert("kiosks", new JsonObject());
            Store.merge(k, r.obj());
            k.addProperty("accountId", r.accountId());
            k.addProperty("sessionToken", r.token);
            return obj();
        });
        s.on("PUT", "kiosks/current", r -> {
            Store.merge(currentKiosk(st, r), Store.pick(r.obj(), "name"));
            return obj();
        });
        s.on("DELETE", "kiosks/current", r -> {
            st.remove("kiosks", currentKiosk(st, r).get("id").getAsInt());
            return obj();
        });
        // endregion
    }

    // region helpers

    static void insertPatient(Store st, JsonObject p) {
        if (str(p, "internalIdentifier") == null) p.addProperty("internalIdentifier", "P" + Store.randomToken(10));
        p.addProperty("createdOnDate", Store.now());
        if (!p.has("isApproved")) p.addProperty("isApproved", true);
        st.insert("patients", p);
    }

    /** The app sends a birth date as yyyy-MM-dd; it is stored, and answered, as the app reads dates (yyyy-MM-dd'T'HH:mm:ssZ). */
    static JsonObject birthDate(JsonObject p) {
        String dob = str(p, "dateOfBirth");
        if (dob != null && dob.matches("\\d{4}-\\d{2}-\\d{2}")) p.addProperty("dateOfBirth", dob + "T00:00:00+0000");
        return p;
    }

    static List<JsonObject> patientsOf(Store st, int accountId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : st.where("patients", p -> Objects.equals(integer(p, "accountId"), accountId))) out.add(patientJson(st, p));
        out.sort(Comparator.comparing((JsonObject p) -> !bool(p, "isPrimary")));
        return out;
    }

    static JsonObject primaryPatient(Store st, int accountId) {
        return st.first("patients", p -> Objects.equals(integer(p, "accountId"), accountId) && bool(p, "isPrimary"));
    }

    /** PatientResult: the stored patient plus names, ids and its visit summary. */
    static JsonObject patientJson(Store st, JsonObject p) {
        JsonObject o = p.deepCopy();
        int id = p.get("id").getAsInt();
        String name = (str(p, "firstName") + " " + str(p, "lastName")).trim();
        o.addProperty("patientId", id);
        o.addProperty("name", name);
        o.addProperty("displayName", name);
        o.addProperty("longDisplayName", name);
        o.addProperty("shortDisplayName", str(p, "firstName"));
        if (!o.has("gender") && o.has("sex")) o.add("gender", o.get("sex"));
        o.add("visits", visitSummary(st, id));
        JsonArray programs = new JsonArray();
        for (JsonObject prog : st.where("programs", g -> Objects.equals(integer(g, "patientId"), id))) {
            programs.add(Store.pick(prog, "id", "name", "patientId", "status", "medicalCondition"));
        }
        o.add("ccmPrograms", programs);
        o.addProperty("isRpmUser", programs.size() > 0);
        return o;
    }

    /** PatientNotificationsVisitsResponse: visit ids of the patient grouped by state. */
    static JsonObject visitSummary(Store st, int patientId) {
        JsonArray active = new JsonArray(), pending = new JsonArray(), completed = new JsonArray(), cancelled = new JsonArray(), unread = new JsonArray();
        for (JsonObject v : st.where("visits", v -> Objects.equals(integer(v, "patientId"), patientId))) {
            String status = String.valueOf(str(v, "status"));
            JsonElement id = v.get("id");
            if (status.equals("CANCELLED")) cancelled.add(id);
            else if (VisitRoutes.DONE_STATES.contains(status)) completed.add(id);
            // Only an online visit waits for the patient to join (as POST visits judges one "already waiting").
            else if (bool(v, "isOnline") && status.equals("PENDING")) pending.add(id);
            else if (bool(v, "isOnline")) active.add(id);
            if (str(v, "notes") != null && !bool(v, "isNotesMarkedAsRead")) unread.add(id);
        }
        return obj("active", active, "pending", pending, "completed", completed, "cancelled", cancelled, "unread", unread,
                "scheduled", PatientJobRoutes.scheduledVisits(st, patientId));
    }

    static JsonArray recentPatients(Store st, JsonObject clinician) {
        int id = clinician.get("id").getAsInt();
        List<JsonObject> seen = new ArrayList<>();
        List<JsonObject> exams = st.where("exams", e -> Objects.equals(integer(e, "createdByAccountId"), id) && integer(e, "patientId") != null);
        exams.sort(Comparator.comparing((JsonObject e) -> String.valueOf(str(e, "createdOnDate"))).reversed());
        int max = st.intConfig("recentPatientsMax", 10);
        for (JsonObject e : exams) {
            JsonObject p = st.find("patients", integer(e, "patientId"));
            if (p != null && seen.stream().noneMatch(x -> x.get("id").equals(p.get("id"))) && seen.size() < max) seen.add(patientJson(st, p));
        }
        return Store.array(seen);
    }

    private static List<JsonObject> orgPatients(Store st, JsonObject clinician) {
        Integer org = integer(clinician, "organizationId");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : st.all("patients")) {
            Integer porg = integer(p, "organizationId");
            if (porg == null && integer(p, "accountId") != null) {
                JsonObject owner = st.find("accounts", integer(p, "accountId"));
                porg = owner == null ? null : integer(owner, "organizationId");
            }
            if (Objects.equals(org, porg)) out.add(p);
        }
        return out;
    }

    /** An item of the assisting clinician's dashboard: its fields and the patient's name, birth date and sex (M, F or O). */
    private static JsonObject dashboardItem(Store st, Integer patientId, Object... fields) {
        JsonObject p = st.find("patients", patientId);
        return Store.merge(obj(fields), obj("patientId", patientId, "patientName", str(p, "firstName") + " " + str(p, "lastName"),
                "patientFirstName", str(p, "firstName"), "patientLastName", str(p, "lastName"),
                "dateOfBirth", str(p, "dateOfBirth"), "gender", str(p, "sex") == null ? null : str(p, "sex").substring(0, 1)));
    }

    static JsonObject ownPatient(Store st, Req r, Integer id) {
        JsonObject p = id == null ? null : st.find("patients", id);
        if (p == null) throw new ApiError(404, "ERROR_OBJECT_NOT_FOUND", "Patient " + id + " not found");
        boolean own = Objects.equals(integer(p, "accountId"), r.accountId());
        if (!own && !(AuthRoutes.isClinician(r.account) && orgPatients(st, r.account).contains(p))) {
            throw new ApiError(403, "ERROR_PERMISSION_DENIED", "Patient " + id + " is not yours");
        }
        return p;
    }

    private static void checkNewPatient(Store st, JsonObject account, JsonObject p) {
        if (str(p, "firstName") == null || str(p, "lastName") == null) {
            throw new ApiError(400, "ERROR_MISSING_ARGUMENT", "firstName and lastName are needed");
        }
        String dob = str(p, "dateOfBirth");
        if (dob != null && dob.length() >= 10) {
            int age = Period.between(LocalDate.parse(dob.substring(0, 10)), LocalDate.now()).getYears();
            JsonObject params = AuthRoutes.effectiveParameters(st, account);
            Integer max = integer(params, "MAX_PATIENT_AGE");
            if (max != null && max > 0 && age > max) throw new ApiError(400, "ERROR_PATIENT_IS_OLDER_THAN_ALLOWED", "Patient is older than " + max);
        }
        int accountId = account.get("id").getAsInt();
        for (JsonObject o : st.where("patients", o -> Objects.equals(integer(o, "accountId"), accountId))) {
            if (String.valueOf(str(o, "firstName")).equalsIgnoreCase(str(p, "firstName"))
                    && String.valueOf(str(o, "lastName")).equalsIgnoreCase(str(p, "lastName"))
                    && Objects.equals(str(o, "dateOfBirth"), dob)) {
                throw new ApiError(400, "ERROR_PATIENT_ALREADY_EXISTS", "This family member exists");
            }
        }
    }

    static void requireClinician(Req r) {
        if (!AuthRoutes.isClinician(r.account)) throw new ApiError(403, "ERROR_PERMISSION_DENIED", "Clinicians only");
    }

    private static List<JsonObject> orgClinicians(Store st, JsonObject account) {
        Integer org = integer(account, "organizationId");
        return st.where("accounts", a -> AuthRoutes.isClinician(a) && Objects.equals(org, integer(a, "organizationId")));
    }

    private static JsonObject clinicianShift(JsonObject c, int tasks) {
        return obj("clinicianId", c.get("id"), "clinicianName", str(c, "firstName") + " " + str(c, "lastName"),
                "description", str(c, "expertise"), "totalTaskCount", tasks);
    }

    private static List<JsonObject> clinicians(Store st, Req r, boolean onlyAvailable) {
        Integer patientId = r.intQuery("patientId");
        Integer org = integer(r.account, "organizationId");
        if (patientId != null) {
            JsonObject p = ownPatient(st, r, patientId);
            JsonObject owner = integer(p, "accountId") == null ? null : st.find("accounts", integer(p, "accountId"));
            if (owner != null) org = integer(owner, "organizationId");
        }
        boolean training = "true".equalsIgnoreCase(r.query.get("isTraining"));
        boolean includeOffline = "true".equalsIgnoreCase(r.query.get("includeOfflineClinicians"));
        Integer orgId = org;
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : st.where("accounts", a -> AuthRoutes.isClinician(a) && Objects.equals(orgId, integer(a, "organizationId")))) {
            boolean available = bool(c, "isAvailable");
            if (onlyAvailable && !available && !includeOffline) continue;
            if (training && !bool(c, "isTraining")) continue;
            out.add(obj("id", c.get("id"), "firstName", str(c, "firstName"), "lastName", str(c, "lastName"),
                    "name", ((str(c, "title") == null ? "" : str(c, "title") + " ") + str(c, "firstName") + " " + str(c, "lastName")).trim(),
                    "expertise", str(c, "expertise"), "status", available ? "AVAILABLE" : "NOT_AVAILABLE", "isAvailable", available,
                    "clinicianSex", str(c, "sex"), "isTraining", bool(c, "isTraining"), "hasImage", false, "paymentRate", c.get("paymentRate")));
        }
        return out;
    }

    private static JsonObject ownPrivateClinician(Store st, Req r) {
        JsonObject c = st.require("privateClinicians", r.intVar("clinicianId"));
        if (!Objects.equals(integer(c, "accountId"), r.accountId())) throw new ApiError(403, "ERROR_PERMISSION_DENIED", "Not yours");
        return c;
    }

    private static JsonObject ownDevice(Store st, Req r) {
        JsonObject d = st.require("devices", r.intVar("id"));
        if (!Objects.equals(integer(d, "accountId"), r.accountId())) throw new ApiError(403, "ERROR_PERMISSION_DENIED", "Not your device");
        return d;
    }

    private static JsonObject currentKiosk(Store st, Req r) {
        JsonObject k = st.first("kiosks", o -> Objects.equals(integer(o, "accountId"), r.accountId()));
        if (k == null) throw new ApiError(404, "ERROR_KIOSK_ACCESS_EXCEPTION", "This account has no kiosk");
        return k;
    }

    // endregion
}
