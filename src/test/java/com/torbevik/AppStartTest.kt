package com.torbevik

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import com.torbevik.ui.login.LoginActivity
import com.torbevik.ui.main.MainActivity
import com.torbevik.ui.splash.LaunchActivity
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TestName
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import stubs.host.ShadowDeviceSecureSettings
import stubs.host.ShadowFirebaseApp
import stubs.host.ShadowTytoNativeLibBridge
import java.io.File
import java.io.FileOutputStream

/**
 * The start, as a user makes it: the launcher, the splash, the login screen, typed into, and the main screen. It runs
 * the real TorbeVikApplication (its Dagger graph and initializers) against the backend replacement on loopback, saves a
 * screenshot of each screen reached to target/screenshots/<test> and prints each screen's Activity and fragments.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowTytoNativeLibBridge::class, ShadowDeviceSecureSettings::class, ShadowFirebaseApp::class])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {

    @get:Rule
    val test = TestName()
    private val shots by lazy { File("target/screenshots/${test.methodName}").apply { mkdirs() } }
    private var count = 0

    @Test
    fun aWrongPasswordShowsTheLoginError() {
        val login = follow(launch(), LoginActivity::class.java)
        type(login, "ana.patient", "wrong-password")
        assertTrue(waitFor { dialogShown() })
        show(login)
        val next = shadowOf(login).nextStartedActivity ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertTrue(next?.component?.className != MainActivity::class.java.name)
    }

    @Test
    fun theSeedPatientReachesTheMainScreenAndItsPatientList() {
        val login = follow(launch(), LoginActivity::class.java)
        type(login, "ana.patient", "Blue-Harbor-58")
        // Once logged in, the app offers to save the credentials for a biometric log-in (the log-in's progress dialog comes
        // first); the user declines.
        assertTrue(waitFor { dialogShown() && ShadowDialog.getLatestDialog().findViewById<View>(R.id.negativeButton) != null })
        show(login)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.negativeButton).findViewById<View>(R.id.btn).performClick()
        // The main screen opens on the home feed; its "See a clinician" button opens the patient list.
        val home = follow(login, MainActivity::class.java)
        var button: View? = null
        assertTrue(waitFor { button = clickable(home.window.decorView, "See a clinician"); button != null })
        show(home)
        button!!.performClick()
        assertTrue(waitFor { nextStartedPeek(home) || texts(home.window.decorView).any { it.startsWith("Leo ") } })
        val main = follow(home, MainActivity::class.java)
        assertTrue(waitFor { texts(main.window.decorView).any { it.startsWith("Leo ") } })
        show(main)
    }

    /** The shown view that takes the tap for the text [text]: the view showing it or the nearest clickable parent. */
    private fun clickable(view: View, text: String): View? {
        if (view is android.widget.TextView && view.text.toString() == text && view.isShown) {
            return generateSequence(view as View) { it.parent as? View }.firstOrNull { it.isClickable } ?: view
        }
        return (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { clickable(group.getChildAt(it), text) } }
    }

    private fun nextStartedPeek(current: Activity) =
        shadowOf(current).peekNextStartedActivity() != null || shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null

    private fun launch(): Activity = show(Robolectric.buildActivity(LaunchActivity::class.java).setup().get())

    private fun type(login: Activity, user: String, password: String) {
        acknowledgeAlerts(login)
        login.findViewById<EditText>(R.id.edtUserName).setText(user)
        login.findViewById<EditText>(R.id.edtPassword).setText(password)
        show(login)
        login.findViewById<View>(R.id.btnLogin).performClick()
    }

    /** Follows the Activities that the app starts until one of [target] is on screen. */
    private fun <T : Activity> follow(from: Activity, target: Class<T>): T {
        var current = from
        val deadline = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < deadline) {
            idle()
            var next: Intent? = nextStarted(current)
            if (next == null) {
                if (target.isInstance(current)) break
                Thread.sleep(50)
                continue
            }
            // The Activities started meanwhile are created in order, as Android stacks them; the last is on top.
            while (next != null) {
                @Suppress("UNCHECKED_CAST")
                val type = Class.forName(next.component!!.className) as Class<Activity>
                current = show(Robolectric.buildActivity(type, next).setup().get())
                next = nextStarted(current)
            }
        }
        assertTrue("reached ${current.javaClass.simpleName}, not ${target.simpleName}", target.isInstance(current))
        @Suppress("UNCHECKED_CAST")
        return current as T
    }

    private fun nextStarted(current: Activity): Intent? =
        shadowOf(current).nextStartedActivity ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    /** Presses the first button of each alert on screen, as a user does before going on. */
    private fun acknowledgeAlerts(activity: Activity) {
        while (dialogShown()) {
            val dialog = ShadowDialog.getLatestDialog()
            show(activity)
            val button = generateSequence(listOf(dialog.window!!.decorView)) { views ->
                views.flatMap { v -> if (v is ViewGroup) (0 until v.childCount).map { v.getChildAt(it) } else emptyList() }.ifEmpty { null }
            }.flatten().firstOrNull { it is android.widget.Button && it.isShown }
            if (button != null) button.performClick() else dialog.dismiss()
            idle()
        }
    }

    private fun dialogShown() = ShadowDialog.getLatestDialog()?.isShowing == true

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Prints the screen's Activity and fragments and saves its screenshot, and one of the dialog on top if one is shown. */
    private fun <T : Activity> show(activity: T): T {
        idle()
        val fragments = (activity as? FragmentActivity)?.supportFragmentManager?.fragments.orEmpty().map { it.javaClass.simpleName }
        println("screen ${++count}: ${activity.javaClass.name} fragments=$fragments")
        save(activity.window.decorView, "%02d-%s".format(count, activity.javaClass.simpleName))
        if (dialogShown()) save(ShadowDialog.getLatestDialog().window!!.decorView, "%02d-%s-dialog".format(count, activity.javaClass.simpleName))
        return activity
    }

    private fun save(root: View, name: String) {
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        FileOutputStream(File(shots, "$name.png")).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    companion object {
        @ClassRule
        @JvmField
        val backend = LoopbackBackend()
    }
}
