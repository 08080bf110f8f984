/*
 * Drives the patient's features in the running app under Robolectric, with a fresh backend per
 * test. Each test logs in, then calls real flow steps, presenters and repositories taken from the
 * application object or injected through its component. Steps report asynchronously, so runStep
 * collects each StepAction the step reports into a list that the test polls with waitFor. A screen
 * is reached by taking the intent the app started from the shadow application and building that
 * activity. A dialog is answered through the button inside its positive button.
 * resetProcessWideState runs after every test.
 */
package com.torbevik.domain.patients

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.torbevik.LoopbackBackend
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.await
import com.torbevik.data.api.visit.model.CreateVisitPayload
import com.torbevik.domain.interfaces.NativeError
import com.torbevik.domain.interfaces.ResultListener
import com.torbevik.domain.models.ConcentrationUnit
import com.torbevik.domain.models.LengthUnit
import com.torbevik.domain.models.PatientEntry
import com.torbevik.domain.models.PrivateClinicianEntry
import com.torbevik.domain.models.SharedExamEntry
import com.torbevik.domain.models.SupportData
import com.torbevik.domain.models.TemperatureUnit
import com.torbevik.domain.models.WeightUnit
import com.torbevik.flows.core.model.FlowModel
import com.torbevik.flows.core.model.FlowModelImpl
import com.torbevik.flows.core.presentation.NavigationStepPresenter
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.Step
import com.torbevik.flows.core.step.StepAction
import com.torbevik.flows.feature.my_physician.MyPhysiciansStep
import com.torbevik.flows.feature.profile.steps.UpdatePatientStep
import com.torbevik.flows.feature.registration.steps.CreatePatientStep
import com.torbevik.flows.steps.share.ShareWithFriendStep
import com.torbevik.logIn
import com.torbevik.resetProcessWideState
import com.torbevik.ui.about.AboutPresenter
import com.torbevik.ui.base.ProgressView
import com.torbevik.ui.debug.DebugSettingsActivity
import com.torbevik.ui.exam.ExamActivity
import com.torbevik.ui.main.WhatToDoNextActivity
import com.torbevik.ui.patient_history.cells.HistoryItem
import com.torbevik.ui.patient_history.cells.TytoHistoryItem
import com.torbevik.ui.patient_history.fragments.PatientsHistoryPresenter
import com.torbevik.ui.profile.PatientProfilePreviewFragment
import com.torbevik.ui.registration.RegistrationActivity
import com.torbevik.ui.rtc_test.TestConnectionActivity
import com.torbevik.ui.settings.PersonalSettingsPresenter
import com.torbevik.ui.share.ActiveSharedExamsPresenter
import com.torbevik.ui.widget.ButtonHolder
import com.torbevik.waitFor
import java.util.GregorianCalendar
import nucleus.view.NucleusSupportFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.host.ShadowDeviceSecureSettings
import stubs.host.ShadowFirebaseApp
import stubs.host.ShadowTytoNativeLibBridge

/**
 * The patient's own jobs in the real app (its Dagger graph, controllers and flow steps) against the backend
 * replacement: family members, choosing a patient, history, sharing and settings.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowTytoNativeLibBridge::class, ShadowDeviceSecureSettings::class, ShadowFirebaseApp::class])
class PatientJobsTest {

    /** A backend of its own for each test, as the jobs change what the seed holds. */
    @get:Rule
    val backend = LoopbackBackend()

    /**
     * A getter, so each access reads the application instance current at that moment instead of
     * one captured when the test object was built.
     */
    private val app get() = TorbeVikApplication.instance
    /**
     * Also a getter, for the same reason as app.
     */
    private val patients get() = app.patientsController

    /** B1: the create-patient flow's last step creates the family member, and the patient list lists her. */
    @Test
    fun addsAFamilyMember() {
        logIn()
        val model = FlowModelImpl().apply {
            add("FlowModelConsts_FIRST_NAME", "Mia")
            add("FlowModelConsts_LAST_NAME", "Lindqvist")
            // GregorianCalendar months count from zero, so (2019, 4, 12) is 12 May 2019.
            add("FlowModelConsts_BIRTHDAY", GregorianCalendar(2019, 4, 12).time)
            add("FlowModelConsts_GENDER", "FEMALE")
        }
        // The list comes back at once and may still be empty; it fills when the step reports,
        // hence the poll below.
        val actions = runStep(CreatePatientStep(), model)
        assertTrue(waitFor { actions.isNotEmpty() })
        assertEquals(listOf(StepAction.NEXT), actions)
        // single throws on no match or on two, so it also checks that Mia was added only once.
        val mia = patients.getPatientList().single { it.firstName == "Mia" }
        // The step writes the new id into the model under "patient_id"; the -1 default makes a
        // missing key fail the comparison.
        assertEquals(mia.id, model.get("patient_id", -1))
    }

    /** B1: a family member who is already listed (same name and birth date) is refused; the flow goes back once the user has read why. */
    @Test
    fun anExistingFamilyMemberIsNotAddedTwice() {
        logIn()
        // Sets up a foreground activity before the step runs, because the refusal appears as a
        // dialog.
        Robolectric.buildActivity(FragmentActivity::class.java).setup()
        // No gender is given here, unlike in addsAFamilyMember; the name and birth date (30
        // September, as months count from zero) are what the seed already holds.
        val model = FlowModelImpl().apply {
            add("FlowModelConsts_FIRST_NAME", "Leo")
            add("FlowModelConsts_LAST_NAME", "Lindqvist")
            add("FlowModelConsts_BIRTHDAY", GregorianCalendar(2017, 8, 30).time)
        }
        val actions = runStep(CreatePatientStep(), model)
        assertTrue(waitFor { ShadowDialog.getLatestDialog()?.isShowing == true })
        // While the dialog is open the step reports nothing; it waits for the user.
        assertTrue(actions.isEmpty())
        // The clickable view is the child with id btn inside the dialog's positiveButton
        // container, not the container itself.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.positiveButton).findViewById<View>(R.id.btn).performClick()
        assertTrue(waitFor { actions.isNotEmpty() })
        assertEquals(listOf(StepAction.BACK), actions)
        // Reloads from the backend, so the assertion sees what the server holds rather than what
        // the controller last loaded.
        patients.refreshPatientsList().await()
        // List equality also checks the order, Ana before Leo.
        assertEquals(listOf("Ana", "Leo"), patients.getPatientList().map { it.firstName })
    }

    /**
     * B2: the edit-patient flow opens the profile preview; a changed name is saved by the flow's update step, and the
     * screen's delete item, once confirmed, deletes the family member; the primary patient is kept.
     */
    @Test
    fun editsAndDeletesAFamilyMember() {
        logIn()
        patients.refreshPatientsList().await()
        val leo = patients.getPatientList().single { it.firstName == "Leo" }
        var deleted: Boolean? = null
        // The callback runs only when the flow ends, so deleted stays null until then; it becomes
        // true only if the flow set FlowModelConsts_WAS_DATA_DELETED.
        app.registrationFlowManager.startEditPatientFlow(leo) { model, _ -> deleted = model.get("FlowModelConsts_WAS_DATA_DELETED", false) }
        // Starting the flow only queues an intent; the preview screen exists once the test builds
        // RegistrationActivity from it.
        val preview = Robolectric.buildActivity(RegistrationActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val screen = preview.supportFragmentManager.fragments.filterIsInstance<PatientProfilePreviewFragment>().single()
        // The preview's presenter holds the step that is running; its model is the one the update
        // below starts from.
        val step = screen.presenter.step!!

        // As the name screen hands its model to the flow's update step.
        val edited = step.model.clone().apply { add("FlowModelConsts_FIRST_NAME", "Leon") }
        // Works on a clone, so the preview's own model keeps the old name while the update step
        // gets the new one.
        val saved = runStep(UpdatePatientStep(), edited)
        assertTrue(waitFor { saved.isNotEmpty() })
        assertEquals(listOf(StepAction.NEXT), saved)
        patients.refreshPatientsList().await()
        assertEquals("Leon", patients.getPatientEntry(leo.id)?.firstName)

        assertTrue(shadowOf(preview).optionsMenu.findItem(R.id.edit_patient_delete).isVisible)
        // The menu item asks for confirmation first; nothing is deleted until the dialog is
        // answered.
        shadowOf(preview).clickMenuItem(R.id.edit_patient_delete)
        assertTrue(waitFor { ShadowDialog.getLatestDialog()?.isShowing == true })
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.positiveButton).findViewById<View>(R.id.btn).performClick()
        // Waiting on deleted means waiting for the whole edit flow to finish.
        assertTrue(waitFor { deleted != null })
        assertEquals(true, deleted)
        patients.refreshPatientsList().await()
        assertEquals(listOf("Ana"), patients.getPatientList().map { it.firstName })
    }

    /**
     * B3: choosing a family member in the patient list opens "what to do next" for him, once his service lines are in,
     * which names him and offers the services.
     */
    @Test
    fun choosesAPatientAndWhatToDo() {
        logIn()
        patients.refreshPatientsList().await()
        val leo = patients.getPatientList().single { it.firstName == "Leo" }
        // Opening the next screen happens asynchronously, so the started intent is polled for
        // below.
        patients.selectPatient(leo.id, false)
        var next: Intent? = null
        // Reading nextStartedActivity removes the intent from the queue, so it is captured into
        // next inside the poll; a second read would give null.
        assertTrue(waitFor { shadowOf(app).nextStartedActivity?.also { next = it } != null })
        // The id travels as a string extra, so it is compared in string form.
        assertEquals("${leo.id}", next!!.getStringExtra("patient_id"))
        val screen = Robolectric.buildActivity(WhatToDoNextActivity::class.java, next).setup().get()
        // The name is filled in once the service lines have loaded, so it is polled for rather
        // than read at once.
        assertTrue(waitFor { screen.findViewById<TextView>(R.id.tv_patient_name).text == "Leo Lindqvist" })
        assertTrue(screen.findViewById<RecyclerView>(R.id.rv_service_lines).adapter!!.itemCount > 0)
    }

    /** J1: a reviewed exam of Leo's is in the family's history, and opening it opens the exam's review. */
    @Test
    fun listsTheHistoryAndOpensAnExam() {
        logIn()
        patients.refreshPatientsList().await()
        val leo = patients.getPatientList().single { it.firstName == "Leo" }
        val exam = app.examRepository.createExam(leo.id, isPractice = false).await()
        // Setting the exam to READY_FOR_REVIEW makes it a reviewed exam, the kind the family's
        // history lists.
        app.examRepository.setExamStatus(exam.serverId, "READY_FOR_REVIEW").await()

        // Built by hand and injected through a nested component, so the presenter runs against
        // only the fake view below, with no fragment.
        val presenter = PatientsHistoryPresenter().also { TorbeVikApplication.appComponent.plus().plus().inject(it) }
        var shown: List<HistoryItem>? = null
        // Taking the view starts the load; shown is set when the presenter calls
        // showPatientsHistory.
        presenter.takeView(historyScreen { shown = it })
        assertTrue(waitFor { shown != null })
        // single and the cast fail if anything besides the one new exam is listed or if it is not
        // a TytoHistoryItem.
        val item = shown!!.single() as TytoHistoryItem
        assertEquals(listOf(exam.serverId), item.entry.examIds)
        presenter.onCellClicked(item)
        var next: Intent? = null
        assertTrue(waitFor { shadowOf(app).nextStartedActivity?.also { next = it } != null })
        assertEquals(ExamActivity::class.java.name, next!!.component!!.className)
        assertEquals("ATTACHMENTS_FRAGMENT", next!!.getStringExtra("extra_screen"))
    }

    /**
     * J2: a stored exam visit is shared with a friend from the share screen, the active shared exams list it, and
     * revoking all links, once confirmed, withdraws it.
     */
    @Test
    fun sharesAnExamWithAFriendAndRevokesTheLinks() {
        logIn()
        patients.refreshPatientsList().await()
        val leo = patients.getPatientList().single { it.firstName == "Leo" }
        val exam = app.examRepository.createExam(leo.id, isPractice = false).await()
        val share = ShareWithFriendStep()
        // Creates the visit carrying the exam through the step's own repository, so the share step
        // can find it by visit_id.
        val visit = share.visitRepository.createVisit(
            CreateVisitPayload(leo.id, "false", false, false, true, false, false, examIds = listOf(exam.serverId))
        ).await()

        // The actions are not needed here; the step's visible result is the ExamActivity it
        // starts.
        runStep(share, FlowModelImpl().apply { add("visit_id", visit.serverId); add("patient_id", leo.id) })
        val input = Robolectric.buildActivity(ExamActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        input.findViewById<EditText>(R.id.edtFirstName).setText("Eva")
        input.findViewById<EditText>(R.id.edtLastName).setText("Berg")
        input.findViewById<EditText>(R.id.edtEmail).setText("eva.berg@loopback.test")
        // Submitting the friend's details sends the share and leads to the completion screen
        // checked below.
        input.findViewById<ButtonHolder>(R.id.buttonHolder).primaryButton().performClick()
        var completed: Intent? = null
        assertTrue(waitFor { shadowOf(app).nextStartedActivity?.also { completed = it } != null })
        assertEquals("exam_share_with_friend_completed_screen", completed!!.getStringExtra("extra_screen"))

        val links = ActiveSharedExamsPresenter().also { TorbeVikApplication.appComponent.plus().plus().inject(it) }
        var shown: List<SharedExamEntry>? = null
        links.takeView(object : ActiveSharedExamsPresenter.View {
            // Any toast fails the test at once, so an error shown to the user surfaces as a
            // failure.
            override fun showToastOnScreen(message: Int) = fail("toast $message")
            override fun showActiveSharedExams(entries: List<SharedExamEntry>) { shown = entries }
        })
        links.getActiveSharedExams()
        assertTrue(waitFor { shown != null })
        // Pairs the guest's e-mail with the patient's first name, so both the friend and the
        // shared patient are checked in one comparison.
        assertEquals(listOf("eva.berg@loopback.test" to "Leo"), shown!!.map { it.guestEmail to it.patientFirstName })

        // Revoking asks for confirmation first, so nothing is withdrawn until the dialog below is
        // answered.
        links.revokeAccessToAllSharedLinks()
        assertTrue(waitFor { ShadowDialog.getLatestDialog()?.isShowing == true })
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.positiveButton).findViewById<View>(R.id.btn).performClick()
        // A newly started activity is the sign that revoking has finished; only then is the list
        // reloaded.
        assertTrue(waitFor { shadowOf(app).nextStartedActivity != null })
        // Cleared, so the wait below sees the list loaded after revoking and not the earlier one.
        shown = null
        links.getActiveSharedExams()
        assertTrue(waitFor { shown != null })
        assertEquals(emptyList<SharedExamEntry>(), shown)
    }

    /**
     * J2: from the history, an exam is shared with a physician added on the spot to "my physicians"; the physician's
     * details are then edited and the physician deleted.
     */
    @Test
    fun sharesAnExamWithMyPhysicianAndKeepsTheList() {
        logIn()
        patients.refreshPatientsList().await()
        val leo = patients.getPatientList().single { it.firstName == "Leo" }
        val exam = app.examRepository.createExam(leo.id, isPractice = false).await()
        app.examRepository.setExamStatus(exam.serverId, "READY_FOR_REVIEW").await()
        val history = PatientsHistoryPresenter().also { TorbeVikApplication.appComponent.plus().plus().inject(it) }
        var shown: List<HistoryItem>? = null
        history.takeView(historyScreen { shown = it })
        assertTrue(waitFor { shown != null })
        history.onDirectShareClicked(shown!!.single() as TytoHistoryItem)

        var next: Intent? = null
        assertTrue(waitFor { shadowOf(app).nextStartedActivity?.also { next = it } != null })
        val screen = Robolectric.buildActivity(ExamActivity::class.java, next).setup().get()
        // The exam screen holds exactly one fragment here; its presenter drives the running flow
        // step.
        val physicians = (screen.supportFragmentManager.fragments.single() as NucleusSupportFragment<*>).presenter
        val step = (physicians as NavigationStepPresenter<*, *>).step as MyPhysiciansStep
        // The entry returned, not the one passed in, is kept, because the edit and the delete
        // below work on it.
        val nils = step.updatePrivateClinician(PrivateClinicianEntry(-1, "Nils", "Holm", "nils@loopback.test", "", "Cardiology", "")).await()
        // Outcome flips done on success and fails the test on failure.
        val shared = Outcome().also { step.shareExamWithTargetClinician(it) }
        assertTrue(waitFor { shared.done })

        step.updatePrivateClinician(nils.copy(email = "nils.holm@loopback.test")).await()
        // Exactly one address, the new one, shows the edit changed the stored physician and did
        // not add a second.
        assertEquals(listOf("nils.holm@loopback.test"), step.getAllPrivateClinicians().await().map { it.email })
        val deleted = Outcome().also { step.deletePrivateClinician(nils, it) }
        assertTrue(waitFor { deleted.done })
        assertEquals(emptyList<PrivateClinicianEntry>(), step.getAllPrivateClinicians().await())
    }

    /**
     * Turns a ResultListener callback into a flag that waitFor can poll; the response value is
     * ignored.
     */
    private class Outcome : ResultListener<Int, NativeError> {
        var done = false
        override fun onSuccess(response: Int) { done = true }
        override fun onFail(response: NativeError) = fail("failed")
    }

    /**
     * A fake history view that forwards only the history list to shown and ignores every other
     * call.
     */
    private fun historyScreen(shown: (List<HistoryItem>) -> Unit) = object : PatientsHistoryPresenter.View {
        override fun showPatientsHistory(entries: List<HistoryItem>) = shown(entries)
        override fun hideProgress() {}
        override fun setPatients(entries: List<PatientEntry>) {}
        override fun showProgress() {}
        override fun showSelectedPatient(patient: PatientEntry?) {}
        override fun showToastOnScreen(message: Int) {}
    }

    /** K1: a unit chosen in the personal settings, and the do-not-sell choice, are kept by the server for the next log-in. */
    @Test
    fun keepsThePersonalSettings() {
        logIn()
        val settings = PersonalSettingsPresenter().also { TorbeVikApplication.appComponent.plus().inject(it) }
        // The assertion on the next line does not wait, so it relies on takeView pushing the
        // current units into settingsScreen at once.
        settings.takeView(settingsScreen)
        assertEquals(TemperatureUnit.CELSIUS, shownTemperature)
        settings.onTemperatureUnitChanged(TemperatureUnit.FAHRENHEIT)
        settings.updateDontSellInformation(true)
        // Polls the settings manager rather than the view, as the change is applied
        // asynchronously.
        assertTrue(waitFor { app.settingsManager.isDontSellMyInfo() })
        // Detaches the view, so the same presenter can take it again after the second log-in.
        settings.dropView()

        logIn()
        settings.takeView(settingsScreen)
        assertEquals(TemperatureUnit.FAHRENHEIT, shownTemperature)
        // The first value is isFromDontSellMyInfoPlace, the second isDontSell; both must be true.
        assertEquals(true to true, shownPrivacy)
    }

    /**
     * Null until the fake view is first called.
     */
    private var shownTemperature: TemperatureUnit? = null
    private var shownPrivacy: Pair<Boolean, Boolean>? = null
    /**
     * A fake settings view that records only the temperature unit and the privacy switches into
     * the fields above.
     */
    private val settingsScreen = object : PersonalSettingsPresenter.View {
        override val progressView: ProgressView? = null
        override fun setSelectedTemperatureMeasurement(temperatureUnit: TemperatureUnit) { shownTemperature = temperatureUnit }
        override fun setSelectedWeightMeasurement(weightUnit: WeightUnit) {}
        override fun setSelectedLengthMeasurement(lengthUnit: LengthUnit) {}
        override fun setShowPrivacySettings(isShow: Boolean) {}
        override fun setupSwitches(isFromDontSellMyInfoPlace: Boolean, isDontSell: Boolean) { shownPrivacy = isFromDontSellMyInfoPlace to isDontSell }
        override fun sendIntent(intent: Intent) {}
        override fun setSelectedBloodGlucoseMeasurement(bloodGlucoseUnit: ConcentrationUnit) {}
    }

    /** K3: in About, six taps on the hidden button open the connection test (five do not), and the extra settings open. */
    @Test
    fun aboutOpensTheConnectionTestAndTheExtraSettings() {
        logIn()
        val about = AboutPresenter().also { TorbeVikApplication.appComponent.plus().inject(it) }
        about.takeView(object : AboutPresenter.View {
            override fun displaySetId(id: String?) {}
            override fun displayEnvironment(environment: String, webRtcVersion: String, isSocketConnected: String) {}
            override fun getCurrentFragmentManager(): FragmentManager? = null
            override fun setSupportData(supportData: SupportData) {}
        })
        repeat(5) { about.handleClickOnSecretBtn() }
        // Reading nextStartedActivity consumes the intent, so each check sees only what was
        // started since the previous read.
        assertEquals(null, shadowOf(app).nextStartedActivity)
        about.handleClickOnSecretBtn()
        assertEquals(TestConnectionActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
        // A seventh tap starts nothing, so the test does not open on every tap after five.
        about.handleClickOnSecretBtn()
        assertEquals(null, shadowOf(app).nextStartedActivity)

        about.openAdditionalUserSettings()
        assertEquals(DebugSettingsActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
    }

    /**
     * Runs the step forward and returns a live list that the step's callback appends each action
     * to, possibly after this returns.
     */
    private fun runStep(step: Step, model: FlowModel): MutableList<StepAction> {
        val actions = mutableListOf<StepAction>()
        step.runStep(model, FlowDirection.FORWARD) { _, action -> actions += action }
        return actions
    }

    @After
    fun tearDown() = resetProcessWideState()
}
