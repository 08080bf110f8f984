/*
 * Exercises patient screens from the outside: each test dispatches a deep link or runs a flow,
 * then follows every activity the app starts until the expected screen or page appears. The
 * backend is a class rule, so all tests share one, while each test logs in before it runs and
 * resets process state after. follow drains the queue of started intents into built activities and
 * keeps the last as top. Tests call it inside waitFor, since screens appear asynchronously.
 */
package com.torbevik.domain.patients

import android.app.Activity
import android.webkit.WebView
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import com.torbevik.LoopbackBackend
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.logIn
import com.torbevik.resetProcessWideState
import com.torbevik.texts
import com.torbevik.ui.llm_chat.LLMFaqFragment
import com.torbevik.ui.main.MainActivity
import com.torbevik.ui.my_physicians.MyPhysiciansUpdateFragment
import com.torbevik.ui.widget.ButtonHolder
import com.torbevik.waitFor
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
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

/** Patient jobs through their screens: a physician saved under my physicians is listed, the health assistant's page, the partner history. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowTytoNativeLibBridge::class, ShadowDeviceSecureSettings::class, ShadowFirebaseApp::class])
class PatientScreensTest {
    /**
     * One backend for the whole class, so data saved by one test can still be there in later ones.
     */
    companion object {
        @ClassRule
        @JvmField
        val backend = LoopbackBackend()
    }

    private val app = RuntimeEnvironment.getApplication() as TorbeVikApplication
    /**
     * Set only by follow; the polls check ::top.isInitialized because no screen may have started
     * yet.
     */
    private lateinit var top: Activity

    @Before
    fun start() = logIn()

    @After
    fun end() = resetProcessWideState()

    /** Creates the screens the app has started since, the last on top. */
    private fun follow() {
        // Builds every queued intent in order, so screens in between are created too; top ends as
        // the last one started.
        while (true) {
            val next = shadowOf(app).nextStartedActivity ?: break
            @Suppress("UNCHECKED_CAST")
            top = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
        }
    }

    /**
     * The most recently added fragment, or null if there is none; the cast fails if top is not a
     * FragmentActivity.
     */
    private fun fragmentOnTop() = (top as FragmentActivity).supportFragmentManager.fragments.lastOrNull()

    private fun primary() = top.findViewById<ButtonHolder>(R.id.buttonHolder).primaryButton().performClick()

    @Test
    fun aSavedPhysicianIsListed() {
        app.dispatcher.dispatchUrl("tyto://my_physicians")
        // Calls follow on each poll, because the form's screen may start only after the deep link
        // has been handled.
        assertTrue(waitFor { follow(); ::top.isInitialized && fragmentOnTop() is MyPhysiciansUpdateFragment })
        top.findViewById<EditText>(R.id.et_firstName).setText("Karin")
        top.findViewById<EditText>(R.id.et_lastName).setText("Holm")
        top.findViewById<EditText>(R.id.et_email).setText("karin.holm@loopback.test")
        primary()
        // The saved name appears on the screen shown after saving, found through follow.
        assertTrue(waitFor { follow(); "Karin Holm" in texts(top.window.decorView) })
    }

    @Test
    fun theHealthAssistantOpensItsPageOnThisServer() {
        app.dispatcher.dispatchUrl("tyto://start_llm_chat")
        // Waits for a screen with a button holder; its primary button leads on to the chat.
        assertTrue(waitFor { follow(); ::top.isInitialized && top.findViewById<ButtonHolder>(R.id.buttonHolder) != null })
        primary()
        assertTrue(waitFor { follow(); fragmentOnTop() is LLMFaqFragment })
        top.findViewById<EditText>(R.id.inputTextBox).setText("What helps with a fever?")
        top.findViewById<android.view.View>(R.id.imgBtnSend).performClick()
        // A breadth-first search for the first WebView: each level is the children of the previous
        // level's view groups, and the sequence ends at an empty level.
        val page = { top.window.decorView.let { d -> generateSequence(listOf(d)) { l -> l.flatMap { (it as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) }.orEmpty() }.ifEmpty { null } }.flatten().filterIsInstance<WebView>().firstOrNull() } }
        // The page must be served from the backend named by the tyto.backend system property.
        assertTrue(waitFor { follow(); page()?.let { shadowOf(it).lastLoadedUrl }?.startsWith(System.getProperty("tyto.backend") + "/pages/ai-assistant/ai-") == true })
    }

    @Test
    fun thePartnerHistoryLoadsItsPageAndItsHomeLinkLeadsBack() {
        // As the drawer's partner history item (MainPresenter.showConvergeHistory) runs it.
        com.torbevik.flows.core.flow.flowBuilder { step { com.torbevik.flows.steps.visitIntake.VisitIntakeWebViewStep() } }
            .runFlow(com.torbevik.flows.core.model.FlowModelImpl().apply { add("CONVERGE_HISTORY_FLOW_TYPE", true) }) { _, _ -> app.dispatcher.dispatchUrl("tyto://main") }
        val page = { top.window.decorView.let { d -> generateSequence(listOf(d)) { l -> l.flatMap { (it as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) }.orEmpty() }.ifEmpty { null } }.flatten().filterIsInstance<WebView>().firstOrNull() } }
        // The URL must match exactly, with nothing added after the path.
        assertTrue(waitFor { follow(); ::top.isInitialized && page()?.let { shadowOf(it).lastLoadedUrl } == System.getProperty("tyto.backend") + "/pages/partner-history" })
        val web = shadowOf(page()!!)
        // The shadowed WebView does not finish loads on its own, so the page-finished hook is
        // called by hand, which makes the client evaluate its script.
        web.webViewClient.onPageFinished(page(), web.lastLoadedUrl)
        assertTrue(web.lastEvaluatedJavascript.contains("tytoAndroidBridge.onHomeTabClicked()"))
        // The partner's page script hands a tap on its home link to the bridge.
        web.getJavascriptInterface("tytoAndroidBridge").let { it.javaClass.getMethod("onHomeTabClicked").invoke(it) }
        // Peeks without removing the intent, unlike follow, and expects the home screen to be the
        // next one started.
        assertTrue(waitFor { shadowOf(app).peekNextStartedActivity()?.component?.className == MainActivity::class.java.name })
    }
}
