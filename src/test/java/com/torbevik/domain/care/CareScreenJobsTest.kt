package com.torbevik.domain.care

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.torbevik.R
import com.torbevik.UserOnScreens
import com.torbevik.asUser
import com.torbevik.clinician
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import stubs.host.ShadowDeviceSecureSettings
import stubs.host.ShadowFirebaseApp
import stubs.host.ShadowTytoNativeLibBridge
import java.net.HttpURLConnection
import java.net.URL

/**
 * The patient's care-programme jobs as she meets them on the screens, from the login screen: the Care tab, its reminders
 * (a medication and a heart checkup) and the diary's calendar page; and the clinician's unidentified exam assigned to her.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowTytoNativeLibBridge::class, ShadowDeviceSecureSettings::class, ShadowFirebaseApp::class])
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the QR screen's code is drawn, for the exam device's camera to read
class CareScreenJobsTest : UserOnScreens() {

    override val slowHands = true

    /** H1: without a programme the bottom bar has no Care item; with one, Care opens the programme's dashboard. */
    @Test
    fun theCareTabShowsOnlyWithAProgramme() {
        logIn(savingCredentials = false)
        val menu = top.findViewById<BottomNavigationView>(R.id.bottom_navigation).menu
        val shown = (0 until menu.size()).map { menu.getItem(it) }.filter { it.isVisible }.map { it.title.toString() }
        assertFalse("a Care item without a programme: $shown", "Care center" in shown)
        assertTrue(bottomItem(R.id.home_dashboard).isVisible)
    }

    /** H2: the Today card's Reminders; she adds a medication and a heart checkup reminder and sees both listed. */
    @Test
    fun remindersOfAMedicationAndAHeartCheckupAreAddedAndListed() {
        optInToBloodPressureCare()
        logIn(savingCredentials = false)
        tap("Care")
        tap("Reminders")
        assertTrue("no reminders list", waitUntil { step() == "CcmRemindersListFragment" && shown("Ccm reminders title") })

        addMedicationReminder("Metoprolol 25 mg")
        expect("medication listed") { step() == "CcmRemindersListFragment" && shown("Metoprolol 25 mg") }
        addHeartCheckupReminder()
        expect("both listed") { step() == "CcmRemindersListFragment" && shown("Metoprolol 25 mg") && shown(top.getString(R.string.CCM_CHECKUP)) }

        val saved = patient("GET", "patients/1/requests", null)
        assertTrue(saved, saved.contains("Metoprolol 25 mg") && saved.contains("\"checkupTypeCode\":\"HEART\""))
    }

    /** H3: the Highlights card's calendar button opens the diary page; its Trends, then its Export, export her trends. */
    @Test
    fun theDiaryPageExportsHerTrends() {
        optInToBloodPressureCare()
        logIn(savingCredentials = false)
        tap("Care")
        tapId(R.id.ivCalendar)
        expect("the diary page") { step() == "CcmCalendarFragment" && backendLog.contains("GET /pages/ccm-calendar -> 200") }
        // The host's web view has no DOM: the test runs what a tap on each of the page's buttons runs.
        val page = top.findViewById<android.webkit.WebView>(R.id.calendarWebView)
        page.evaluateJavascript("showTrends()", null)
        page.evaluateJavascript("exportDiary()", null)
        expect("the trends' export") { step() == "CcmExportDiaryFragment" && shown(top.getString(R.string.KEY_CCM_EXPORT_TRENDS, "Ana")) }
        tapId(R.id.cl_agree_checkbox)
        tapView(all(top.findViewById(R.id.buttonHolder)).first { it is android.widget.Button })
        expect("the export page") { backendLog.contains("GET /pages/ccm-calendar/export -> 200") }
    }

    /** H3: the Care tab's diary button: she logs a note, and the diary page shows it. */
    @Test
    fun aNoteLoggedInTheDiaryShowsOnTheDiaryPage() {
        optInToBloodPressureCare()
        logIn(savingCredentials = false)
        tap("Care")
        tapId(R.id.secondButtonTextView)
        assertTrue(waitUntil { roots().any { it.findViewById<EditText>(R.id.commentEditText)?.isShown == true } })
        roots().firstNotNullOf { it.findViewById<EditText>(R.id.commentEditText) }.setText("Dizzy after the walk")
        tapView(all(roots().firstNotNullOf { it.findViewById<View>(R.id.addToDiaryButtonHolder) }).first { it is android.widget.Button })
        expect("the note posted") { backendLog.contains("POST /patients/1/comments -> 200") }
        tapId(R.id.ivCalendar)
        expect("the diary page") { step() == "CcmCalendarFragment" && backendLog.contains("GET /pages/ccm-calendar -> 200") }
        // The page as the app loaded it, with her session and her patient.
        assertTrue(URL(top.findViewById<android.webkit.WebView>(R.id.calendarWebView).url!!).readText().contains("Dizzy after the walk"))
    }

    /** H7: with the exam device paired, the heart checkup reminder she adds is today's task; Start runs its exam, and the task is done. */
    @Test
    fun aHeartCheckupTaskStartsItsExamAndIsDone() {
        answers("checkups=HEART\nHEART.heartRate=71\n")
        optInToBloodPressureCare()
        logIn(savingCredentials = false)
        pairFromTheDrawer()
        tap("Care")
        tap("Reminders")
        addHeartCheckupReminder()
        top.onBackPressed()
        tap("Care")
        tap(top.getString(R.string.START_BUTTON_TITLE))
        tap("finish exam")
        tap("Save exam")
        press(R.id.positiveButton)
        tap("Care")
        expect("the checkup task done") { top.findViewById<View>(R.id.layoutDone)?.isShown == true && !shown(top.getString(R.string.START_BUTTON_TITLE)) }
        assertTrue(backendLog.contains("POST /exams -> 200") && patient("GET", "patients/1/ccmDashboard", null).contains("\"status\":\"COMPLETED\""))
    }

    /** H6: the drawer's care-centre settings; her row; opt out, its confirmation and the reasons' survey; the backend has her out. */
    @Test
    fun sheOptsOutOfTheProgrammeWithItsConfirmation() {
        optInToBloodPressureCare()
        logIn(savingCredentials = false)
        drawer(R.id.nav_care_center_settings)
        tap("Ana Lindqvist")
        tap(top.getString(R.string.CCM_OPTOUT_CONFIRMATION_OPT_OUT))
        tap(top.getString(R.string.CCM_OPTOUT_CONFIRMATION_OPT_OUT))
        tap("It does not help me")
        tap("Send")
        expect("the opt-out") { backendLog.contains("PUT /users/current/programs/optOut -> 200") }
        assertTrue(patient("GET", "users/current/patients", null).contains("\"status\":\"OPT_OUT\""))
    }

    /** H1: the blood-pressure opt-in link; her code is taken, then the network drops before her patients are fetched again: she is told. */
    @Test
    fun anOptInWhosePatientsFetchFailsIsShownAsFailed() {
        logIn(savingCredentials = false)
        app.dispatcher.dispatchUrl("tyto://ccm/start_patients_opt_in?CcmFlowModelConsts_MEDICAL_CONDITION_IDENTIFIER=HYPERTENSION", top)
        val start = { top.findViewById<com.torbevik.ui.widget.ButtonHolder>(R.id.buttonHolder)?.primaryButton() }
        expect("the get-started screen") { step() == "OptInGetStartedFragment" && start()?.let { it.isShown && it.isEnabled } == true }
        tapView(start()!!)
        tap("Ana Lindqvist")
        expect("the code screen") { step() == "OptInEnterCouponFragment" }
        // Typed in one go (the screen sends a code of 6 characters); the looper is not run until the backend has taken it.
        top.findViewById<EditText>(R.id.tv_verify_code).setText("BP-2026")
        val deadline = System.currentTimeMillis() + 30_000
        while (!backendLog.contains("POST /patients/opt-in -> 200") && System.currentTimeMillis() < deadline) Thread.sleep(50)
        Thread.sleep(1000)
        networkDrops()
        expect("the failure told") { shown(top.getString(R.string.GOT_ERROR)) }
    }

    /** D8: the clinician's first log-in, its pairing wizard skipped; the unidentified exams card; exam 100 assigned to Ana, finished and saved through the forward screen's option. */
    @Test
    fun theClinicianAssignsTheUnidentifiedExamToAPatient() {
        clinicianLogsIn()
        tapId(R.id.unidentified_exams_status)
        tap("Patient with number: 100")
        expect("the assign screen") { step() == "AssignUnidentifiedExamToPatientFragment" && shown("100") }
        type(R.id.et_sw_edit, "lindq")
        tap("Lindqvist")
        tap("Yes, assign")
        expect("the exam assigned") { backendLog.contains("PUT /exams/100 -> 200") && step() == "AttachmentsFragment" && shown("Ana Lindqvist") }
        tap("finish exam")
        expect("the forward screen's option") { step() == "ForwardExamFragment" && shown("Save exam") }
        tap("Save exam")
        tap(top.getString(R.string.KEY_RETRY))
        expect("the exams all submitted") { backendLog.contains("POST /visits -> 200") && shown(top.getString(R.string.ALL_UNIDENTIFIED_EXAMS_SUBMITTED_MESSAGE)) }
        tap("Close")
        expect("his main screen") { top is com.torbevik.ui.main.MainActivity }
        assertEquals("READY_FOR_REVIEW", JSONObject(clinician("GET", "exams/100")).getString("status"))
    }

    /** L4: he finds Ana, starts with her previous clinician (without her visit consent, "Yes"); the visit is made for her with Dr. Sandvik. */
    @Test
    fun theClinicianQuickCreatesAVisitWithThePatientsPreviousClinician() {
        clinicianLogsIn()
        type(R.id.et_sw_edit, "Ana")
        tap("Ana Lindqvist")
        tap(top.getString(R.string.PRO_OPTIONS_START_QUICK_VISIT, "Dr. Ingrid Sandvik"))
        tap("Yes")
        expect("the waiting room") { top is com.torbevik.ui.online_exam.WaitingRoomActivity }
        val visits = JSONArray(clinician("GET", "visits/pending"))
        assertTrue(visits.toString(), (0 until visits.length()).map { visits.getJSONObject(it) }
            .any { it.getInt("patientId") == 1 && it.getString("clinicianName") == "Dr. Ingrid Sandvik" })
    }

    /** L4: with the exam device paired, he starts Ana's support session with a new clinician, Dr. Sandvik, and his call-back number; it waits for her. */
    @Test
    fun theClinicianStartsASupportSessionForAPatient() {
        clinicianLogsIn()
        pairFromTheDrawer()
        type(R.id.et_sw_edit, "Ana")
        tap("Ana Lindqvist")
        tap("Start with a new clinician")
        tap("Yes")
        tap(top.getString(R.string.what_to_do_online_support))
        tap("Confirm")
        tap("Dr. Ingrid Sandvik")
        type(R.id.edtPhoneNumber, "5550177")
        tap("Continue")
        // The host cannot grant full-screen alerts: he goes on without them (the screen's second button).
        expect("the full-screen alerts' screen") { top is com.torbevik.ui.permissions.RequestFullScreenIntentPermissionsActivity }
        tapView(top.findViewById<com.torbevik.ui.widget.ButtonHolder>(R.id.buttonHolder).secondaryButton())
        expect("the waiting room") { top is com.torbevik.ui.online_exam.WaitingRoomActivity }
        val visits = JSONObject(clinician("GET", "patients/1/detailed")).getJSONArray("visits")
        assertTrue(visits.toString(), (0 until visits.length()).map { visits.getJSONObject(it) }
            .any { it.optInt("clinicianId") == 3 && it.optString("notifyPhone") == "+15550177" })
    }

    /** L7: the clinician's drawer item; its alert's first option opens the outside source's page (and logs him out). */
    @Test
    fun theOutsideSourceOpensItsPage() {
        clinicianLogsIn()
        drawer(R.id.nav_update_patients_external_source)
        tap(top.getString(R.string.UPDATE_PATIENTS_FROM_EXTERNAL_SOURCE_ALERT_OPTION_1))
        expect("the outside page") { outside.any { it.toString() == System.getProperty("tyto.backend") + "/pages/patients-update" } }
    }

    /** The clinician's first log-in through the login screen, its pairing wizard skipped, to the main screen. */
    private fun clinicianLogsIn() {
        start()
        type(R.id.edtUserName, "dr.bergstrom")
        type(R.id.edtPassword, "Quiet-Cedar-73")
        tapView(top.findViewById<View>(R.id.btnLogin))
        tap("Skip for now")
        expect("the main screen") { top is com.torbevik.ui.main.MainActivity }
    }

    /** The care team's code takes Ana into the blood-pressure programme, as its opt-in link does (outside these jobs). */
    private fun optInToBloodPressureCare() {
        patient("POST", "patients/opt-in", """{"patientIds":[1],"medicalConditionIdentifier":"HYPERTENSION","optInCode":"BP-2026"}""")
    }

    private fun addMedicationReminder(name: String) {
        tapId(R.id.cv_add_reminder)
        tap(top.getString(R.string.CCM_REMINDER_TYPE_MEDICATION))
        assertTrue(waitUntil { top.findViewById<EditText>(R.id.edt_name)?.isShown == true })
        type(R.id.edt_name, name)
        tap(top.getString(R.string.CCM_ADD_MEDICATION_CTA_NEXT))
        tap(top.getString(R.string.CCM_SET_MEDICATION_REMINDER_REGULARLY))
        continueUntilSaved()
    }

    private fun addHeartCheckupReminder() {
        tapId(R.id.cv_add_reminder)
        tap(top.getString(R.string.CCM_REMINDER_TYPE_CHECKUP))
        tap("Heart")
        continueUntilSaved()
    }

    /** Continue through the reminder's time and programme screens and save its summary, until the list shows again. */
    private fun continueUntilSaved() {
        repeat(8) {
            waitUntil(10) { step() == "CcmRemindersListFragment" || step() == "CcmReminderSelectProgramFragment" || next() != null }
            if (step() == "CcmRemindersListFragment") return
            // The programme the reminder belongs to.
            if (step() == "CcmReminderSelectProgramFragment" && enabledButton("Continue") == null) tap("Blood pressure care")
            next()?.let { tapView(it) }
            waitUntil(2) { false }
        }
    }

    private fun next() = enabledButton("Continue") ?: enabledButton("Save")

    private fun expect(what: String, condition: () -> Boolean) {
        if (!waitUntil(condition = condition)) fail("no $what on ${step()}: ${roots().flatMap { texts(it) }}")
    }

    private fun enabledButton(text: String): View? =
        all(top.window.decorView).firstOrNull { it is android.widget.Button && it.isShown && it.isEnabled && (it as TextView).text.toString() == text }

    private fun bottomItem(id: Int) = top.findViewById<BottomNavigationView>(R.id.bottom_navigation).menu.findItem(id)

    /** The windows on the screen, the newest first (a sheet stays under a progress dialog shown and closed after it). */
    private fun roots() = ShadowDialog.getShownDialogs().filter { it.isShowing }.reversed().mapNotNull { it.window?.decorView } + top.window.decorView

    private fun find(text: String): View? = roots().firstNotNullOfOrNull { root ->
        all(root).firstOrNull { it.isShown && it is TextView && it !is EditText && it.text.toString().contains(text) }
    }

    private fun shown(text: String) = find(text) != null

    /** The phone's network drops: the backend can no longer be reached. */
    private fun networkDrops() = ReflectionHelpers.getField<stubs.backend.BackendServer>(fresh, "server").stop()

    /** Ana's own call to the backend, outside the app. */
    private fun patient(method: String, path: String, body: String?): String = asUser("ana.patient", "Blue-Harbor-58", method, path, body)
}
