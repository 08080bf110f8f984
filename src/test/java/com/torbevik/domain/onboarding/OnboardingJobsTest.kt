package com.torbevik.domain.onboarding

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.core.widget.NestedScrollView
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import com.torbevik.LoopbackBackend
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.await
import com.torbevik.device.TytoDeviceConferenceControlService
import com.torbevik.domain.device.CheckupStatus
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.IAnalyticsActionNames
import com.torbevik.domain.generated.IAnalyticsExtraParamNames
import com.torbevik.domain.models.Exam
import com.torbevik.flows.feature.onboarding.experience.OnboardingExperienceStep
import com.torbevik.ui.onboarding.experience.ExperienceListener
import com.torbevik.ui.onboarding.experience.cells.ResponseTextMessageModel
import com.torbevik.ui.onboarding.experience.model.Announcement
import com.torbevik.ui.widget.device_connection.DeviceConnectionState
import com.torbevik.flows.core.model.FlowModelImpl
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.Step
import com.torbevik.flows.core.step.StepAction
import com.torbevik.flows.steps.RequestPushNotificationPermissionsStep
import com.torbevik.flows.steps.wizard.FirstTimeUseHowToDoOnboardingStep
import com.torbevik.logIn
import com.torbevik.resetProcessWideState
import com.torbevik.ui.academy_new.lobby.AcademyNewLobbyPresenter
import com.torbevik.ui.exam.ExamActivity
import com.torbevik.ui.main.HelpTutorialActivity
import com.torbevik.ui.main.MainActivity
import com.torbevik.ui.player.PlayerActivity
import com.torbevik.ui.rtc_test.TestConnectionActivity
import com.torbevik.ui.smart_checkup.SmartCheckupConsentSectionView
import com.torbevik.ui.training.TrainingVisitWelcomePresenter
import com.torbevik.ui.widget.ButtonHolder
import com.torbevik.ui.wizard.pairing.screen.qr.PairingWizardQRScreenPresenter
import com.torbevik.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import stubs.host.ShadowDeviceSecureSettings
import stubs.host.ShadowFirebaseApp
import stubs.host.ShadowTytoNativeLibBridge
import java.net.HttpURLConnection
import java.net.URL

/**
 * Learning, onboarding, the app's half of pairing and the settings screens in the real app (its Dagger graph,
 * router, flow steps and presenters) against the backend replacement.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowTytoNativeLibBridge::class, ShadowDeviceSecureSettings::class, ShadowFirebaseApp::class])
class OnboardingJobsTest {

    /**
     * A JUnit rule, so the backend is set up around each test; the tests build URLs from the
     * tyto.backend system property and expect them to reach it.
     */
    @get:Rule
    val backend = LoopbackBackend()

    /**
     * A getter rather than a stored value, so each use reads the application instance as it is at
     * that moment.
     */
    private val app get() = TorbeVikApplication.instance

    /** I2: with a training clinician on duty the training visit starts; the screen-seen state is kept by the server. */
    @Test
    fun theTrainingVisitStartsWithATrainingClinicianAndItsStateIsKept() {
        logIn()
        app.patientsController.refreshPatientsList().await()
        // The presenter is built only to reach its injected trainingFlowManager; injection goes
        // through the component returned by two plus() calls.
        val training = TrainingVisitWelcomePresenter().also { TorbeVikApplication.appComponent.plus().plus().inject(it) }.trainingFlowManager
        var started = false
        // The second callback fails the test, so only the path that starts the visit passes.
        training.startTraining({ started = true }, { fail("skipped") })
        // The boolean waitFor returns is asserted, so a condition that never becomes true fails
        // here.
        assertTrue(waitFor { started })
        assertTrue(training.wasTrainingRemindMeLaterUsed)

        var updated = false
        training.updateTrainingState("TrainingVisitScreenSeen") { updated = true }
        assertTrue(waitFor { updated })
        // Logging in again reloads the user's settings, so the list read next reflects what the
        // server kept rather than local state.
        logIn()
        // Compared as an exact list of codes, so both their order and the absence of extra entries
        // matter.
        assertEquals(listOf("OnboardingHubScreenSkipped", "TrainingVisitScreenSeen"), app.settingsManager.getTrainings().map { it.code })
    }

    /** C1: the pairing wizard's QR screen gets a pairing code from the server and puts it in the QR; the device redeems it and is the user's. */
    @Test
    fun thePairingQrCarriesACodeThatPairsTheDevice() {
        logIn()
        // As the main screen does on creation.
        TytoDeviceConferenceControlService.instance.onCreate(app)
        // Only one plus() here, unlike the training test; the controller is taken from the
        // presenter after injection.
        val qr = PairingWizardQRScreenPresenter().also { TorbeVikApplication.appComponent.plus().plus().inject(it) }.controller
        qr.enter(false) {}
        var shown: String? = null
        // The arguments are network name, password and address; the callback receives the text put
        // into the QR.
        qr.generateQrData("HomeNet", "net-pass", "192.168.1.20", false) { shown = it }
        assertTrue(waitFor { shown != null })
        // The code is the text before the first colon; for "ABC123:rest" it is "ABC123". With no
        // colon, substringBefore returns the whole text.
        val code = shown!!.substringBefore(':')
        // Ends the screen session opened by enter before the device side runs.
        qr.leave()

        // As the device, which reads the code from the QR.
        val http = URL(System.getProperty("tyto.backend") + "/tyto/v1/devices/pairings").openConnection() as HttpURLConnection
        http.requestMethod = "POST"
        http.setRequestProperty("Content-Type", "application/json")
        // doOutput must be set before outputStream is requested; use closes the stream once the
        // JSON body is written.
        http.apply { doOutput = true }.outputStream.use { it.write("""{"pairingCode":"$code","macAddress":"00:11:22:33:44:55"}""".toByteArray()) }
        assertEquals(200, http.responseCode)
        // Only devices returned by the server count here, so an exact one-item list proves the
        // redeemed code belonged to this user.
        val devices = AcademyNewLobbyPresenter().also { TorbeVikApplication.appComponent.plus().inject(it) }.deviceManager
        assertEquals(listOf("00:11:22:33:44:55"), devices.updateUserDevicesList().await().map { it.macAddress })
    }

    /** I4: the help screen lists the video tutorials; a tutorial, tapped or opened by its link, plays from the static files host. */
    @Test
    fun helpListsTheTutorialsAndPlaysOne() {
        // Settings are loaded before login, and the tutorial URL checked later is read from the
        // same settingsManager.
        app.settingsController.loadSettingsIfNeeded().await()
        logIn()
        app.dispatcher.dispatchUrl("tyto://video_tutorials")
        // nextStartedActivity takes the intent the dispatcher started, and setup runs the activity
        // through creation and resume.
        val help = Robolectric.buildActivity(HelpTutorialActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val list = help.findViewById<RecyclerView>(R.id.tutorialsList)
        // The list fills asynchronously, so the first row is only tapped once one exists.
        assertTrue(waitFor { list.childCount > 0 })
        list.getChildAt(0).performClick()
        val played = shadowOf(app).nextStartedActivity
        assertEquals(PlayerActivity::class.java.name, played.component!!.className)
        // The tapped row is the first tutorial, so the player's video_url extra must be that
        // tutorial's URL from settings.
        assertEquals(app.settingsManager.getVideoTutorials()[0].url, played.getStringExtra("video_url"))

        app.dispatcher.dispatchUrl("tyto://playVideoTutorial/patient_pairing")
        val pairing = shadowOf(app).nextStartedActivity
        assertEquals(PlayerActivity::class.java.name, pairing.component!!.className)
        // The dots are escaped so they match literally; each .+ accepts any non-empty path segment
        // between the fixed parts.
        assertTrue(pairing.getStringExtra("video_url")!!.matches(Regex("https://static\\.loopback\\.test/.+/tutorials/.+/HLS/patient_pairing\\.m3u8")))
    }

    /**
     * F5: smart checkup first asks for the AI consents on its screen; once both sections are opened and read, accepting
     * sends them to the server and opens the patient list in smart checkup mode, and the next start goes straight there.
     */
    @Test
    fun smartCheckupAsksForConsentOnce() {
        logIn()
        app.dispatcher.dispatchUrl("tyto://smart_checkup")
        val next = shadowOf(app).nextStartedActivity
        assertEquals("SMART_CHECKUP_CONSENT_SCREEN", next.getStringExtra("extra_screen"))
        // Its unread sections' toggles pulse for as long as the screen shows: the host's frames come as its clock goes
        // on, as a device's come with the display.
        ShadowChoreographer.setPaused(true)
        // The finally block resumes the Choreographer even when an assertion fails, so later tests
        // do not run with frames paused.
        try {
            val screen = Robolectric.buildActivity(ExamActivity::class.java, next).setup().get()
            val accept = screen.findViewById<ButtonHolder>(R.id.buttonHolder).primaryButton()
            assertTrue(waitFor { screen.findViewById<View>(R.id.sectionsContainer).height > 0 })
            // Polls until the primary button is disabled, so accepting is blocked while the
            // sections are unread.
            assertTrue("accept enabled before the sections are read", waitFor { !accept.isEnabled })
            // Each child is cast to a consent section view; any other kind of child would throw
            // here.
            for (section in screen.findViewById<ViewGroup>(R.id.sectionsContainer).children.map { it as SmartCheckupConsentSectionView }) {
                section.findViewById<View>(R.id.headerContainer).performClick()
                // The header click expands the section asynchronously, so the loop waits for its
                // subsections to take up space before scrolling.
                assertTrue(waitFor { section.findViewById<View>(R.id.subsectionsContainer).height > 0 })
                // Scrolling to the section's bottom edge brings its whole text into view, which is
                // what marks it read.
                screen.findViewById<NestedScrollView>(R.id.scrollView).scrollTo(0, section.bottom)
                assertTrue("section not read", waitFor { section.isSectionRead() })
            }
            assertTrue(waitFor { accept.isEnabled })
            accept.performClick()
            var list = shadowOf(app).nextStartedActivity
            // nextStartedActivity removes the intent it returns, so a found intent is kept through
            // also; the first check skips polling when one was already there.
            assertTrue(waitFor { list != null || shadowOf(app).nextStartedActivity?.also { list = it } != null })
            assertEquals(MainActivity::class.java.name, list!!.component!!.className)
            // The flag travels as the string "true", not as a boolean extra.
            assertEquals("true", list!!.getStringExtra("IS_SMART_CHECKUP"))
        } finally {
            ShadowChoreographer.setPaused(false)
        }

        app.dispatcher.dispatchUrl("tyto://smart_checkup")
        // The consent is already accepted, so the same URL now leads straight to the patient list
        // screen.
        assertEquals("patient_list", shadowOf(app).nextStartedActivity.getStringExtra("extra_screen"))
    }

    /** K4: the connection test asks for the camera and microphone, then loads the configured self-test page. */
    @Test
    fun theConnectionTestLoadsTheSelfTestPageOnceCameraAndMicAreAllowed() {
        logIn()
        app.dispatcher.dispatchUrl("tyto://web_rtc_test")
        val screen = Robolectric.buildActivity(TestConnectionActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val page = screen.findViewById<WebView>(R.id.webView)
        // The permission request is made during setup, and no page is loaded before it is
        // answered.
        assertEquals(TestConnectionActivity.PERMISSION_REQUEST_CODE, shadowOf(screen).lastRequestedPermission.requestCode)
        assertNull(shadowOf(page).lastLoadedUrl)

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val granted = intArrayOf(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED)
        // Granting in the shadow does not answer the request by itself, so the test delivers the
        // result callback with both permissions granted.
        screen.onRequestPermissionsResult(TestConnectionActivity.PERMISSION_REQUEST_CODE, TestConnectionActivity.CALL_PERMISSIONS, granted)
        // The page URL is the backend base plus the fixed path.
        assertEquals(System.getProperty("tyto.backend") + "/pages/connection-test", shadowOf(page).lastLoadedUrl)
    }

    /** K7: with notifications allowed the step goes on; otherwise it asks, goes back and opens the app's notification settings. */
    @Test
    fun theNotificationStepGoesOnOrLeadsToTheSettings() {
        // An Activity is set up and resumed before any step runs.
        Robolectric.buildActivity(Activity::class.java).setup()
        // Notifications are enabled by default, so the step reports NEXT at once and nothing needs
        // polling.
        assertEquals(listOf(StepAction.NEXT), runStep(RequestPushNotificationPermissionsStep()))

        shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).setNotificationsEnabled(false)
        val actions = runStep(RequestPushNotificationPermissionsStep())
        assertTrue(waitFor { ShadowDialog.getLatestDialog()?.isShowing == true })
        // The click goes to the btn view inside the dialog's positive button.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.positiveButton).findViewById<View>(R.id.btn).performClick()
        // The same list returned by runStep is checked; the step added BACK through its callback
        // after runStep had returned.
        assertEquals(listOf(StepAction.BACK), actions)
        var settings = shadowOf(app).nextStartedActivity
        // Same keep-what-was-popped pattern as in the consent test.
        assertTrue(waitFor { settings != null || shadowOf(app).nextStartedActivity?.also { settings = it } != null })
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings!!.action)
    }

    /** The experience chat, left after two of its cells gave way to the device's clips, resumes at the question she had not answered. */
    @Test
    fun theExperienceChatResumesAtItsOpenQuestion() {
        val engine = OnboardingExperienceStep().also { TorbeVikApplication.appComponent.step().inject(it) }.chatEngine
        // Left without its closing brace on purpose; each use adds a questionText and the brace,
        // so "$clip,\"questionText\":\"Your first clip\"}" makes one complete question object.
        val clip = """{"localView":"CURRENT_EXAM_LAST_ATTACHMENT","transition":{"type":"device_status","state":{"isDeviceConnected":true}}"""
        // Four questions in order: a one-unit delay, two clip questions that wait for the device
        // status, and a question that waits for an action button.
        engine.processRawChatExperienceJson("""{"systemQuestionIcon":"","announcementBeforeQuestions":{"text":"Hi","lottieName":"","actionText":"Start"},
            "announcementAfterQuestions":{"text":"Bye","lottieName":"","actionText":"Close"},"questions":[
            {"questionText":"Pick up the device","transition":{"type":"delay","time":"1"}},
            $clip,"questionText":"Your first clip"}, $clip,"questionText":"Your second clip"},
            {"questionText":"All clear?","transition":{"type":"action_button","actionText":"Done","responseText":"Yes"}}]}""")
        val buttons = mutableListOf<String>()
        // A stub screen; only the action button texts are recorded, and all other callbacks do
        // nothing.
        val screen = object : ExperienceListener {
            override fun addToAdapter(model: Any) {}
            override fun addToAdapter(list: List<Any>) {}
            override fun removeFromAdapter(model: Any) {}
            override fun smoothScrollToBottom() {}
            override fun isFragmentAdded() = true
            override fun displayAnnouncementBeforeQuestions(announcement: Announcement) {}
            override fun displayAnnouncementAfterQuestions(announcement: Announcement) {}
            override fun displayActionButton(buttonText: String, onClick: () -> Unit) { buttons += buttonText }
            override fun onReportAnalytics(category: AnalyticsCategoryNames, action: String, key: IAnalyticsActionNames, extraParams: Map<IAnalyticsExtraParamNames, String>?) {}
            override fun addMessage(messageModel: Any, isAdditional: Boolean) {}
            override fun createExam(onExamReceive: (Exam) -> Unit) {}
            override fun getExamObject(onExamReceive: (Exam) -> Unit) {}
            override fun putDeviceIntoExam(examId: Int) {}
            override fun subscribeOnCheckupStatus(onCheckupStatus: (CheckupStatus) -> Unit) {}
            // Reports CONNECTED at once, so the device_status transitions of both clip questions
            // are met without a real device.
            override fun subscribeOnDeviceState(onDeviceState: (DeviceConnectionState) -> Unit) = onDeviceState(DeviceConnectionState.CONNECTED)
            override fun unsubscribeAll() {}
        }
        engine.startMessaging(screen)
        engine.displayCurrentQuestion(screen)
        // An exact one-item list, so no other action button may be shown before the chat reaches
        // the last question.
        assertTrue(waitFor { buttons == listOf("Done") })

        // She leaves the screen and comes back to it.
        engine.startMessaging(screen)
        // After the second start, the current model must be the last question's response text,
        // "Yes".
        assertEquals(ResponseTextMessageModel("Yes"), engine.getCurrentQuestionModel())
    }

    /** Going back into the how-to wizard step when its wizard is not shown goes on back. */
    @Test
    fun theHowToWizardStepLetsTheUserGoBackPastIt() {
        val actions = mutableListOf<StepAction>()
        // A fresh flow model with the BACK direction; the step's only reported action must be
        // BACK.
        FirstTimeUseHowToDoOnboardingStep().runStep(FlowModelImpl(), FlowDirection.BACK) { _, action -> actions += action }
        assertEquals(listOf(StepAction.BACK), actions)
    }

    /**
     * Runs a step forward on a fresh flow model and returns the live action list. Callbacks that
     * come later still add to it, which the notification test relies on.
     */
    private fun runStep(step: Step): MutableList<StepAction> {
        val actions = mutableListOf<StepAction>()
        step.runStep(FlowModelImpl(), FlowDirection.FORWARD) { _, action -> actions += action }
        return actions
    }

    /**
     * Resets the process-wide state after every test, so one test's login or settings do not carry
     * into the next.
     */
    @After
    fun tearDown() = resetProcessWideState()
}
