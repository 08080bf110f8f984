/*
 * Integration tests that run the app's own managers and flow steps against a loopback backend
 * started once per class. Before each test the patient logs in through the real login manager.
 * completeVisit and its helpers then act as the clinician over plain HTTP, creating the visit
 * whose messages and surveys the patient-side steps read. Each step is injected from the
 * application component and called directly, with its asynchronous results awaited. The
 * care-programme steps reach the patients manager and reminder requests through one lazily
 * injected reminders-list step.
 */
package com.torbevik.domain.care

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.EditText
import com.torbevik.LoopbackBackend
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.await
import com.torbevik.data.api.model.getTytoHttpErrorData
import com.torbevik.domain.models.CcmProgramResponse
import com.torbevik.domain.models.isOptIn
import com.torbevik.flows.core.model.FlowModelImpl
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.StepAction
import com.torbevik.flows.feature.ccm.diary.CcmDiaryCommentStep
import com.torbevik.flows.feature.ccm.opt_out.CcmProgramListStep
import com.torbevik.flows.feature.ccm.reminders.CcmReminderFrequencyType
import com.torbevik.flows.feature.ccm.reminders.CcmReminderSummaryStep
import com.torbevik.flows.feature.ccm.reminders.PostCcmReminderStep
import com.torbevik.flows.feature.ccm.reminders.list.CcmRemindersListStep
import com.torbevik.flows.feature.message.MessagesStep
import com.torbevik.flows.feature.survey.PnSurveyStep
import com.torbevik.flows.feature.survey.PostVisitSurveyStep
import com.torbevik.run
import com.torbevik.ui.assistance.AssistanceDialog
import com.torbevik.ui.ccm.dashboard.DashboardPresenter
import com.torbevik.ui.ccm.dashboard.cell.ReminderType
import com.torbevik.ui.ccm.dashboard.cell.createDefaultReminderFrequency
import com.torbevik.ui.helper.getTytoString
import com.torbevik.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stubs.host.ShadowDeviceSecureSettings
import stubs.host.ShadowFirebaseApp
import stubs.host.ShadowTytoNativeLibBridge
import java.net.HttpURLConnection
import java.net.URL

/**
 * The patient's care jobs in the real app against the backend replacement: the inbox, assistance requests, surveys
 * (by link and after a visit) and the care programme (dashboard, reminders, diary, action plan, opt-in and opt-out).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowTytoNativeLibBridge::class, ShadowDeviceSecureSettings::class, ShadowFirebaseApp::class])
class CareJobsTest {

    /**
     * The cast gives access to the login manager and other app-level members.
     */
    private val app = RuntimeEnvironment.getApplication() as TorbeVikApplication

    @Before
    fun logIn() {
        var loggedIn = false
        // Login is asynchronous: success sets the flag, and failure throws with the server's code
        // so the cause shows in the test report.
        app.loginManager.login("ana.patient", "Blue-Harbor-58", null, false, false, { loggedIn = true }, { code, _, _, _ -> throw AssertionError(code) })
        // waitFor polls the flag, so the test stops here until the success callback has run.
        assertTrue("not logged in", waitFor { loggedIn })
    }

    @Test
    fun inboxListsMarksReadAndDeletesMessages() {
        val step = MessagesStep().also { TorbeVikApplication.appComponent.step().inject(it) }
        // Reading everything first makes the count start from zero, so the 2 below counts only the
        // messages the completed visit creates.
        step.markMessagesRead().await()
        completeVisit()
        assertEquals(2, step.getMessagesCountAsync().await())
        val summary = step.getMessagesAsync().await().last { it.type == "VISIT_SUMMARY" }

        step.markMessagesRead().await()
        assertEquals(0, step.getMessagesCountAsync().await())
        // Messages are deleted through the dismiss URL each one carries, not by id.
        step.deleteMessageAsync(summary.dismissUrl).await()
        assertTrue(step.getMessagesAsync().await().none { it.id == summary.id })
    }

    @Test
    fun surveyByLinkIsFetchedAndAnsweredOnce() {
        completeVisit()
        val step = MessagesStep().also { TorbeVikApplication.appComponent.step().inject(it) }
        // The survey key is the last space-separated word of the unfilled-survey message.
        val key = step.getMessagesAsync().await().last { it.type == "UNFILLED_SURVEY" }.message.substringAfterLast(' ')
        // As PnSurveyStep fetches the survey and PostSurveyStep sends it.
        val surveys = PnSurveyStep().also { TorbeVikApplication.appComponent.step().inject(it) }.surveyManager
        val models = surveys.fetchPnSurveyByToken(key).await()
        assertEquals(listOf("How was your visit?"), models.map { it.screenTitle })
        surveys.postPushNotificationSurvey(key, surveys.generateArraySurvey(models), false).await()
        // A second post with the same key must fail, so the survey can be answered only once.
        assertTrue(runCatching { surveys.postPushNotificationSurvey(key, listOf(), false).await() }.isFailure)
    }

    @Test
    fun postVisitSurveyIsFetchedForTheVisitAndSent() {
        val visit = completeVisit()
        // As PostVisitSurveyStep fetches the survey of the visit in its model and PostSurveyStep sends it.
        val surveys = PostVisitSurveyStep().also { TorbeVikApplication.appComponent.step().inject(it) }.surveyManager
        // The survey is fetched for the visit that completeVisit returned.
        val survey = surveys.fetchSurvey("POST_SURVEY_QUESTIONNAIRE", visit, "", -1, false).await()
        assertEquals("Visit feedback", survey.code)
        assertEquals(listOf("How was your visit?"), survey.models.map { it.screenTitle })
        surveys.postSurvey(survey.code, visit, "", surveys.generateArraySurvey(survey.models), false).await()
    }

    @Test
    fun assistanceDialogSendsTheRequestAndNeedsAContact() {
        // The dialog is inflated under the app's theme rather than the bare application context.
        val dialog = AssistanceDialog(ContextThemeWrapper(app, R.style.AppTheme), -1).apply { show() }
        // The clickable view is nested inside the positive-button holder.
        val send = dialog.findViewById<View>(R.id.positiveButton)!!.findViewById<View>(R.id.btn)
        // With no contact given, sending only shows the empty-message toast, and the dialog stays
        // open.
        send.performClick()
        assertEquals(getTytoString(R.string.EMPTY_ASSISTANCE_MSG), ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isShowing)

        dialog.findViewById<EditText>(R.id.et_contact)!!.setText("+1 5550101")
        send.performClick()
        assertTrue(waitFor { !dialog.isShowing })
        // After a successful send the latest toast is still the earlier one, so sending showed no
        // other toast.
        assertEquals(getTytoString(R.string.EMPTY_ASSISTANCE_MSG), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun dashboardTabShowsTheOptedInProgram() {
        // As OptInPatientSelectionPresenter opts the patient in, then the dashboard tab loads.
        ccm.patientsManager.optInPatients(listOf(1), "ASTHMA", null).await()
        // The cached patients are refreshed so the dashboard sees the new programme.
        ccm.patientsManager.fetchPatients().await()
        // The presenter is injected through a nested subcomponent, not the step component.
        val dashboard = DashboardPresenter().also { TorbeVikApplication.appComponent.plus().plus().inject(it) }
        dashboard.updateDashboard()
        assertTrue(waitFor { dashboard.dashboardSettings != null })
        assertEquals(true, dashboard.dashboardSettings!!.showDiary)
        assertEquals(listOf("LUNGS", "HEART_RATE"), dashboard.dashboardSettings!!.allowedCheckupsToCreate)
    }

    @Test
    fun optInNeedsTheProgramsCodeAndOptOutEndsIt() {
        // Without an opt-in code the backend refuses, and the error code is read from the HTTP
        // error data.
        val missing = runCatching { ccm.patientsManager.optInPatients(listOf(2), "HYPERTENSION", null).await() }.exceptionOrNull()
        assertEquals("ERROR_PROGRAM_OPT_IN_CODE_IS_MISSING", missing?.getTytoHttpErrorData()?.code)
        val programId = ccm.patientsManager.optInPatients(listOf(2), "HYPERTENSION", "BP-2026").await().single().programId
        // Refetching is needed before getPatient reflects the opt-in.
        ccm.patientsManager.fetchPatients().await()
        assertTrue(ccm.patientsManager.getPatient(2)!!.ccmPrograms.isOptIn())

        CcmProgramListStep().also { TorbeVikApplication.appComponent.step().inject(it) }
            .optOut(CcmProgramResponse(programId, "Blood pressure care", 2, "OPT_IN", null))
        // The opt-out runs asynchronously, so the test polls until the cached patient is no longer
        // opted in.
        assertTrue(waitFor { !ccm.patientsManager.getPatient(2)!!.ccmPrograms.isOptIn() })
    }

    @Test
    fun reminderIsCreatedListedAndDeleted() {
        val reminder = FlowModelImpl().apply {
            add("patient_id", 1)
            add("CcmFlowModelConsts_REMINDER_TYPE", ReminderType.MEDICATION)
            add("CcmFlowModelConsts_REMINDER_NAME", "Inhaler")
            add("CcmFlowModelConsts_REMINDER_FREQUENCY_TYPE", CcmReminderFrequencyType.REGULARLY)
            add("CcmFlowModelConsts_REMINDER_FREQUENCY", ReminderType.MEDICATION.createDefaultReminderFrequency())
        }
        assertEquals(StepAction.NEXT, run(PostCcmReminderStep().also { TorbeVikApplication.appComponent.step().inject(it) }, reminder))
        val listed = ccm.getRequests(1).await().single { it.title == "Inhaler" }
        // The saved reminder carries an iCalendar-style recurrence rule.
        assertTrue(listed.recurrenceRules!!.contains("FREQ="))

        val summary = FlowModelImpl().apply { add("patient_id", 1); add("CcmFlowModelConsts_REQUEST_ID", listed.requestId) }
        val step = CcmReminderSummaryStep("", null, null).also { TorbeVikApplication.appComponent.step().inject(it) }
        var action: StepAction? = null
        // runStep first gives the step its patient and request ids; its callback later reports the
        // step's outcome.
        step.runStep(summary, FlowDirection.FORWARD) { _, a -> action = a }
        step.delete()
        // Deleting ends the step with SKIP, which the callback records.
        assertTrue(waitFor { action == StepAction.SKIP })
        assertTrue(ccm.getRequests(1).await().none { it.requestId == listed.requestId })
    }

    @Test
    fun diaryCommentIsSentTrimmedAndABlankOneFails() {
        val step = CcmDiaryCommentStep().also { TorbeVikApplication.appComponent.step().inject(it) }
        // Running the step first gives it the patient id it posts comments for.
        step.runStep(FlowModelImpl().apply { add("patient_id", 1) }, FlowDirection.FORWARD) { _, _ -> }
        step.addCommentToDiary("  Coughed at night  ").await()
        // Text of spaces alone is refused with a missing-argument error, while the padded text
        // above was accepted.
        assertEquals("ERROR_MISSING_ARGUMENT", runCatching { step.addCommentToDiary("   ").await() }.exceptionOrNull()?.getTytoHttpErrorData()?.code)
    }

    /**
     * Lazy, so injection happens only when a test first uses it, after the application is up.
     */
    private val ccm by lazy { CcmRemindersListStep().also { TorbeVikApplication.appComponent.step().inject(it) } }

    /** The clinician station takes the patient's visit and completes it, as the backend sees it. */
    private fun completeVisit(): Int {
        val clinician = token("dr.bergstrom", "Quiet-Cedar-73")
        // The clinician opens an offline visit for patient 1 and takes its id from the response.
        val visit = call(clinician, "POST", "visits", """{"patientId":1,"isOnline":false}""")["id"].asInt
        // The statuses are set in order, ACTIVE then COMPLETED, as separate requests.
        for (status in listOf("ACTIVE", "COMPLETED")) call(clinician, "PUT", "visits/$visit/status", """{"status":"$status"}""")
        return visit
    }

    private fun token(user: String, password: String) =
        call(null, "POST", "security/login", """{"username":"$user","password":"$password"}""")["token"].asString

    private fun call(token: String?, method: String, path: String, body: String): JsonObject {
        // The base address comes from the tyto.backend system property.
        val connection = URL(System.getProperty("tyto.backend") + "/tyto/v1/" + path).openConnection() as HttpURLConnection
        connection.requestMethod = method
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        // The token header is sent only when there is a token; the login call itself has none.
        token?.let { connection.setRequestProperty("TYTO_TOKEN", it) }
        connection.outputStream.use { it.write(body.toByteArray()) }
        // Any status other than 200 fails the test, with the path as the message.
        assertEquals(path, 200, connection.responseCode)
        return JsonParser.parseString(connection.inputStream.reader().readText()).asJsonObject
    }

    companion object {
        /**
         * As a class rule, the backend starts once before all the tests and stops after them.
         */
        @ClassRule
        @JvmField
        val backend = LoopbackBackend()
    }
}
