package com.torbevik

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.torbevik.domain.InitHelper
import com.torbevik.flows.core.flow.Flow
import com.torbevik.flows.core.flow.FlowEndReason
import com.torbevik.flows.core.model.FlowModel
import com.torbevik.flows.core.model.FlowModelImpl
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.Step
import com.torbevik.flows.core.step.StepAction
import com.torbevik.logs.TytoLogger
import io.reactivex.Single
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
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

/** The logger's switches and the init flag are process-wide; the next test's new application must start with them as a new process has them. */
fun resetProcessWideState() {
    TytoLogger.tytoLoggerForIOC.wasInit = false
    TytoLogger.tytoLoggerForIOC.enableExternalLoggin = false
    InitHelper.isInitialized = false
}

/** The clinician's station (outside the app) acting on the backend; gives the answer's body. */
fun clinician(method: String, path: String, body: String? = null): String {
    fun call(method: String, path: String, body: String?, token: String?): String {
        val http = URL(System.getProperty("tyto.backend") + "/tyto/v1/" + path).openConnection() as HttpURLConnection
        http.requestMethod = method
        http.setRequestProperty("Content-Type", "application/json")
        if (token != null) http.setRequestProperty("TYTO_TOKEN", token)
        if (body != null) http.apply { doOutput = true }.outputStream.use { it.write(body.toByteArray()) }
        assertEquals(200, http.responseCode)
        return http.inputStream.readBytes().decodeToString()
    }
    val login = call("POST", "security/login", """{"username":"dr.bergstrom","password":"Quiet-Cedar-73"}""", null)
    return call(method, path, body, JSONObject(login).getString("token"))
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
