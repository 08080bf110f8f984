/*
 * Checks care-programme and clinician data from the seed through the app's own managers and
 * repositories after each test's log-in. It covers who may opt into a programme, the programme
 * dashboard and its settings, assigning an unidentified exam, handing a shift over, and the
 * clinician-side lists and settings flags. Steps are built only to reach their injected
 * collaborators, and their own run logic is not used. Asynchronous results are awaited or polled
 * with waitFor, and process-wide state is reset after each test.
 */
package com.torbevik.domain.care

import android.content.Intent
import com.torbevik.LoopbackBackend
import com.torbevik.TorbeVikApplication
import com.torbevik.await
import com.torbevik.data.api.configuration.model.FeedsResponse
import com.torbevik.data.api.exam.model.ChangeExamPayload
import com.torbevik.domain.models.AccountProvider
import com.torbevik.domain.unidentified_exams.UnidentifiedExamsState
import com.torbevik.feature.pro_visits_consent.enableProVisitsConsentFeature
import com.torbevik.feature.shift_handover.enableShiftHandoverFeature
import com.torbevik.feature.shift_handover.steps.TytoShiftHandoverTransferStep
import com.torbevik.flows.feature.ccm.reminders.list.CcmRemindersListStep
import com.torbevik.flows.feature.multi_provider.list.MultiProvidersListStep
import com.torbevik.flows.steps.ChooseProviderStep
import com.torbevik.flows.steps.unidentified_exams.UnidentifiedExamsListStep
import com.torbevik.logIn
import com.torbevik.resetProcessWideState
import com.torbevik.texts
import com.torbevik.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.host.ShadowDeviceSecureSettings
import stubs.host.ShadowFirebaseApp
import stubs.host.ShadowTytoNativeLibBridge
import java.net.URL

/**
 * The care-programme and clinician jobs that the seed and the backend replacement turn on, each through the app's own
 * code after a log-in: the opt-in candidates, the programme
 * dashboard's cells and diary page, unidentified exams, shift handover, the quick visit's clinicians, and the
 * clinician's linked providers, visit consent and outside patient update.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowTytoNativeLibBridge::class, ShadowDeviceSecureSettings::class, ShadowFirebaseApp::class])
class ProgrammeAndClinicianSeedTest {

    private val app = RuntimeEnvironment.getApplication() as TorbeVikApplication

    @After
    fun tearDown() = resetProcessWideState()

    @Test
    fun optInListsTheAccountsPatientsAndOneInTheProgrammeMayNotJoin() {
        logIn()
        val patients = ccm.patientsManager
        // Opting patient 2 in first is what makes that patient appear below as not a candidate.
        patients.optInPatients(listOf(2), "HYPERTENSION", "BP-2026").await()
        val candidates = patients.getCcmCandidates("HYPERTENSION").await()
        // Maps each candidate's first name to whether it may join; the opted-in patient must map
        // to false.
        assertEquals(mapOf("Ana" to true, "Leo" to false), candidates.associate { it.patient.firstName to it.isCandidate })
        assertEquals("HYPERTENSION", candidates.first().medicalCondition?.externalIdentifier)
        var programName: String? = null
        // The error handler is empty, so a failed request leaves programName null and shows only
        // as waitFor returning false.
        ccm.ccmRepository.getGetStartedCell("HYPERTENSION").subscribe({ programName = it?.model?.medicalCondition?.programName }, {})
        assertTrue(waitFor { programName != null })
        assertEquals("Blood pressure care", programName)
    }

    @Test
    fun programmeDashboardHasItsCellsRemindersTypesAndDiaryPage() {
        logIn()
        ccm.patientsManager.optInPatients(listOf(1), "HYPERTENSION", "BP-2026").await()
        val dashboard = ccm.ccmRepository.getDashboard(1).await()
        // The cell types must come in the dashboard's order; the button check below depends on the
        // card container being at index 1.
        assertEquals(listOf("HighlightsCellType", "CardContainerCellType", "ExacerbationCellType", "CellTypeAHome"),
            dashboard.static.orEmpty().map(FeedsResponse.FeedsTab.FeedsCell::cellType))
        assertEquals("tyto://dashboard_view_medications/1", dashboard.static!![1].data?.buttons?.single()?.actionUrl)
        // The reminder steps read the programme settings: checkups may be reminded of.
        assertEquals(listOf("BLOOD_PRESSURE", "HEART"), ccm.ccmRepository.getProgramSettings(1).await().allowedUserCreateCheckups)
        // Reads the calendar link over HTTP, so the diary page must be served at that address.
        assertTrue(URL(dashboard.calendarLink).readText().contains("Diary"))
    }

    @Test
    fun clinicianAssignsTheUnidentifiedExamWaitingForHim() {
        logIn("dr.bergstrom", "Quiet-Cedar-73")
        // Built and injected only to reach its unidentified-exams manager.
        val step = UnidentifiedExamsListStep().also { TorbeVikApplication.appComponent.step().inject(it) }
        // blockingFirst takes the state's first emission, which must already report waiting exams.
        assertEquals(UnidentifiedExamsState.UNIDENTIFIED_EXAMS_EXIST, step.unidentifiedExamsManager.getUnidentifiedExamsStateSubject().blockingFirst())
        var refreshed = false
        step.unidentifiedExamsManager.refreshUnidentifiedExams { refreshed = true }
        assertTrue(waitFor { refreshed })
        // Read after the refresh callback has run; single() requires exactly one waiting exam.
        val exam = step.unidentifiedExamsManager.getUnidentifiedExams().single()
        app.examRepository.changeExam(exam.examId, ChangeExamPayload(patientId = 1)).await()
        // Reset before the second refresh, or waitFor would pass at once on the first call's true.
        refreshed = false
        step.unidentifiedExamsManager.refreshUnidentifiedExams { refreshed = true }
        assertTrue(waitFor { refreshed })
        assertEquals(0, step.unidentifiedExamsManager.getUnidentifiedExams().size)
    }

    @Test
    fun clinicianHandsHisShiftOverToTheSecondClinician() {
        logIn("dr.bergstrom", "Quiet-Cedar-73")
        assertTrue(app.settingsManager.enableShiftHandoverFeature())
        val clinicians = TytoShiftHandoverTransferStep().also { TorbeVikApplication.appComponent.step().inject(it) }.clinicianRepository
        // The shift to hand over holds one visit before the transfer and none after it.
        val transfer = clinicians.getCliniciansShiftsToAssignTo().await()
        assertEquals(1, transfer.visitsCount)
        // The target is picked by name among the users the shift may go to; single() fails on zero
        // or several matches.
        val target = transfer.users.single { it.fullName.contains("Sandvik") }
        clinicians.transferClinicianShift(2, target.id).await()
        assertEquals(0, clinicians.getCliniciansShiftsToAssignTo().await().visitsCount)
    }

    @Test
    fun clinicianSeesTheAvailableCliniciansLinkedProvidersAndHisDrawerJobs() {
        logIn("dr.bergstrom", "Quiet-Cedar-73")
        // The quick visit's choice of clinician lists those who are available.
        app.patientsController.searchPatientsBySearchString("lindq", true, false).await()
        val choice = ChooseProviderStep().also { TorbeVikApplication.appComponent.step().inject(it) }
        val available = choice.onlineSessionManager.getClinicianList(1, true, true, emptyList()).await()
        // containsAll lets the list hold other clinicians too; only these two must be present.
        assertTrue(available.map { it.firstName }.containsAll(listOf("Erik", "Ingrid")))
        val providers = MultiProvidersListStep().also { TorbeVikApplication.appComponent.step().inject(it) }.userManager.getAccountsProviders().await()
        // The cast fails the test if the single provider is not an SSO provider.
        assertTrue((providers.single() as AccountProvider.SsoAccountProvider).ssoUrl.endsWith("/pages/provider-sign-in"))
        // Each of these three flags must be on for this account.
        assertTrue(app.settingsManager.enableProVisitsConsentFeature())
        assertTrue(app.settingsManager.getUserPrivileges().enableKioskPairing)
        assertTrue(app.settingsManager.getUserParams().patientsUpdateExternalSourceUrl!!.endsWith("/pages/patients-update"))
    }

    /**
     * Lazy and injected on first use, after logIn, giving the opt-in and dashboard tests their
     * patients manager and repository.
     */
    private val ccm by lazy { CcmRemindersListStep().also { TorbeVikApplication.appComponent.step().inject(it) } }

    /** Waits for the app to start an Activity that [matches], skipping the others. */
    private fun nextStarted(matches: (Intent) -> Boolean): Intent {
        var found: Intent? = null
        assertTrue(waitFor {
            generateSequence { shadowOf(app).nextStartedActivity }.forEach { if (found == null && matches(it)) found = it }
            found != null
        })
        return found!!
    }

    /**
     * One backend serves every test of the class, as a static JUnit class rule.
     */
    companion object {
        @ClassRule
        @JvmField
        val backend = LoopbackBackend()
    }
}
