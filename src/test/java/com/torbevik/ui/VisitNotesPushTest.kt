package com.torbevik.ui

import android.app.Activity
import android.app.Dialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.torbevik.LoopbackBackend
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.clinician
import com.torbevik.resetProcessWideState
import com.torbevik.ui.login.LoginActivity
import com.torbevik.ui.main.MainActivity
import com.torbevik.ui.splash.LaunchActivity
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.host.ShadowDeviceSecureSettings
import stubs.host.ShadowFirebaseApp
import stubs.host.ShadowTytoNativeLibBridge
import java.time.Duration

/**
 * A visit completed while the patient is in the app, as she meets it on the screens: the backend's push tells the app,
 * which offers the clinician's reply. In a class of its own: the apps of earlier tests in a process still hear the
 * process-wide events that the push raises.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowTytoNativeLibBridge::class, ShadowDeviceSecureSettings::class, ShadowFirebaseApp::class])
class VisitNotesPushTest {

    private val app get() = RuntimeEnvironment.getApplication() as TorbeVikApplication
    private lateinit var top: Activity

    /** The clinician completes an offline visit with notes while the patient is on the main screen; she opens its summary. */
    @Test
    fun aVisitCompletedWithNotesOffersItsSummary() {
        logIn()
        // The main screen's first-time flow runs out, as it does while the user looks at the home feed.
        waitUntil(5) { false }
        val visitId = JSONObject(clinician("POST", "visits", """{"patientId":1,"clinicianId":2,"isOnline":false}""")).getInt("visitId")
        clinician("PUT", "visits/$visitId/status", """{"status":"ACTIVE"}""")
        val notes = JSONObject().put("discussion", "A viral cold.").put("recommendation", "Rest, fluids and paracetamol for three days.")
        clinician("PUT", "visits/$visitId", JSONObject().put("notes", notes.toString()).toString())
        clinician("PUT", "visits/$visitId/status", """{"status":"COMPLETED"}""")
        val replied = top.getString(R.string.VISIT_NOTIFICATION_LISTENER_CLINICIAN_REPLIED_MESSAGE)
        var offer: Dialog? = null
        assertTrue("no reply offered", waitUntil { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && replied in texts(it.window!!.decorView) }?.also { offer = it } != null })
        offer!!.findViewById<View>(R.id.positiveButton).findViewById<View>(R.id.btn).performClick()
        assertTrue("no summary", waitUntil {
            val screen = (top as? androidx.fragment.app.FragmentActivity)?.supportFragmentManager?.fragments?.lastOrNull()?.javaClass?.simpleName
            screen == "VisitSummaryFragment" && texts(top.window.decorView).any { "Rest, fluids and paracetamol" in it }
        })
    }

    /** The launcher, the splash and the login screen (its alerts acknowledged); the seed patient logs in and declines the biometric offer. */
    private fun logIn() {
        top = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        assertTrue(waitUntil { top is LoginActivity })
        while (ShadowDialog.getLatestDialog()?.isShowing == true) {
            all(ShadowDialog.getLatestDialog().window!!.decorView).first { it is android.widget.Button && it.isShown }.performClick()
            waitUntil(2) { false }
        }
        top.findViewById<EditText>(R.id.edtUserName).setText("ana.patient")
        top.findViewById<EditText>(R.id.edtPassword).setText("Blue-Harbor-58")
        shadowOf(Looper.getMainLooper()).idle()
        top.findViewById<View>(R.id.btnLogin).performClick()
        assertTrue("no dialog", waitUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.negativeButton)?.isShown == true })
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.negativeButton).findViewById<View>(R.id.btn).performClick()
        assertTrue(waitUntil { top is MainActivity })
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
                val name = next.component?.className ?: continue
                @Suppress("UNCHECKED_CAST")
                top = Robolectric.buildActivity(Class.forName(name) as Class<Activity>, next).setup().get()
            }
            if (condition()) return true
            Thread.sleep(20)
        }
        return false
    }

    @After
    fun restore() = resetProcessWideState()

    companion object {
        @ClassRule
        @JvmField
        val backend = LoopbackBackend()
    }
}
