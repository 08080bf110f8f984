/*
 * Drives four care-programme and clinician jobs through the app's own flow steps, repositories and
 * screens after a real log-in. They are a survey task answered by its token, an action plan's
 * upload, fetch and removal, onboarding that skips its welcome once completed, and a visit-consent
 * request sent from the contact-details screen. Steps get FlowModelImpl instances filled with the
 * keys they read, and run either through the run helper, which yields the StepAction, or directly
 * with a callback. Outcomes are checked against the backend again or through the intents
 * Robolectric records as started, and process-wide state is reset after each test.
 */
package com.torbevik.domain.care

import android.app.Activity
import android.content.Intent
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import com.torbevik.LoopbackBackend
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.await
import com.torbevik.clinician
import com.torbevik.flows.core.model.FlowModelImpl
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.StepAction
import com.torbevik.flows.feature.ccm.action_plan.CcmFetchActionPlanStep
import com.torbevik.flows.feature.ccm.action_plan.CcmPostActionPlanStep
import com.torbevik.flows.feature.ccm.onboarding.SuccessOnboardingStep
import com.torbevik.flows.feature.ccm.reminders.CcmReminderFrequencyType
import com.torbevik.flows.feature.ccm.reminders.CcmReminderOptedInProgram
import com.torbevik.flows.feature.ccm.reminders.PostCcmReminderStep
import com.torbevik.flows.feature.ccm.reminders.list.CcmRemindersListStep
import com.torbevik.flows.feature.survey.LightTokenPostSurveyStep
import com.torbevik.flows.feature.survey.LightTokenSurveyStep
import com.torbevik.ui.ccm.dashboard.cell.ReminderType
import com.torbevik.ui.ccm.dashboard.cell.createDefaultReminderFrequency
import com.torbevik.domain.models.PatientVisitConsentStatus
import com.torbevik.logIn
import com.torbevik.resetProcessWideState
import com.torbevik.run
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.main.patient.PatientListSearchPresenter
import com.torbevik.ui.widget.ButtonHolder
import com.torbevik.waitFor
import org.robolectric.Robolectric
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.host.ShadowDeviceSecureSettings
import stubs.host.ShadowFirebaseApp
import stubs.host.ShadowTytoNativeLibBridge
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.PrintStream

/**
 * The care-programme and provider jobs in the real app against the backend replacement: task surveys answered from a
 * notification with the light token, the action plan, programme onboarding, visit consent and linked providers.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowTytoNativeLibBridge::class, ShadowDeviceSecureSettings::class, ShadowFirebaseApp::class])
class ProgramJobsTest {

    /**
     * A getter, so each use reads the current application instance instead of one captured when
     * the test object was built.
     */
    private val app get() = TorbeVikApplication.instance

    /** G2: a survey reminder's notification opens the task's survey by its token, and the answer closes the task. */
    @Test
    fun taskSurveyFromANotificationIsAnsweredWithTheLightToken() {
        logIn("ana.patient", "Blue-Harbor-58")
        // optInPatients yields one entry per opted-in patient; single() requires exactly one and
        // takes its programme id.
        val program = ccm.patientsManager.optInPatients(listOf(1), "ASTHMA", null).await().single().programId
        // The reminder step reads these keys, and the selected programme ties the survey reminder
        // to the programme just joined.
        val reminder = FlowModelImpl().apply {
            add("patient_id", 1)
            add("CcmFlowModelConsts_REMINDER_TYPE", ReminderType.SURVEY)
            add("CcmFlowModelConsts_REMINDER_NAME", "Asthma check-in")
            add("CcmFlowModelConsts_REMINDER_FREQUENCY_TYPE", CcmReminderFrequencyType.REGULARLY)
            add("CcmFlowModelConsts_REMINDER_FREQUENCY", ReminderType.SURVEY.createDefaultReminderFrequency())
            add("CcmFlowModelConsts_SELECTED_PROGRAM", CcmReminderOptedInProgram(program, "Asthma care", true, "ASTHMA"))
        }
        // The task token reaches the phone in the reminder's notification; the backend writes it to its log.
        val log = backendLog { assertEquals(StepAction.NEXT, run(PostCcmReminderStep(), reminder)) }
        // Takes the word characters after the first "taskToken " in the captured log; the !! fails
        // the test if no token was printed.
        val taskToken = Regex("taskToken (\\w+)").find(log)!!.groupValues[1]
        // Kept so the end of the test can show that answering the survey moved the task's next due
        // time.
        val due = ccm.getRequests(1).await().single { it.title == "Asthma check-in" }.nextTaskTime

        // As PnSurveyLoaderPresenter runs the two steps on the notification's extras.
        val model = FlowModelImpl().apply { add("CcmFlowModelConsts_CCM_TASK_TOKEN", taskToken); add("CcmFlowModelConsts_USER_ID", ccm.dataStore.user!!.serverId) }
        val survey = LightTokenSurveyStep()
        // runStep reports through its callback, and action stays null until the step moves on.
        var action: StepAction? = null
        survey.runStep(model, FlowDirection.FORWARD) { _, a -> action = a }
        // The screen entry's params fill once the survey has loaded, so their being non-empty is
        // the load signal.
        assertTrue("survey not loaded", waitFor { survey.getScreenEntry().params.isNotEmpty() })
        assertEquals("Any symptoms today?", survey.getScreenEntry().params["bar_title"])
        // onNext is what makes the step report NEXT through the callback captured above.
        survey.onNext()
        assertEquals(StepAction.NEXT, action)

        // The callback is ignored here; success is judged by the insights screen being started and
        // by the task's new due time.
        LightTokenPostSurveyStep().runStep(model, FlowDirection.FORWARD) { _, _ -> }
        assertTrue("no insights shown", waitFor { shadowOf(app).peekNextStartedActivity()?.getStringExtra("extra_screen") == "survey_insights_screen" })
        assertNotEquals(due, ccm.getRequests(1).await().single { it.title == "Asthma check-in" }.nextTaskTime)
    }

    /** H4: the patient uploads an action plan, it is downloaded again unchanged, and removing it deletes it. */
    @Test
    fun actionPlanIsUploadedFetchedAndDeleted() {
        logIn("ana.patient", "Blue-Harbor-58")
        val program = ccm.patientsManager.optInPatients(listOf(1), "ASTHMA", null).await().single().programId
        // As the dashboard runs fetch, view and post: the first fetch finds no plan and goes on.
        val model = FlowModelImpl().apply { add("CcmFlowModelConsts_PROGRAM_ID", program) }
        // No plan is stored yet, so the fetch still answers NEXT and leaves the local path unset.
        assertEquals(StepAction.NEXT, run(CcmFetchActionPlanStep(), model))
        assertNull(model.get<String>("CcmFlowModelConsts_ACTION_PLAN_LOCAL_FILE_PATH"))

        val plan = File(app.cacheDir, "plan.pdf").apply { writeText("%PDF-1.4 Two puffs when wheezing") }
        model.add("CcmFlowModelConsts_ACTION_PLAN_LOCAL_FILE_PATH", plan.path)
        // The path and the changed flag together make the post step upload this file.
        model.add("CcmFlowModelConsts_ACTION_PLAN_WAS_CHANGED", true)
        assertEquals(StepAction.NEXT, run(CcmPostActionPlanStep(), model))

        val fetched = FlowModelImpl().apply { add("CcmFlowModelConsts_PROGRAM_ID", program) }
        assertEquals(StepAction.NEXT, run(CcmFetchActionPlanStep(), fetched))
        // The downloaded copy sits at the path the fetch stored in the new model, and its text
        // must equal what was uploaded.
        assertEquals(plan.readText(), File(fetched.get<String>("CcmFlowModelConsts_ACTION_PLAN_LOCAL_FILE_PATH")!!).readText())
        fetched.add("CcmFlowModelConsts_ACTION_PLAN_WAS_CHANGED", true)
        // canUse must be false when the path is the copy just fetched, even with the changed flag
        // set.
        assertFalse("an unchanged plan is posted", CcmPostActionPlanStep().canUse(fetched, FlowDirection.FORWARD))

        // With the path removed and the flag still true, posting deletes the stored plan; the
        // final fetch confirms this by finding none.
        fetched.remove("CcmFlowModelConsts_ACTION_PLAN_LOCAL_FILE_PATH")
        assertEquals(StepAction.NEXT, run(CcmPostActionPlanStep(), fetched))
        val after = FlowModelImpl().apply { add("CcmFlowModelConsts_PROGRAM_ID", program) }
        assertEquals(StepAction.NEXT, run(CcmFetchActionPlanStep(), after))
        assertNull(after.get<String>("CcmFlowModelConsts_ACTION_PLAN_LOCAL_FILE_PATH"))
    }

    /** H5: the programme's onboarding opens on its welcome screen until the patient completes it; then it goes straight to the dashboard. */
    @Test
    fun onboardingWelcomesThePatientUntilItIsCompleted() {
        logIn("ana.patient", "Blue-Harbor-58")
        // Patient 2 is opted in, and the patient list is fetched again before the onboarding URL
        // is dispatched.
        val program = ccm.patientsManager.optInPatients(listOf(2), "HYPERTENSION", "BP-2026").await().single().programId
        ccm.patientsManager.fetchPatients().await()
        val started = shadowOf(app)
        app.dispatcher.dispatchUrl("tyto://ccm/start_onboarding?patient_id=2&CcmFlowModelConsts_PROGRAM_ID=$program")
        // The dispatched URL must start an Activity whose extra_screen names the programme's
        // welcome screen.
        assertTrue("no welcome", waitFor { started.peekNextStartedActivity()?.getStringExtra("extra_screen") == "HYPERTENSION_ONBOARDING_WELCOME_SCREEN" })

        // The wizard's last step records the completion.
        val done = FlowModelImpl().apply { add("patient_id", 2); add("CcmFlowModelConsts_PROGRAM_ID", program) }
        assertEquals(StepAction.NEXT, run(SuccessOnboardingStep(), done))
        // Cleared so the next peek sees only what the second dispatch starts, not the welcome
        // intent still queued.
        started.clearNextStartedActivities()
        app.dispatcher.dispatchUrl("tyto://ccm/start_onboarding?patient_id=2&CcmFlowModelConsts_PROGRAM_ID=$program")
        // After completion, the same URL starts the main feed on its dashboard tab instead.
        assertTrue("no dashboard", waitFor { started.peekNextStartedActivity()?.getStringExtra("active_feeds_tab") == "dashboardTab" })
    }

    /** L3: the clinician sends a visit-consent request to a patient's e-mail from the contact-details screen. */
    @Test
    fun clinicianSendsAVisitConsentRequest() {
        // The clinician's organisation asks for an annual consent before visits.
        clinician("PUT", "users/current/parameters/ENABLE_ANNUAL_CONSENT", """{"value":true}""")
        logIn("dr.bergstrom", "Quiet-Cedar-73")
        // single() requires the search to find exactly one patient for this fragment.
        val leo = app.patientsController.searchPatientsBySearchString("leo", true, false).await().single()
        // As the patient list's "send consent" action does.
        PatientListSearchPresenter().also { TorbeVikApplication.appComponent.plus().plus().inject(it) }.sendPatientConsent(leo)
        assertTrue(waitFor { shadowOf(app).peekNextStartedActivity()?.getStringExtra("extra_screen") == "TYTO_PRO_VISITS_CONSENT_CONTACT_DETAILS_FRAGMENT" })
        // nextStartedActivity removes the intent from the queue as it returns it, and open builds
        // that screen.
        val screen = open(shadowOf(app).nextStartedActivity)
        // Cleared so the wait for the success screen cannot match an older start.
        shadowOf(app).clearNextStartedActivities()
        val email = screen.findViewById<EditText>(R.id.edt_email)
        val send = screen.findViewById<ButtonHolder>(R.id.buttonHolder).primaryButton()
        email.setText("leo.family@loopback")
        send.performClick()
        // This address fails the screen's check, and the invalid-value text appears as the error
        // on the field's layout.
        assertEquals(getTytoString(R.string.KEY_INVALID_VALUE), screen.findViewById<TextInputLayout>(R.id.til_email).error)

        email.setText("leo.family@loopback.test")
        send.performClick()
        assertTrue(waitFor { shadowOf(app).peekNextStartedActivity()?.getStringExtra("extra_screen") == "TYTO_PRO_VISITS_CONSENT_SENT_SUCCESSFULLY_FRAGMENT" })
        // Searching again shows the consent status the backend now holds for the patient.
        assertEquals(PatientVisitConsentStatus.SENT, app.patientsController.searchPatientsBySearchString("leo", true, false).await().single().visitConsentStatus)
    }

    /**
     * Lazy, so it is built only when a test first uses it, which is after the log-in.
     */
    private val ccm by lazy { CcmRemindersListStep() }

    @After
    fun tearDown() = resetProcessWideState()

    /**
     * Loads the Activity class named by the intent's component and takes it through Robolectric's
     * setup, so the returned screen is created, started and resumed.
     */
    private fun open(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** What the backend logs while [block] runs. */
    private fun backendLog(block: () -> Unit): String {
        // System.out is swapped for an auto-flushing stream over a byte buffer and restored in
        // finally, even when block throws. Only output printed in this process while block runs is
        // returned.
        val out = System.out
        val log = ByteArrayOutputStream()
        System.setOut(PrintStream(log, true))
        try {
            block()
        } finally {
            System.setOut(out)
        }
        return log.toString()
    }

    companion object {
        @ClassRule
        @JvmField
        val backend = LoopbackBackend()
    }
}
