package com.torbevik.domain.patients

import com.torbevik.LoopbackBackend
import com.torbevik.TorbeVikApplication
import com.torbevik.await
import com.torbevik.domain.models.ClinicianAvailability
import com.torbevik.domain.models.getFirstScheduledVisitNotification
import com.torbevik.flows.feature.message.MessagesStep
import com.torbevik.flows.feature.survey.PostVisitSurveyStep
import com.torbevik.flows.steps.CheckCliniciansAvailabilityStep
import com.torbevik.logIn
import com.torbevik.resetProcessWideState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.host.ShadowDeviceSecureSettings
import stubs.host.ShadowFirebaseApp
import stubs.host.ShadowTytoNativeLibBridge

/**
 * The seed patient's jobs that the seed turns on, in the real app against the backend replacement: the home tab, a
 * clinician to see, the scheduled visit, the inbox survey answered, the languages offered.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowTytoNativeLibBridge::class, ShadowDeviceSecureSettings::class, ShadowFirebaseApp::class])
class PatientSeedJobsTest {
    companion object {
        @ClassRule
        @JvmField
        val backend = LoopbackBackend()
    }

    private val app = RuntimeEnvironment.getApplication() as TorbeVikApplication

    @Before
    fun start() = logIn()

    @After
    fun end() = resetProcessWideState()

    @Test
    fun theHomeTabHasTheFeedAndTheScheduledVisit() {
        assertEquals(listOf("feedTab", "lastExamsTab"), app.feedsController.getFeedsAsync().await().map { it.type })
        app.userManager.updateUserNotifications().await()
        val scheduled = app.settingsManager.getUserNotifications().orEmpty().getFirstScheduledVisitNotification()!!
        assertEquals(1, scheduled.patientId)
        assertTrue(scheduled.scheduledVisitNotification.scheduledDate.time > System.currentTimeMillis())
    }

    @Test
    fun anAvailableClinicianCanBeSeenOnline() {
        assertTrue(app.settingsManager.getUserPrivileges().enableOnline)
        val clinicians = CheckCliniciansAvailabilityStep().also { TorbeVikApplication.appComponent.step().inject(it) }.clinicianRepository
            .fetchClinicians(1, true, false, emptyList()).await()
        // The seed's two clinicians (dr.bergstrom and dr.sandvik) are on duty.
        assertEquals(listOf(2 to ClinicianAvailability.AVAILABLE, 3 to ClinicianAvailability.AVAILABLE),
            clinicians.filter { !it.isTraining }.map { it.serverId to it.availabilityStatus })
    }

    @Test
    fun theInboxSurveyOpensAndIsAnswered() {
        // As MessagesActivity opens an UNFILLED_SURVEY message, PostVisitSurveyStep fetches it and PostSurveyStep sends it.
        val inbox = MessagesStep().also { TorbeVikApplication.appComponent.step().inject(it) }
        val message = inbox.getMessagesAsync().await().single { it.type == "UNFILLED_SURVEY" }
        val surveys = PostVisitSurveyStep().also { TorbeVikApplication.appComponent.step().inject(it) }.surveyManager
        val survey = surveys.fetchSurvey("POST_SURVEY_QUESTIONNAIRE", -1, "", message.id, false).await()
        assertEquals(listOf("rating", "textInput"), survey.models.single().surveyScreenDatas.map { it["type"] })
        surveys.postSurveyWithSurveyId(survey.code, message.id, surveys.generateArraySurvey(survey.models), false).await()
        assertTrue(inbox.getMessagesAsync().await().none { it.type == "UNFILLED_SURVEY" })
    }

    @Test
    fun theOrganisationOffersASecondLanguage() {
        assertEquals(listOf("en-US", "es-ES"), app.settingsController.organizationAndLanguages!!.languages.available.map { it.code })
        // English is the app's language already, so the log-in does not restart the app to switch to it.
        assertEquals(false, app.loginManager.syncedToOrganizationLanguage())
    }
}
