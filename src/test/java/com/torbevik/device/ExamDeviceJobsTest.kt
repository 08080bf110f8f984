package com.torbevik.device

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.navigation.NavigationView
import com.torbevik.R
import com.torbevik.data.api.exam.model.AlgoProductResponse
import com.torbevik.databinding.ViewItemInsightBinding
import com.torbevik.domain.models.AttachmentEntry
import com.torbevik.ui.wheezes.cells.InsightCell
import com.torbevik.ui.widget.TimeTagView
import com.torbevik.ui.login.LoginActivity
import com.torbevik.ui.main.GeneralConsentActivity
import com.torbevik.ui.main.MainActivity
import com.torbevik.ui.exam.ExamActivity
import com.torbevik.ui.wizard.WizardFlowActivity
import org.json.JSONObject
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.net.URL
import com.torbevik.TorbeVikApplication
import com.torbevik.asUser
import com.torbevik.await
import com.torbevik.domain.InitHelper
import com.torbevik.domain.checkup.CheckupManager
import com.torbevik.domain.device.DeviceManagerImpl
import com.torbevik.flows.feature.academy.AcademyStepControllerImpl
import com.torbevik.ui.academy.AcademySubstepCheckupPresenter
import com.torbevik.ui.device.AlgoData
import com.torbevik.ui.device.CheckupData
import com.torbevik.ui.device.CheckupViewType
import com.torbevik.ui.device.DeviceExamState
import com.torbevik.ui.device.GuiAudioIndicator
import com.torbevik.domain.insights.InsightType
import com.torbevik.domain.insights.InsightsLegendDataManager
import com.torbevik.flows.feature.wheezes.InsightsStatus
import com.torbevik.logIn
import com.torbevik.ui.wizard.pairing.screen.qr.PairingWizardQRScreenPresenter
import com.torbevik.UserOnScreens
import com.torbevik.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import androidx.fragment.app.FragmentActivity
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.util.ReflectionHelpers
import stubs.device.ExamDevice
import stubs.host.ShadowDeviceSecureSettings
import stubs.host.ShadowFirebaseApp
import stubs.host.ShadowTytoNativeLibBridge

/**
 * The examination device's jobs in the real app against the backend replacement, its messaging socket and the device
 * stand-in, which answers from the file named by -Dexamdevice.answers.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowTytoNativeLibBridge::class, ShadowDeviceSecureSettings::class, ShadowFirebaseApp::class])
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the QR screen's code is drawn, for the device's camera to read
class ExamDeviceJobsTest : UserOnScreens() {

    override val closesVideos = true

    /** Logs in, opens the messaging socket as the main screen does, and pairs the device that reads the QR screen's code. */
    private fun pair(): DeviceManagerImpl {
        logIn()
        // The main screen: it starts the device service, and the device's video view goes into its window.
        Robolectric.buildActivity(FragmentActivity::class.java).setup()
        TytoDeviceConferenceControlService.instance.onCreate(app)
        val devices = TytoDeviceConferenceControlService.instance.deviceManager as DeviceManagerImpl
        devices.signalingServiceWebSocketClient.connect()
        assertTrue("no messaging socket", waitFor { devices.signalingServiceWebSocketClient.isOpen })
        val qr = PairingWizardQRScreenPresenter().also { TorbeVikApplication.appComponent.plus().plus().inject(it) }.controller
        var dispatched: String? = null
        qr.enter(false) { dispatched = it }
        var shown: String? = null
        qr.generateQrData("HomeNet", "net-pass", "192.168.1.20", false) { shown = it }
        assertTrue(waitFor { shown != null })
        device = ExamDevice.pair(shown!!)
        assertTrue("the device did not connect", waitFor { devices.isDeviceConnected })
        qr.leave()
        return devices
    }

    /** C1: the device that reads the QR code redeems it, joins the socket and connects over its data channel. */
    @Test
    fun theDeviceThatReadsTheQrCodeConnects() {
        val devices = pair()
        assertTrue(devices.isDeviceConnected)
        assertEquals(listOf(device!!.identifier()), devices.updateUserDevicesList().await().map { it.messagingIdentifier })
        // As the app marks a device that connects outside pairing: the account's default device.
        val paired = devices.updateUserDevicesList().await().single().id!!
        devices.deviceApi.setUserDevice(paired, mutableMapOf("isDefault" to 1)).await()
        assertEquals(true, devices.deviceApi.getUserDevice(paired).await().isDefault)
    }

    /**
     * D1 through the screens: from the login screen the patient pairs the device from the drawer (the QR screen, then
     * "pairing complete"), runs an exam and forward in which the device takes her temperature, and sends it to a
     * clinician; the confirmation's share code opens the visit, with the exam and its attachment holding the device's value.
     */
    @Test
    fun aStoreAndForwardExamFromTheLoginScreenIsSentToTheClinician() {
        answers("checkups=TEMPERATURE\nTEMPERATURE.temperature=38.1\nTEMPERATURE.unit=CELSIUS\n")
        logIn(savingCredentials = false)
        pairFromTheDrawer()
        tap("See a clinician")
        tap("Ana Lindqvist")
        tap("Exam and forward")
        tap("Fever")
        tap("Next")
        tap("Finish", 60)
        skipTheVideo()
        tap("Send to clinician")
        // The consent opens over the exam.
        assertTrue(waitUntil { top is GeneralConsentActivity })
        tap("Confirm")
        tap("Dr. Erik Bergstrom")
        assertTrue("no share code", waitUntil { top.findViewById<TextView>(R.id.tv_publishCode)?.takeIf { it.isShown }?.text?.isNotBlank() == true })
        val code = top.findViewById<TextView>(R.id.tv_publishCode).text.toString()

        val visit = JSONObject(URL(System.getProperty("tyto.backend") + "/tyto/v1/shared/$code").readText())
        assertEquals(2, visit.getInt("clinicianId"))
        val exam = visit.getJSONArray("exams").getJSONObject(0).getInt("id")
        val attachment = visit.getJSONArray("attachments").getJSONObject(0)
        assertEquals(listOf(exam, "TEMPERATURE", "38.1"), listOf(attachment.getInt("examId"), attachment.getString("checkupType"), attachment.getString("result")))
    }

    /** D3: with the device paired, the home feed's practice cell runs a practice exam on it, and its value shows. */
    @Test
    fun practiceModeFromTheHomeFeedRunsAnExamOnTheDevice() {
        answers("checkups=TEMPERATURE\nTEMPERATURE.temperature=37.9\nTEMPERATURE.unit=CELSIUS\n")
        logIn(savingCredentials = false)
        pairFromTheDrawer()
        tap("Practice mode")
        assertTrue("no practice exam result", waitUntil(60) { top is ExamActivity && all(top.window.decorView).any { it.isShown && it is TextView && it.text.toString() == "37.9 °C" } })
    }

    /**
     * D7: in an exam from the login screen the device records the lungs and its algorithms find wheezes, no crackles;
     * the exam's insights button leads through the consent to those results.
     */
    @Test
    fun aLungsCheckupShowsItsInsights() {
        answers("checkups=TEMPERATURE,LUNGS\nTEMPERATURE.temperature=37.2\nLUNGS.algoResult.WHEEZE=wheezes\nLUNGS.algoResult.CRACKLES=\n")
        logIn(savingCredentials = false)
        pairFromTheDrawer()
        tap("See a clinician")
        tap("Ana Lindqvist")
        tap("Exam and forward")
        tap("Fever")
        tap("Next")
        assertTrue("no insights button", waitUntil(90) { top.findViewById<View>(R.id.fabInsights)?.isShown == true && all(top.window.decorView).any { it is TextView && it.isShown && it.text.contains("detected", true) } })
        tapView(top.findViewById<View>(R.id.fabInsights))
        tap("Continue")
        val shown = { all(top.window.decorView).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString().lowercase() } }
        assertTrue("no insights results", waitUntil { shown().any { "wheezes detected" in it && "no " !in it } && shown().any { "no crackles detected" in it } })
    }

    /**
     * A row of the insights results, bound again as its list scrolls to an attachment whose analysis still runs: its
     * icons overlap by one decoration, not one per bind, and it shows none of the last attachment's results.
     */
    @Test
    fun anInsightRowBoundAgainShowsOnlyItsNewAttachment() {
        val binding = ViewItemInsightBinding.inflate(android.view.LayoutInflater.from(app))
        val row = InsightCell(binding)
        row.item = AttachmentEntry(checkupType = "LUNGS", algoProducts = listOf(AlgoProductResponse(found = true, name = "WHEEZE", status = "COMPLETED")))
        row.bindViewInternal()
        row.item = AttachmentEntry(checkupType = "LUNGS", algoProducts = listOf(AlgoProductResponse(name = "WHEEZE", status = "IN_PROGRESS")))
        row.bindViewInternal()
        assertEquals(1, binding.rvInsightsIcons.itemDecorationCount)
        assertEquals(0, binding.rvInsightsResults.adapter?.itemCount)
    }

    /** The time tags of a recording, set on its seek bar's tag view once that is laid out, show without another layout. */
    @Test
    fun timeTagsSetOnALaidOutViewShow() {
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val tags = TimeTagView(screen).also { screen.setContentView(it) }
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        tags.setData(listOf(TimeTagView.TimeTagModel("algo_noise", 0.5f, 15_000)), 20f, 20f, 60_000L)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        assertEquals(1, all(tags).count { it.tag?.toString()?.startsWith(TimeTagView.TIME_TAG_VIEW_TAG) == true })
    }

    /**
     * D2: the device's own button starts an exam for Leo; the app takes it up (the server exam it creates for the
     * device's exam id) with the device's value, and goes on with it to the forward screen.
     */
    @Test
    fun anExamStartedOnTheDeviceIsTakenUpByTheApp() {
        answers("checkups=TEMPERATURE\nTEMPERATURE.temperature=37.7\nTEMPERATURE.unit=CELSIUS\n")
        logIn(savingCredentials = false)
        pairFromTheDrawer()
        device!!.startExam("Leo")
        // The exam's attachments: Leo's, with the device's value.
        assertTrue("the device's exam was not taken up", waitUntil(60) {
            top is ExamActivity && all(top.window.decorView).filter { it.isShown && it is TextView }.map { (it as TextView).text.toString() }
                .containsAll(listOf("Leo Lindqvist", "37.7 °C"))
        })
        tap("Finish")
        skipTheVideo()
        tap("Fever")
        tap("Next")
        tap("Send to clinician")
    }

    /** F6: during the exam the help offers the assistance request; the patient's contact reaches the backend with it. */
    @Test
    fun theExamsHelpSendsAnAssistanceRequest() {
        answers("checkups=TEMPERATURE,LUNGS\nTEMPERATURE.temperature=37.2\n")
        logIn(savingCredentials = false)
        pairFromTheDrawer()
        tap("See a clinician")
        tap("Ana Lindqvist")
        tap("Exam and forward")
        tap("Fever")
        tap("Next")
        tapId(R.id.helpButton, 60)
        tap(app.getString(R.string.CONTACT_AN_ASSISTANCE))
        assertTrue("no assistance form", waitUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.et_contact)?.isShown == true })
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.et_contact).setText("+1 5550177, the probe does not beep")
        tap(app.getString(R.string.KEY_SEND))
        assertTrue("no request", waitUntil { "support request from ana.patient (+1 5550177, the probe does not beep)" in backendLog.toString() })
    }

    /**
     * D5: after the exam the patient records the general-impression video (the host's camera), reviews it and goes on;
     * the exam sent to the clinician carries the video, uploaded as its GENERAL_IMPRESSION attachment.
     */
    @Test
    fun aGeneralImpressionVideoIsRecordedReviewedAndUploaded() {
        answers("checkups=TEMPERATURE\nTEMPERATURE.temperature=37.4\nTEMPERATURE.unit=CELSIUS\n")
        logIn(savingCredentials = false)
        pairFromTheDrawer()
        tap("See a clinician")
        tap("Ana Lindqvist")
        tap("Exam and forward")
        tap("Fever")
        tap("Next")
        tap("Finish", 60)
        onTheVideoScreen()
        tap("Continue")
        tapId(R.id.btnStart)
        assertTrue("not recording", waitUntil { shown(R.id.btnStop) })
        waitUntil(3) { false }
        tapId(R.id.btnStop)
        assertTrue("no review", waitUntil { shown(R.id.videoPreviewLayout) })
        waitUntil(1) { false }
        tap("Done")
        tap("Send to clinician")
        // The consent opens over the exam.
        assertTrue(waitUntil { top is GeneralConsentActivity })
        tap("Confirm")
        tap("Dr. Erik Bergstrom")
        assertTrue("no share code", waitUntil { top.findViewById<TextView>(R.id.tv_publishCode)?.takeIf { it.isShown }?.text?.isNotBlank() == true })
        val visit = JSONObject(URL(System.getProperty("tyto.backend") + "/tyto/v1/shared/" + top.findViewById<TextView>(R.id.tv_publishCode).text).readText())
        val attachments = visit.getJSONArray("attachments")
        val video = (0 until attachments.length()).map { attachments.getJSONObject(it) }.single { it.getString("checkupType") == "GENERAL_IMPRESSION" }
        assertEquals("video/mp4", video.getString("fileType"))
        assertEquals("ftyp", URL(video.getString("url")).readBytes().copyOfRange(4, 8).decodeToString())
    }

    /**
     * C3: a device locked to another organisation is refused when it reads the QR code, and the QR screen says so;
     * its other button leaves the wizard. A device with firmware older than the academy asks for pairs, and the academy
     * offers it the upgrade, whose button leaves the academy.
     */
    @Test
    fun aLockedDeviceIsRefusedAndAnOldOneIsOfferedItsUpgrade() {
        answers("organization=2\n")
        logIn(savingCredentials = false)
        val picture = qrFromTheDrawer()
        val refused = runCatching { ExamDevice.scan(picture.first, picture.second, picture.third) }
        assertTrue("the locked device paired", refused.isFailure)
        assertTrue("no locked dialog", waitUntil { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { app.getString(R.string.TD_LOCKED_INCOMPATIBLE_TITLE) in texts(it.window!!.decorView) } == true })
        // Its other button leaves the pairing wizard.
        tapView(ShadowDialog.getLatestDialog().findViewById<View>(R.id.negativeButton).findViewById<View>(R.id.btn))
        assertTrue(waitUntil { top is MainActivity })

        answers("firmwareVersion=5.0.0\n")
        pairFromTheDrawer()
        top.findViewById<NavigationView>(R.id.navigationView).menu.performIdentifierAction(R.id.nav_academy, 0)
        val offered = waitUntil { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { "Ac compatibility upgrade title" in texts(it.window!!.decorView) } == true }
        assertTrue("no upgrade offer on ${top.javaClass.simpleName} ${ShadowDialog.getLatestDialog()?.window?.decorView?.let { texts(it) }}", offered)
        tap("Ac key exit academy")
        assertTrue(waitUntil { top is MainActivity && ShadowDialog.getLatestDialog()?.isShowing != true })
    }

    /**
     * C3: a device on firmware older than 5 pairs as a deprecated device, whose alert leads to the main screen. When the
     * app next looks for her devices (she logs in again), its indicator marks the device not compatible; a tap on it
     * offers the incompatible dialog, whose pair button opens the pairing wizard.
     */
    @Test
    fun anIncompatibleDeviceIsMarkedAndOffersPairing() {
        answers("firmwareVersion=4.2.0\n")
        logIn(savingCredentials = false)
        val picture = qrFromTheDrawer()
        device = ExamDevice.scan(picture.first, picture.second, picture.third)
        assertTrue("no deprecated device alert", waitUntil(60) { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { app.getString(R.string.PAIR_WITH_DEPRECATED_DEVICE) in texts(it.window!!.decorView) } == true })
        tap(app.getString(R.string.KEY_OK))
        assertTrue(waitUntil { top is MainActivity })
        top.findViewById<NavigationView>(R.id.navigationView).menu.performIdentifierAction(R.id.nav_logout, 0)
        tap("Yes")
        assertTrue(waitUntil { top is LoginActivity })
        logIn(savingCredentials = false)
        val marked = { top.findViewById<ImageView>(R.id.iv_state)?.drawable?.let { shadowOf(it).createdFromResId } == R.drawable.ic_tyto_device_incompatible }
        assertTrue("the device is not marked incompatible", waitUntil(60) { marked() })
        tapId(R.id.device_state)
        assertTrue("no incompatible dialog", waitUntil { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { app.getString(R.string.TD_INCOMPATIBLE_TITLE) in texts(it.window!!.decorView) } == true })
        tapView(ShadowDialog.getLatestDialog().findViewById<View>(R.id.positiveButton).findViewById<View>(R.id.btn))
        assertTrue("no pairing wizard", waitUntil { top is WizardFlowActivity })
    }

    /**
     * After a log-out and a new log-in in the same app, a second device paired from the drawer connects over its data
     * channel as the first did (the device answers the app's connect).
     */
    @Test
    fun aSecondPairingAfterLoggingOutAndInConnects() {
        logIn(savingCredentials = false)
        pairFromTheDrawer()
        val first = device!!
        top.findViewById<NavigationView>(R.id.navigationView).menu.performIdentifierAction(R.id.nav_logout, 0)
        tap("Yes")
        assertTrue(waitUntil { top is LoginActivity })
        first.powerOff()
        logIn(savingCredentials = false)
        pairFromTheDrawer()
        assertTrue("the second device got no connect", device!!.log().contains("POST connect"))
    }

    /**
     * I1: with a device on current firmware, the academy from the drawer runs its exam on the device; when all its
     * checkups are done the academy's completion shows, and closing it ends the academy (its status on the account)
     * back on the main screen.
     */
    @Test
    fun theAcademyRunsToItsEnd() {
        answers("checkups=TEMPERATURE,HEART\nTEMPERATURE.temperature=36.9\nfirmwareVersion=6.0.0\n")
        logIn(savingCredentials = false)
        pairFromTheDrawer()
        top.findViewById<NavigationView>(R.id.navigationView).menu.performIdentifierAction(R.id.nav_academy, 0)
        tap("Lets get started")
        assertTrue("no completion on ${top.javaClass.simpleName}: ${texts(top.window.decorView)}", waitUntil(90) { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<View>(R.id.cancelIV) != null })
        tapView(ShadowDialog.getLatestDialog().findViewById<View>(R.id.cancelIV))
        assertTrue(waitUntil { top is MainActivity })
        val account = JSONObject(asUser("ana.patient", "Blue-Harbor-58", "GET", "users/current"))
        assertTrue("the academy's status was not kept", account.optString("academyStatusDate").isNotEmpty())
    }

    /** The rhonchi legend's not-detected and not-analyzed rows name rhonchi. */
    @Test
    fun theRhonchiLegendRowsNameRhonchi() {
        val legend = InsightsLegendDataManager()
        val rhonchi = InsightType.RHONCHI
        val single = legend.getLegendItemsForInsightType(rhonchi, isSingleInsight = true)
        val several = legend.getLegendItemsForInsightType(rhonchi, isSingleInsight = false)
        val rows = listOf(single[InsightsStatus.INSIGHTS_NOT_DETECTED]!!, several[InsightsStatus.INSIGHTS_FAILED]!!)
        assertTrue(rows.map { it.description }.toString(), rows.all { "rhonchi" in it.description.lowercase() })
    }

    /** The academy's checkup screen shows the device's algorithm data that comes before any checkup status. */
    @Test
    fun theAcademyCheckupShowsAlgoDataBeforeAnyCheckupStatus() {
        InitHelper.isInitialized = true
        val presenter = AcademySubstepCheckupPresenter().also { TorbeVikApplication.appComponent.plus().extend(app.webRtcModule()).inject(it) }
        val shownData = mutableListOf<AlgoData>()
        presenter.takeView(object : AcademySubstepCheckupPresenter.View {
            override fun onCheckupStatus(viewType: CheckupViewType, deviceExamState: DeviceExamState, data: CheckupData?) {}
            override fun onAlgoData(algoData: AlgoData) { shownData += algoData }
            override fun showTdBadNetworkMessage() {}
            override fun hideTdBadNetworkMessage() {}
            override fun args() = Bundle()
        })
        val algo = AlgoData("LUNGS", false, 0.8, GuiAudioIndicator.NONE, 0.8, false, false, "RECORD", false, false, false, false, false)
        // The device's ALGO_DATA, as the device manager hands it to the checkup manager that the academy listens to.
        ReflectionHelpers.getField<CheckupManager>((presenter.controller as AcademyStepControllerImpl).academyManager, "checkupManager").onAlgoData(algo)
        assertEquals(listOf(algo), shownData)
    }

    private fun shown(id: Int) = top.findViewById<View>(id)?.isShown == true
}
