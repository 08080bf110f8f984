package com.torbevik.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.navigation.NavigationView
import com.torbevik.LoopbackBackend
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.resetProcessWideState
import com.torbevik.ui.change_password.ChangePasswordActivity
import com.torbevik.ui.login.LoginActivity
import com.torbevik.ui.main.MainActivity
import com.torbevik.ui.splash.DeepLinkActivity
import com.torbevik.ui.splash.LaunchActivity
import com.torbevik.ui.widget.ButtonHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Rule
import org.junit.rules.ExternalResource
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.backend.BackendServer
import stubs.host.ShadowDeviceSecureSettings
import stubs.host.ShadowFirebaseApp
import stubs.host.ShadowTytoNativeLibBridge
import java.io.PrintStream
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/**
 * An incoming visit as the logged-in patient meets it on the screens: the clinician's station opens the visit and
 * asks her to join; the app's Activities as it starts them, against the backend replacement.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowTytoNativeLibBridge::class, ShadowDeviceSecureSettings::class, ShadowFirebaseApp::class])
class VisitJoinScreenTest {

    private val app get() = RuntimeEnvironment.getApplication() as TorbeVikApplication
    private lateinit var top: Activity
    private val out = System.out
    private val backendLog = StringBuffer()
    /** Addresses that the app opened outside itself (the browser). */
    private val outside = mutableListOf<Uri>()

    /** A fresh backend replacement for each test, as the tests change passwords and sessions. */
    @get:Rule
    val fresh = object : ExternalResource() {
        private lateinit var server: BackendServer
        private val started = System.getProperty("tyto.backend")

        override fun before() {
            server = BackendServer.start(0)
            System.setProperty("tyto.backend", "http://127.0.0.1:${server.port()}")
        }

        override fun after() {
            System.setProperty("tyto.backend", started)
            server.stop()
        }
    }

    /**
     * A join request with the app in front starts the visit's meeting, where the patient invites a guest; once the
     * clinician completes it with notes, she acknowledges its end, sends the post-visit survey and the summary shows the
     * clinician's notes.
     */
    @Test
    fun aJoinRequestInTheForegroundStartsTheMeetingAndItsSummaryFollowsItsEnd() {
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO,
            android.Manifest.permission.POST_NOTIFICATIONS, android.Manifest.permission.READ_PHONE_STATE)
        val network = shadowOf(app.getSystemService(android.net.ConnectivityManager::class.java))
        network.clearAllNetworks()
        network.addNetwork(org.robolectric.shadows.ShadowNetwork.newInstance(1), org.robolectric.shadows.ShadowNetworkInfo.newInstance(
            android.net.NetworkInfo.DetailedState.CONNECTED, android.net.ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED))
        logIn(savingCredentials = false)
        val visitId = org.json.JSONObject(com.torbevik.clinician("POST", "visits", """{"patientId":1,"clinicianId":2,"isOnline":true}""")).getInt("visitId")
        com.torbevik.clinician("PUT", "visits/$visitId/status", """{"status":"ACTIVE"}""")
        Robolectric.setupService(com.torbevik.firebase.MessagingService::class.java).onMessageReceived(com.google.firebase.messaging.RemoteMessage(android.os.Bundle().apply {
            putString("EVENT_CODE", "VISIT_JOIN_REQUEST"); putString("patientId", "1"); putString("visitId", "$visitId")
            putString("createdByRole", "CLINICIAN"); putString("clinicianName", "Dr. Erik Bergstrom"); putString("status", "ACTIVE")
        }))
        assertTrue(waitUntil { step() == "MeetingFragment" && backendLog.contains("POST /visits/$visitId/videoConferences -> 200") })

        // She invites a guest to the call: the guest role (its one contact method, the video call, follows), the guest's
        // name and e-mail, then confirms.
        top.findViewById<View>(R.id.conferenceInviteParticipantBtn).performClick()
        assertTrue("no guest form", waitUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.edt_email) != null })
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        all(sheet).filterIsInstance<com.torbevik.ui.widget.tyto_chips.TytoChipView>().first { it.isShown }
            .let { chip -> all(chip).first { it.hasOnClickListeners() }.performClick() }
        waitUntil(1) { false }
        for ((id, text) in listOf(R.id.edt_first_name to "Eva", R.id.edt_last_name to "Guest", R.id.edt_email to "eva.guest@loopback.test", R.id.edt_phone to "5550199")) {
            sheet.findViewById<EditText>(id).setText(text)
        }
        repeat(2) {
            waitUntil(1) { false }
            all(sheet).filterIsInstance<ButtonHolder>().first { it.isShown }.primaryButton().performClick()
        }
        assertTrue("guest not invited", waitUntil { backendLog.contains("POST /visits/$visitId/invitations -> 200") })

        val notes = org.json.JSONObject().put("discussion", "A viral cold.").put("recommendation", "Rest, fluids and paracetamol for three days.")
        com.torbevik.clinician("PUT", "visits/$visitId", org.json.JSONObject().put("notes", notes.toString()).toString())
        com.torbevik.clinician("PUT", "visits/$visitId/status", """{"status":"COMPLETED"}""")
        assertTrue("no end of visit", waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        all(ShadowDialog.getLatestDialog().window!!.decorView).first { it is android.widget.Button && it.isShown }.performClick()
        assertTrue("no survey", waitUntil { step() == "PostVisitSurveyFragment" })
        all(top.window.decorView).first { it is android.widget.Button && it.isShown && it.isEnabled }.performClick()
        assertTrue("no summary", waitUntil { step() == "VisitSummaryFragment" && texts(top.window.decorView).any { "Rest, fluids and paracetamol" in it } })
    }

    /** The registration screen on top. */
    private fun step() = (top as? androidx.fragment.app.FragmentActivity)?.supportFragmentManager?.fragments?.lastOrNull()?.javaClass?.simpleName

    /** The launcher, the splash and the login screen, its alerts acknowledged. */
    private fun start() {
        top = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        assertTrue(waitUntil { top is LoginActivity })
        while (ShadowDialog.getLatestDialog()?.isShowing == true) {
            all(ShadowDialog.getLatestDialog().window!!.decorView).first { it is android.widget.Button && it.isShown }.performClick()
            waitUntil(2) { false }
        }
    }

    /** Types the seed patient's user name and password on the login screen; answers the biometric offer; ends on the main screen. */
    private fun logIn(savingCredentials: Boolean) {
        start()
        type(R.id.edtUserName, "ana.patient")
        type(R.id.edtPassword, "Blue-Harbor-58")
        top.findViewById<View>(R.id.btnLogin).performClick()
        press(if (savingCredentials) R.id.positiveButton else R.id.negativeButton)
        assertTrue(waitUntil { top is MainActivity })
    }

    private fun type(id: Int, text: String) {
        top.findViewById<EditText>(id).setText(text)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Presses a button of the next dialog that shows. */
    private fun press(buttonId: Int) {
        assertTrue("no dialog", waitUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(buttonId)?.isShown == true })
        ShadowDialog.getLatestDialog().findViewById<View>(buttonId).findViewById<View>(R.id.btn).performClick()
    }

    private fun all(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { all(v.getChildAt(it)) } else emptyList()

    private fun texts(v: View) = all(v).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }

    /** Runs the looper as time passes, creating the Activities that the app starts, until [condition] holds. */
    private fun waitUntil(seconds: Int = 30, condition: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + seconds * 1000L
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            while (true) {
                val next = shadowOf(top).nextStartedActivity ?: shadowOf(app).nextStartedActivity ?: break
                val name = next.component?.className
                if (next.action == "android.content.pm.action.REQUEST_PERMISSIONS") { allow(next); continue }
                if (name == null) { next.data?.let { outside += it }; continue }
                @Suppress("UNCHECKED_CAST")
                top = Robolectric.buildActivity(Class.forName(name) as Class<Activity>, next).setup().get()
            }
            if (condition()) return true
            Thread.sleep(20)
        }
        return false
    }

    /** The system's permission dialog, answered by a user who allows. */
    private fun allow(request: Intent) {
        val names = request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")!!
        shadowOf(app).grantPermissions(*names)
        shadowOf(top).receiveResult(request, Activity.RESULT_OK, Intent()
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", IntArray(names.size)))
    }

    @Before
    fun readTheBackendLog() {
        System.setOut(object : PrintStream(out, true) {
            override fun println(line: String?) {
                backendLog.append(line).append('\n')
                super.println(line)
            }
        })
    }

    @After
    fun restore() {
        System.setOut(out)
        resetProcessWideState()
    }

    companion object {
        /** Serves the app from its start, before each test's own backend takes over. */
        @ClassRule
        @JvmField
        val backend = LoopbackBackend()
    }
}
