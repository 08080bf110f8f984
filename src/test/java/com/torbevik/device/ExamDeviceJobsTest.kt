package com.torbevik.device

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.navigation.NavigationView
import com.torbevik.R
import com.torbevik.ui.login.LoginActivity
import com.torbevik.ui.main.GeneralConsentActivity
import com.torbevik.ui.main.MainActivity
import com.torbevik.ui.exam.ExamActivity
import com.torbevik.ui.player.PlayerActivity
import com.torbevik.ui.wizard.WizardFlowActivity
import com.torbevik.ui.splash.LaunchActivity
import org.json.JSONObject
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.net.URL
import java.time.Duration
import com.torbevik.BackendLog
import com.torbevik.LoopbackBackend
import com.torbevik.allow
import com.torbevik.TorbeVikApplication
import com.torbevik.asUser
import com.torbevik.await
import com.torbevik.di.module.WebRtcModule
import com.torbevik.domain.device.DeviceManagerImpl
import com.torbevik.logIn
import com.torbevik.texts
import com.torbevik.resetProcessWideState
import com.torbevik.ui.wizard.pairing.screen.qr.PairingWizardQRScreenPresenter
import com.torbevik.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.util.ReflectionHelpers
import androidx.fragment.app.FragmentActivity
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.device.ExamDevice
import stubs.host.ShadowDeviceSecureSettings
import stubs.host.ShadowFirebaseApp
import stubs.host.ShadowTytoNativeLibBridge
import java.io.File

/**
 * The examination device's jobs in the real app against the backend replacement, its messaging socket and the device
 * stand-in, which answers from the file named by -Dexamdevice.answers.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowTytoNativeLibBridge::class, ShadowDeviceSecureSettings::class, ShadowFirebaseApp::class])
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the QR screen's code is drawn, for the device's camera to read
class ExamDeviceJobsTest {

    @get:Rule
    val backend = LoopbackBackend()

    @get:Rule
    val backendLog = BackendLog()

    private val app get() = TorbeVikApplication.instance
    private var device: ExamDevice? = null

    @After
    fun tearDown() {
        device?.powerOff()
        System.clearProperty(ExamDevice.ANSWERS_PROPERTY)
        resetProcessWideState()
        // The service and the device conference are process-wide; the next test's new application builds its own.
        ReflectionHelpers.setField(TytoDeviceConferenceControlService.instance, "conferenceClient", null)
        WebRtcModule.deviceTytoNativeConference = null
        WebRtcModule.deviceTytoConference = null
    }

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
    }

    /**
     * D1 through the screens: from the login screen the patient pairs the device from the drawer (the QR screen, then
     * "pairing complete"), runs an exam and forward in which the device takes her temperature, and sends it to a
     * clinician; the confirmation's share code opens the visit, with the exam and its attachment holding the device's value.
     */
    @Test
    fun aStoreAndForwardExamFromTheLoginScreenIsSentToTheClinician() {
        answers("checkups=TEMPERATURE\nTEMPERATURE.temperature=38.1\nTEMPERATURE.unit=CELSIUS\n")
        val user = Screens()
        user.logIn()
        user.pairFromTheDrawer()
        user.tap("See a clinician")
        user.tap("Ana Lindqvist")
        user.tap("Exam and forward")
        user.tap("Fever")
        user.tap("Next")
        user.tap("Finish", 60)
        user.skipTheVideo()
        user.tap("Send to clinician")
        // The consent opens over the exam (whose screens may show a Continue too).
        assertTrue(user.waitUntil { top() is GeneralConsentActivity })
        user.tap("Continue")
        user.tap("Dr. Erik Bergstrom")
        assertTrue("no share code", user.waitUntil { top().findViewById<TextView>(R.id.tv_publishCode)?.takeIf { it.isShown }?.text?.isNotBlank() == true })
        val code = top().findViewById<TextView>(R.id.tv_publishCode).text.toString()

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
        val user = Screens()
        user.logIn()
        user.pairFromTheDrawer()
        user.tap("Practice mode")
        assertTrue("no practice exam result", user.waitUntil(60) { top() is ExamActivity && user.all(top().window.decorView).any { it.isShown && it is TextView && it.text.toString() == "37.9 °C" } })
    }

    /**
     * D7: in an exam from the login screen the device records the lungs and its algorithms find wheezes, no crackles;
     * the exam's insights button leads through the consent to those results.
     */
    @Test
    fun aLungsCheckupShowsItsInsights() {
        answers("checkups=TEMPERATURE,LUNGS\nTEMPERATURE.temperature=37.2\nLUNGS.algoResult.WHEEZE=wheezes\nLUNGS.algoResult.CRACKLES=\n")
        val user = Screens()
        user.logIn()
        user.pairFromTheDrawer()
        user.tap("See a clinician")
        user.tap("Ana Lindqvist")
        user.tap("Exam and forward")
        user.tap("Fever")
        user.tap("Next")
        assertTrue("no insights button", user.waitUntil(90) { top().findViewById<View>(R.id.fabInsights)?.isShown == true && user.all(top().window.decorView).any { it is TextView && it.isShown && it.text.contains("detected", true) } })
        top().findViewById<View>(R.id.fabInsights).performClick()
        user.tap("Continue")
        val shown = { user.all(top().window.decorView).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString().lowercase() } }
        assertTrue("no insights results", user.waitUntil { shown().any { "wheezes detected" in it && "no " !in it } && shown().any { "no crackles detected" in it } })
    }

    /**
     * D2: the device's own button starts an exam for Leo; the app takes it up (the server exam it creates for the
     * device's exam id) with the device's value, and goes on with it to the forward screen.
     */
    @Test
    fun anExamStartedOnTheDeviceIsTakenUpByTheApp() {
        answers("checkups=TEMPERATURE\nTEMPERATURE.temperature=37.7\nTEMPERATURE.unit=CELSIUS\n")
        val user = Screens()
        user.logIn()
        user.pairFromTheDrawer()
        device!!.startExam("Leo")
        // The exam's attachments: Leo's, with the device's value.
        assertTrue("the device's exam was not taken up", user.waitUntil(60) {
            top() is ExamActivity && user.all(top().window.decorView).filter { it.isShown && it is TextView }.map { (it as TextView).text.toString() }
                .containsAll(listOf("Leo Lindqvist", "37.7 °C"))
        })
        user.tap("Finish")
        user.skipTheVideo()
        user.tap("Fever")
        user.tap("Next")
        user.tap("Send to clinician")
    }

    /** F6: during the exam the help offers the assistance request; the patient's contact reaches the backend with it. */
    @Test
    fun theExamsHelpSendsAnAssistanceRequest() {
        answers("checkups=TEMPERATURE,LUNGS\nTEMPERATURE.temperature=37.2\n")
        val user = Screens()
        user.logIn()
        user.pairFromTheDrawer()
        user.tap("See a clinician")
        user.tap("Ana Lindqvist")
        user.tap("Exam and forward")
        user.tap("Fever")
        user.tap("Next")
        user.tapId(R.id.helpButton, 60)
        user.tap(app.getString(R.string.CONTACT_AN_ASSISTANCE))
        assertTrue("no assistance form", user.waitUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.et_contact)?.isShown == true })
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.et_contact).setText("+1 5550177, the probe does not beep")
        user.tap(app.getString(R.string.KEY_SEND))
        assertTrue("no request", user.waitUntil { "support request from ana.patient (+1 5550177, the probe does not beep)" in backendLog.toString() })
    }

    /**
     * D5: after the exam the patient records the general-impression video (the host's camera), reviews it and goes on;
     * the exam sent to the clinician carries the video, uploaded as its GENERAL_IMPRESSION attachment.
     */
    @Test
    fun aGeneralImpressionVideoIsRecordedReviewedAndUploaded() {
        answers("checkups=TEMPERATURE\nTEMPERATURE.temperature=37.4\nTEMPERATURE.unit=CELSIUS\n")
        val user = Screens()
        user.logIn()
        user.pairFromTheDrawer()
        user.tap("See a clinician")
        user.tap("Ana Lindqvist")
        user.tap("Exam and forward")
        user.tap("Fever")
        user.tap("Next")
        user.tap("Finish", 60)
        user.onTheVideoScreen()
        user.tap("Continue")
        user.tapId(R.id.btnStart)
        assertTrue("not recording", user.waitUntil { user.shown(R.id.btnStop) })
        user.waitUntil(3) { false }
        user.tapId(R.id.btnStop)
        assertTrue("no review", user.waitUntil { user.shown(R.id.videoPreviewLayout) })
        user.waitUntil(1) { false }
        user.tap("Continue")
        user.tap("Send to clinician")
        // The consent opens over the exam (whose screens may show a Continue too).
        assertTrue(user.waitUntil { top() is GeneralConsentActivity })
        user.tap("Continue")
        user.tap("Dr. Erik Bergstrom")
        assertTrue("no share code", user.waitUntil { top().findViewById<TextView>(R.id.tv_publishCode)?.takeIf { it.isShown }?.text?.isNotBlank() == true })
        val visit = JSONObject(URL(System.getProperty("tyto.backend") + "/tyto/v1/shared/" + top().findViewById<TextView>(R.id.tv_publishCode).text).readText())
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
        val user = Screens()
        user.logIn()
        val picture = user.qrFromTheDrawer()
        val refused = runCatching { ExamDevice.scan(picture.first, picture.second, picture.third) }
        assertTrue("the locked device paired", refused.isFailure)
        assertTrue("no locked dialog", user.waitUntil { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { app.getString(R.string.TD_LOCKED_INCOMPATIBLE_TITLE) in texts(it.window!!.decorView) } == true })
        // Its other button leaves the pairing wizard.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.negativeButton).findViewById<View>(R.id.btn).performClick()
        assertTrue(user.waitUntil { top() is MainActivity })

        answers("firmwareVersion=5.0.0\n")
        user.pairFromTheDrawer()
        top().findViewById<NavigationView>(R.id.navigationView).menu.performIdentifierAction(R.id.nav_academy, 0)
        val offered = user.waitUntil { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { "Ac compatibility upgrade title" in texts(it.window!!.decorView) } == true }
        assertTrue("no upgrade offer on ${top().javaClass.simpleName} ${ShadowDialog.getLatestDialog()?.window?.decorView?.let { texts(it) }}", offered)
        user.tap("Ac key exit academy")
        assertTrue(user.waitUntil { top() is MainActivity && ShadowDialog.getLatestDialog()?.isShowing != true })
    }

    /**
     * C3: a device on firmware older than 5 pairs as a deprecated device, whose alert leads to the main screen. When the
     * app next looks for her devices (she logs in again), its indicator marks the device not compatible; a tap on it
     * offers the incompatible dialog, whose pair button opens the pairing wizard.
     */
    @Test
    fun anIncompatibleDeviceIsMarkedAndOffersPairing() {
        answers("firmwareVersion=4.2.0\n")
        val user = Screens()
        user.logIn()
        val picture = user.qrFromTheDrawer()
        device = ExamDevice.scan(picture.first, picture.second, picture.third)
        assertTrue("no deprecated device alert", user.waitUntil(60) { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { app.getString(R.string.PAIR_WITH_DEPRECATED_DEVICE) in texts(it.window!!.decorView) } == true })
        user.tap(app.getString(R.string.KEY_OK))
        assertTrue(user.waitUntil { top() is MainActivity })
        top().findViewById<NavigationView>(R.id.navigationView).menu.performIdentifierAction(R.id.nav_logout, 0)
        user.tap("Yes")
        assertTrue(user.waitUntil { top() is LoginActivity })
        user.logIn()
        val marked = { top().findViewById<ImageView>(R.id.iv_state)?.drawable?.let { shadowOf(it).createdFromResId } == R.drawable.ic_tyto_device_incompatible }
        assertTrue("the device is not marked incompatible", user.waitUntil(60) { marked() })
        user.tapId(R.id.device_state)
        assertTrue("no incompatible dialog", user.waitUntil { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { app.getString(R.string.TD_INCOMPATIBLE_TITLE) in texts(it.window!!.decorView) } == true })
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.positiveButton).findViewById<View>(R.id.btn).performClick()
        assertTrue("no pairing wizard", user.waitUntil { top() is WizardFlowActivity })
    }

    /**
     * After a log-out and a new log-in in the same app, a second device paired from the drawer connects over its data
     * channel as the first did (the device answers the app's connect).
     */
    @Test
    fun aSecondPairingAfterLoggingOutAndInConnects() {
        val user = Screens()
        user.logIn()
        user.pairFromTheDrawer()
        val first = device!!
        top().findViewById<NavigationView>(R.id.navigationView).menu.performIdentifierAction(R.id.nav_logout, 0)
        user.tap("Yes")
        assertTrue(user.waitUntil { top() is LoginActivity })
        first.powerOff()
        user.logIn()
        user.pairFromTheDrawer()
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
        val user = Screens()
        user.logIn()
        user.pairFromTheDrawer()
        top().findViewById<NavigationView>(R.id.navigationView).menu.performIdentifierAction(R.id.nav_academy, 0)
        user.tap("Lets get started")
        assertTrue("no completion on ${top().javaClass.simpleName}: ${texts(top().window.decorView)}", user.waitUntil(90) { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<View>(R.id.cancelIV) != null })
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.cancelIV).performClick()
        assertTrue(user.waitUntil { top() is MainActivity })
        val account = JSONObject(asUser("ana.patient", "Blue-Harbor-58", "GET", "users/current"))
        assertTrue("the academy's status was not kept", account.optString("academyStatusDate").isNotEmpty())
    }

    private fun answers(text: String) {
        val file = File.createTempFile("answers", ".properties").apply { writeText(text); deleteOnExit() }
        System.setProperty(ExamDevice.ANSWERS_PROPERTY, file.path)
    }

    private fun top(): Activity = screens.last()

    /** The Activities that the app started, in order; a finished one (a video the user closed) leaves the top to the one below. */
    private val screens = mutableListOf<Activity>()

    /** A user's hands: the login screen, then taps on what shows. */
    private inner class Screens {
        fun logIn() {
            if (screens.lastOrNull() !is LoginActivity) screens += Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
            assertTrue(waitUntil { top() is LoginActivity })
            while (ShadowDialog.getLatestDialog()?.isShowing == true) {
                all(ShadowDialog.getLatestDialog().window!!.decorView).first { it is Button && it.isShown }.performClick()
                waitUntil(2) { false }
            }
            // A returning user may find the SMS log-in on; she switches to her password.
            if (top().findViewById<View>(R.id.tilPhoneNumber).isShown) {
                top().findViewById<View>(R.id.tv_loginViaSwitch).performClick()
                assertTrue(waitUntil { top().findViewById<View>(R.id.tilPassword).isShown })
            }
            top().findViewById<EditText>(R.id.edtUserName).setText("ana.patient")
            top().findViewById<EditText>(R.id.edtPassword).setText("Blue-Harbor-58")
            top().findViewById<View>(R.id.btnLogin).performClick()
            assertTrue(waitUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.negativeButton)?.isShown == true })
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.negativeButton).findViewById<View>(R.id.btn).performClick()
            assertTrue(waitUntil { top() is MainActivity })
        }

        /** The drawer's pair-device item, the wizard to its QR code, which the device's camera reads; "pairing complete". */
        fun pairFromTheDrawer() {
            val (pixels, width, height) = qrFromTheDrawer()
            device = ExamDevice.scan(pixels, width, height)
            tap("Continue", 60)
            tap("Done")
            assertTrue(waitUntil { top() is MainActivity })
        }

        /** The drawer's pair-device item, the wizard to its QR code: the picture (pixels, width, height) that the device's camera sees. */
        fun qrFromTheDrawer(): Triple<IntArray, Int, Int> {
            top().findViewById<NavigationView>(R.id.navigationView).menu.performIdentifierAction(R.id.nav_device_pairing, 0)
            tap("Start pairing")
            tap("Next")
            tap("Next")
            // The device's camera looks until it reads a code: the picture can show before its code does.
            var seen: Triple<IntArray, Int, Int>? = null
            assertTrue("no QR code", waitUntil {
                val picture = qr() ?: return@waitUntil false
                val pixels = IntArray(picture.width * picture.height).also { picture.getPixels(it, 0, picture.width, 0, 0, picture.width, picture.height) }
                seen = Triple(pixels, picture.width, picture.height)
                runCatching { ExamDevice.readQr(pixels, picture.width, picture.height) }.isSuccess
            })
            return seen!!
        }

        /** The general-impression video that shows after the exam: the user skips it. */
        fun skipTheVideo() {
            onTheVideoScreen()
            tap(app.getString(R.string.KEY_SKIP))
        }

        /** The general-impression video's first screen, read (its buttons take no tap within 300 ms of showing). */
        fun onTheVideoScreen() {
            assertTrue("no video screen", waitUntil(60) { shown(R.id.tv_general_impression_description) })
            waitUntil(1) { false }
        }

        fun shown(id: Int) = top().findViewById<View>(id)?.isShown == true

        /** Waits for the view [id] to show and taps it. */
        fun tapId(id: Int, seconds: Int = 30) {
            waitUntil { System.currentTimeMillis() - lastTap > 600 }
            assertTrue("no view ${app.resources.getResourceEntryName(id)} on ${top().javaClass.simpleName}: ${texts(top().window.decorView)}", waitUntil(seconds) { shown(id) })
            top().findViewById<View>(id).performClick()
            lastTap = System.currentTimeMillis()
        }

        /** Waits for a shown text that contains [text] (on the dialog on top, else the screen) and taps it. */
        fun tap(text: String, seconds: Int = 30) {
            // The screens take no navigation tap within half a second of the last one (NavigationStepPresenter's guard
            // against double taps, on the wall clock, which runs slower than the looper's here); a user is no quicker.
            waitUntil { System.currentTimeMillis() - lastTap > 600 }
            var view: View? = null
            var roots = emptyList<View>()
            val found = waitUntil(seconds) {
                roots = listOfNotNull(ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView, top().window.decorView)
                view = roots.firstNotNullOfOrNull { root -> all(root).firstOrNull { it.isShown && it is TextView && it.text.contains(text, ignoreCase = true) } }
                view != null
            }
            assertTrue("no '$text' on ${top().javaClass.simpleName}: ${roots.map { texts(it) }}", found)
            generateSequence(view) { it.parent as? View }.first { it.isClickable }.performClick()
            lastTap = System.currentTimeMillis()
        }

        private var lastTap = 0L

        /** What the device's camera sees: the QR screen's code on white. */
        fun qr(): Bitmap? {
            val code = ((all(top().window.decorView).firstOrNull { it.id == R.id.iv_qr && it.isShown } as? ImageView)?.drawable as? BitmapDrawable)?.bitmap ?: return null
            return Bitmap.createBitmap(code.width + 80, code.height + 80, Bitmap.Config.ARGB_8888).also {
                Canvas(it).apply { drawColor(Color.WHITE); drawBitmap(code, 40f, 40f, null) }
            }
        }

        /** Runs the looper as time passes, creating the Activities that the app starts, until [condition] holds. */
        fun waitUntil(seconds: Int = 30, condition: () -> Boolean): Boolean {
            val deadline = System.currentTimeMillis() + seconds * 1000L
            while (System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                while (true) {
                    val next = shadowOf(top()).nextStartedActivity ?: shadowOf(app).nextStartedActivity ?: break
                    if (next.action == "android.content.pm.action.REQUEST_PERMISSIONS") { allow(top(), next); continue }
                    val name = next.component?.className ?: continue
                    if (name == top().javaClass.name && next.flags and Intent.FLAG_ACTIVITY_SINGLE_TOP != 0) {
                        // A single-top start of the Activity on top reaches it, as on a device.
                        ReflectionHelpers.callInstanceMethod<Any>(top(), "onNewIntent", ReflectionHelpers.ClassParameter.from(Intent::class.java, next))
                        continue
                    }
                    @Suppress("UNCHECKED_CAST")
                    screens += Robolectric.buildActivity(Class.forName(name) as Class<Activity>, next).setup().get()
                }
                // The tutorial video that plays over the exam: the user closes it.
                if (top() is PlayerActivity) top().finish()
                while (screens.size > 1 && (top().isFinishing || top().isDestroyed)) screens.removeAt(screens.size - 1)
                if (condition()) return true
                Thread.sleep(20)
            }
            return false
        }

        fun all(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { all(v.getChildAt(it)) } else emptyList()
    }
}
