package com.torbevik

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.navigation.NavigationView
import com.google.android.material.textfield.TextInputLayout
import com.torbevik.device.TytoDeviceConferenceControlService
import com.torbevik.di.module.WebRtcModule
import com.torbevik.domain.InitHelper
import com.torbevik.flows.core.flow.Flow
import com.torbevik.flows.core.flow.FlowEndReason
import com.torbevik.flows.core.model.FlowModel
import com.torbevik.flows.core.model.FlowModelImpl
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.Step
import com.torbevik.flows.core.step.StepAction
import com.torbevik.logs.TytoLogger
import com.torbevik.ui.login.LoginActivity
import com.torbevik.ui.main.MainActivity
import com.torbevik.ui.player.PlayerActivity
import com.torbevik.ui.splash.LaunchActivity
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.ClassRule
import org.junit.Rule
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import org.robolectric.shadows.ShadowDialog
import stubs.backend.BackendServer
import stubs.device.ExamDevice
import java.io.File
import java.io.PrintStream
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/** The backend replacement on a free loopback port for a test class, with the app pointed at it (`tyto.backend`). */
class LoopbackBackend : ExternalResource() {
    private lateinit var server: BackendServer

    override fun before() {
        server = BackendServer.start(0)
        System.setProperty("tyto.backend", "http://127.0.0.1:${server.port()}")
    }

    override fun after() {
        System.clearProperty("tyto.backend")
        server.stop()
    }
}

/** Runs the main looper, its clock going on as time passes, until [condition] holds; false when it does not within 30 s. */
fun waitFor(condition: () -> Boolean): Boolean {
    val deadline = System.currentTimeMillis() + 30_000
    while (System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        if (condition()) return true
        Thread.sleep(20)
    }
    return false
}

/** Waits for the Single, running the main looper that its result is delivered on. */
fun <T : Any> Single<T>.await(): T {
    var result: Result<T>? = null
    val subscription = subscribe({ result = Result.success(it) }, { result = Result.failure(it) })
    assertTrue("no answer within 30 s", waitFor { result != null })
    subscription.dispose()
    return result!!.getOrThrow()
}

/** Logs in through the app's login manager, failing on any error, and marks the app initialised as the splash does. */
fun logIn(user: String = "ana.patient", password: String = "Blue-Harbor-58") {
    var loggedIn = false
    TorbeVikApplication.instance.loginManager.login(user, password, null, false, false, { loggedIn = true }, { code, _, _, _ -> fail(code) })
    assertTrue("not logged in", waitFor { loggedIn })
    // The splash sets it once the app's parameters are in; these tests start after it.
    InitHelper.isInitialized = true
}

/**
 * The logger's switches, the init flag and RxJava's schedulers are process-wide; the next test's new application must start
 * with them as a new process has them. A test's application ends with its test: its timers and background calls still
 * pending (the main screen's 200 ms enter, a feed refresh) would otherwise run in the next test, post to the main looper
 * and, with the old session token against the next test's backend, expire the next test's session (the app reports an
 * invalid session to `TorbeVikApplication.instance`, the new application).
 */
fun resetProcessWideState() {
    TytoLogger.tytoLoggerForIOC.wasInit = false
    TytoLogger.tytoLoggerForIOC.enableExternalLoggin = false
    InitHelper.isInitialized = false
    Schedulers.shutdown()
    Schedulers.start()
}

/** The clinician's station (outside the app) acting on the backend; gives the answer's body. */
fun clinician(method: String, path: String, body: String? = null): String = asUser("dr.bergstrom", "Quiet-Cedar-73", method, path, body)

/** A user's own call to the backend outside the app (logged in with [user] and [password]); gives the answer's body. */
fun asUser(user: String, password: String, method: String, path: String, body: String? = null): String {
    fun call(method: String, path: String, body: String?, token: String?): String {
        val http = URL(System.getProperty("tyto.backend") + "/tyto/v1/" + path).openConnection() as HttpURLConnection
        http.requestMethod = method
        http.setRequestProperty("Content-Type", "application/json")
        if (token != null) http.setRequestProperty("TYTO_TOKEN", token)
        if (body != null) http.apply { doOutput = true }.outputStream.use { it.write(body.toByteArray()) }
        assertEquals(200, http.responseCode)
        return http.inputStream.readBytes().decodeToString()
    }
    val login = call("POST", "security/login", """{"username":"$user","password":"$password"}""", null)
    return call(method, path, body, JSONObject(login).getString("token"))
}

/** The system's permission dialog over [top], answered by a user who allows. */
fun allow(top: Activity, request: Intent) {
    val names = request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")!!
    shadowOf(top.application).grantPermissions(*names)
    shadowOf(top).receiveResult(request, Activity.RESULT_OK, Intent()
        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", IntArray(names.size)))
}

/** The texts of all text views in [view] and its descendants, in layout order. */
fun texts(view: View): List<String> = when (view) {
    is TextView -> listOf(view.text.toString())
    is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

/** Runs a step on its model and waits for the action it ends with. */
fun run(step: Step, model: FlowModelImpl): StepAction {
    var action: StepAction? = null
    step.runStep(model, FlowDirection.FORWARD) { _, a -> action = a }
    assertTrue("step did not end", waitFor { action != null })
    return action!!
}

/** Runs the flow until it ends (or until [stopAt] holds, where it waits on a screen), and gives its model. */
fun run(flow: Flow, model: FlowModel, stopAt: () -> Boolean = { false }): FlowModel {
    var end: FlowEndReason? = null
    flow.runFlow(model) { _, reason -> end = reason }
    assertTrue("flow did not get on", waitFor { end == FlowEndReason.COMPLETED || stopAt() })
    return model
}

/** A fresh backend replacement for each test, as the tests change passwords and sessions; the class's backend comes back after. */
class FreshBackend : ExternalResource() {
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

/** What the backend replacement prints during a test (its calls, mailed links, SMS codes), which the tests read as the user reads their mail. */
class BackendLog private constructor(private val lines: StringBuffer) : ExternalResource(), CharSequence by lines {
    constructor() : this(StringBuffer())

    private val out = System.out

    override fun before() {
        System.setOut(object : PrintStream(out, true) {
            override fun println(line: String?) {
                lines.append(line).append('\n')
                super.println(line)
            }
        })
    }

    override fun after() {
        System.setOut(out)
    }

    override fun toString() = lines.toString()
}

/**
 * A user on the screens, from the login screen: the app's Activities as it starts them ([top]), against a fresh
 * backend replacement for each test, whose log the tests read.
 */
abstract class UserOnScreens {
    protected val app get() = RuntimeEnvironment.getApplication() as TorbeVikApplication
    protected lateinit var top: Activity
    /** Addresses that the app opened outside itself (the browser). */
    protected val outside = mutableListOf<Uri>()
    /** The Activities shown, in order: when the one on top finishes, the one under it is on top again. */
    private val shown = mutableListOf<Activity>()

    @get:Rule
    val fresh = FreshBackend()

    @get:Rule
    val backendLog = BackendLog()

    /** The registration screen on top. */
    protected fun step() = (top as? androidx.fragment.app.FragmentActivity)?.supportFragmentManager?.fragments?.lastOrNull()?.javaClass?.simpleName

    /** The launcher, the splash and the login screen (unless it is on top, after a log-out), its alerts acknowledged. */
    protected fun start() {
        if (!::top.isInitialized || top !is LoginActivity) top = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        assertTrue(waitUntil { top is LoginActivity })
        while (ShadowDialog.getLatestDialog()?.isShowing == true) {
            finger(all(ShadowDialog.getLatestDialog().window!!.decorView).first { it is android.widget.Button && it.isShown })
            waitUntil(2) { false }
        }
    }

    /** Types the seed patient's user name and password on the login screen; answers the biometric offer; ends on the main screen. */
    protected fun logIn(savingCredentials: Boolean) {
        start()
        // A returning user may find the SMS log-in on; she switches to her password.
        if (top.findViewById<View>(R.id.tilPhoneNumber).isShown) {
            finger(top.findViewById(R.id.tv_loginViaSwitch))
            assertTrue(waitUntil { top.findViewById<View>(R.id.tilPassword).isShown })
        }
        type(R.id.edtUserName, "ana.patient")
        type(R.id.edtPassword, "Blue-Harbor-58")
        finger(top.findViewById(R.id.btnLogin))
        press(if (savingCredentials) R.id.positiveButton else R.id.negativeButton)
        // The main screen enters 200 ms after it shows (its first-time flow and the patients' fetch); the user acts on it
        // after that. A link opened before would meet two entries, the old screen's with the new one's.
        assertTrue(waitUntil { top is MainActivity && backendLog.contains("GET /users/current/patients -> ") })
    }

    protected fun type(id: Int, text: String) {
        top.findViewById<EditText>(id).setText(text)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Presses a button of the next dialog that shows. */
    protected fun press(buttonId: Int) {
        assertTrue("no dialog", waitUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(buttonId)?.isShown == true })
        finger(ShadowDialog.getLatestDialog().findViewById<View>(buttonId).findViewById(R.id.btn))
    }

    /** Waits for a shown text that contains [text] (on the dialog on top, else the screen) in something tappable and taps it, with [slowHands] as they go. */
    protected fun tap(text: String, seconds: Int = 30, last: Boolean = false) = spaced {
        var view: View? = null
        var roots = emptyList<View>()
        val found = waitUntil(seconds) {
            roots = (if (slowHands) ShadowDialog.getShownDialogs().filter { it.isShowing }.reversed() else listOfNotNull(ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }))
                .mapNotNull { it.window?.decorView } + top.window.decorView
            view = roots.firstNotNullOfOrNull { root -> all(root).filter { it.isShown && it is TextView && it.text.contains(text, ignoreCase = true) && generateSequence<View>(it) { v -> v.parent as? View }.any { v -> v.isClickable } }.let { if (last) it.lastOrNull() else it.firstOrNull() } }
            if (view == null && slowHands) roots.flatMap { all(it) }.filter { it.isShown && it is androidx.recyclerview.widget.RecyclerView }.forEach { it.scrollBy(0, 200) }
            view != null
        }
        assertTrue("no '$text' on ${top.javaClass.simpleName}: ${roots.map { texts(it) }}", found)
        finger(generateSequence(view) { it.parent as? View }.first { it.isClickable })
    }

    /** Waits for the view [id] to show and taps it. */
    protected fun tapId(id: Int, seconds: Int = 30) = spaced {
        assertTrue("no view ${app.resources.getResourceEntryName(id)} on ${top.javaClass.simpleName}: ${texts(top.window.decorView)}", waitUntil(seconds) { top.findViewById<View>(id)?.isShown == true })
        finger(top.findViewById(id))
    }

    protected fun tapView(view: View) = spaced { finger(view) }

    /**
     * A finger's tap at the middle of [view], on a phone's screen: the view brought on screen as a finger scrolls it there,
     * then a touch (down, up) sent to its window's root, the finger held down [hold] ms (a long press, which a long-pressable
     * view takes too) as the looper's clock goes on. Fails where the finger would not land on the view: a view of no size, or
     * another tappable view on top of it.
     */
    protected fun finger(view: View, hold: Long = 0) {
        val name = runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault(view.javaClass.simpleName)
        // The finger comes once the screen has been drawn: a view just shown is laid out on the next frame.
        waitUntil(5) { view.isLaidOut && !view.isLayoutRequested }
        assertTrue("'$name' has no size on ${top.javaClass.simpleName}", view.width > 0 && view.height > 0)
        view.requestRectangleOnScreen(android.graphics.Rect(0, 0, view.width, view.height), true)
        shadowOf(Looper.getMainLooper()).idle()
        val root = view.rootView
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        fun hit(v: View, vx: Float, vy: Float): View? {
            if (v.visibility != View.VISIBLE || vx < 0 || vy < 0 || vx >= v.width || vy >= v.height) return null
            if (v is ViewGroup) for (i in v.childCount - 1 downTo 0) {
                val c = v.getChildAt(i)
                hit(c, vx + v.scrollX - c.left - c.translationX, vy + v.scrollY - c.top - c.translationY)?.let { return it }
            }
            return v.takeIf { it.isClickable || (hold > 0 && it.isLongClickable) }
        }
        val landed = hit(root, x, y)
        assertTrue("a finger on '$name' lands on ${landed?.javaClass?.simpleName}#${landed?.let { runCatching { it.resources.getResourceEntryName(it.id) }.getOrNull() }} on ${top.javaClass.simpleName}",
            landed != null && (generateSequence(landed) { it.parent as? View }.any { it === view } || generateSequence(view) { it.parent as? View }.any { it === landed }))
        val time = android.os.SystemClock.uptimeMillis()
        listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP).forEach { action ->
            val up = action == android.view.MotionEvent.ACTION_UP
            if (up && hold > 0) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(hold))
            val event = android.view.MotionEvent.obtain(time, time + 50 + (if (up) hold else 0), action, x, y, 0)
            root.dispatchTouchEvent(event)
            event.recycle()
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * A tap no sooner than 600 ms after the last: the screens take no navigation tap within half a second of the last one
     * (NavigationStepPresenter's guard against double taps, on the wall clock, which runs slower than the looper's here); a user is no quicker.
     */
    private fun spaced(tap: () -> Unit) {
        waitUntil { System.currentTimeMillis() - lastTap > 600 }
        tap()
        lastTap = System.currentTimeMillis()
        if (slowHands) waitUntil(2) { false }
    }

    private var lastTap = 0L

    /** The drawer's item, as a user taps it in the open drawer (it must be shown to her). */
    protected fun drawer(id: Int) {
        val menu = top.findViewById<NavigationView>(R.id.navigationView).menu
        assertTrue("the drawer has no '${menu.findItem(id).title}'", menu.findItem(id).isVisible)
        menu.performIdentifierAction(id, 0)
        waitUntil(2) { false }
    }

    /**
     * Whether the user's hands go as on the care screens: she looks in every window shown (a sheet stays under a progress dialog
     * shown and closed after it), scrolls the lists a little further while she looks for a text to tap, as a finger looks for a
     * row, and lets the screen settle 2 s after each tap.
     */
    protected open val slowHands = false

    /** Whether the user closes the tutorial video that plays over the exam. */
    protected open val closesVideos = false

    /** The exam device stand-in that the user paired. */
    protected var device: ExamDevice? = null

    /** What the exam device stand-in measures. */
    protected fun answers(text: String) =
        System.setProperty(ExamDevice.ANSWERS_PROPERTY, File.createTempFile("answers", ".properties").apply { writeText(text); deleteOnExit() }.path)

    /** The drawer's pair-device item, the wizard to its QR code, which the device's camera reads; "pairing complete". */
    protected fun pairFromTheDrawer() {
        val (pixels, width, height) = qrFromTheDrawer()
        device = ExamDevice.scan(pixels, width, height)
        tap("Continue", 60)
        tap("Done")
        assertTrue(waitUntil { top is MainActivity })
    }

    /** The drawer's pair-device item, the wizard to its QR code: the picture (pixels, width, height) that the device's camera sees, the code on white. */
    protected fun qrFromTheDrawer(): Triple<IntArray, Int, Int> {
        // The network that the phone's Wi-Fi hears at home: she picks it and types its password.
        @Suppress("DEPRECATION")
        shadowOf(app.getSystemService(android.net.wifi.WifiManager::class.java)).setScanResults(listOf(
            org.robolectric.shadows.ShadowScanResult.newInstance("Home-Net", "02:11:22:33:44:50", "[WPA2-PSK-CCMP][ESS]", -40, 2437)))
        drawer(R.id.nav_device_pairing)
        tap("Start pairing")
        tap("Home-Net")
        tap("Next")
        assertTrue("no password field", waitUntil { all(top.window.decorView).any { it is EditText && it.isShown } })
        assertTrue("the password has no show/hide icon", all(top.window.decorView).any { it is TextInputLayout && it.isShown && it.isEndIconVisible && it.endIconDrawable != null })
        all(top.window.decorView).filterIsInstance<EditText>().filter { it.isShown }.forEach { it.setText("Harbor-Wifi-9") }
        tap("Next")
        // The device's camera looks until it reads a code: the picture can show before its code does.
        var seen: Triple<IntArray, Int, Int>? = null
        assertTrue("no QR code", waitUntil(60) {
            val code = ((all(top.window.decorView).firstOrNull { it.id == R.id.iv_qr && it.isShown } as? ImageView)?.drawable as? BitmapDrawable)?.bitmap ?: return@waitUntil false
            val picture = Bitmap.createBitmap(code.width + 80, code.height + 80, Bitmap.Config.ARGB_8888)
            Canvas(picture).apply { drawColor(Color.WHITE); drawBitmap(code, 40f, 40f, null) }
            val pixels = IntArray(picture.width * picture.height).also { picture.getPixels(it, 0, picture.width, 0, 0, picture.width, picture.height) }
            seen = Triple(pixels, picture.width, picture.height)
            runCatching { ExamDevice.readQr(pixels, picture.width, picture.height) }.isSuccess
        })
        return seen!!
    }

    /** The general-impression video that shows after the exam: the user skips it. */
    protected fun skipTheVideo() {
        onTheVideoScreen()
        tap(app.getString(R.string.KEY_SKIP))
    }

    /** The general-impression video's first screen, read (its buttons take no tap within 300 ms of showing). */
    protected fun onTheVideoScreen() {
        assertTrue("no video screen", waitUntil(60) { top.findViewById<View>(R.id.tv_general_impression_description)?.isShown == true })
        waitUntil(1) { false }
    }

    protected fun all(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { all(v.getChildAt(it)) } else emptyList()

    protected fun texts(v: View) = all(v).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }

    /** Runs the looper as time passes, creating the Activities that the app starts, until [condition] holds. */
    protected fun waitUntil(seconds: Int = 30, condition: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + seconds * 1000L
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (shown.lastOrNull() !== top) shown += top
            while (true) {
                val next = shadowOf(top).nextStartedActivity ?: shadowOf(app).nextStartedActivity ?: break
                val name = next.component?.className
                if (next.action == "android.content.pm.action.REQUEST_PERMISSIONS") { allow(top, next); continue }
                if (name == null) { next.data?.let { outside += it }; continue }
                // A single-top start reaches the open Activity of that class, as on a device.
                if (name == top.javaClass.name && next.flags and Intent.FLAG_ACTIVITY_SINGLE_TOP != 0) {
                    ReflectionHelpers.callInstanceMethod<Any>(top, "onNewIntent", ReflectionHelpers.ClassParameter.from(Intent::class.java, next)); continue
                }
                @Suppress("UNCHECKED_CAST")
                top = Robolectric.buildActivity(Class.forName(name) as Class<Activity>, next).setup().get()
                shown += top
            }
            if (closesVideos && top is PlayerActivity) top.finish()
            if (top.isFinishing) shown.lastOrNull { !it.isFinishing && !it.isDestroyed }?.let { top = it }
            if (condition()) return true
            Thread.sleep(20)
        }
        return false
    }

    @After
    fun restore() {
        // The test's app ends as its process would: its messaging socket, whose retries would otherwise go on into the next test's app.
        runCatching { app.serviceController.stopBackgroundProcesses(false) }
        device?.powerOff()
        System.clearProperty(ExamDevice.ANSWERS_PROPERTY)
        // The service and the device conference are process-wide; the next test's new application builds its own.
        ReflectionHelpers.setField(TytoDeviceConferenceControlService.instance, "conferenceClient", null)
        WebRtcModule.deviceTytoNativeConference = null
        WebRtcModule.deviceTytoConference = null
        resetProcessWideState()
    }

    companion object {
        /** Serves the app from its start, before each test's own backend takes over. */
        @ClassRule
        @JvmField
        val backend = LoopbackBackend()
    }
}
