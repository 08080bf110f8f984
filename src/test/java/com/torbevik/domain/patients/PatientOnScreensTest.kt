package com.torbevik.domain.patients

import android.Manifest
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.View
import android.webkit.WebView
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.torbevik.R
import com.torbevik.UserOnScreens
import com.torbevik.TorbeVikApplication
import com.torbevik.clinician
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.base.localization.Localization
import com.torbevik.ui.main.MainActivity
import com.torbevik.ui.online_exam.ConferenceSessionActivity
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkInfo
import stubs.host.ShadowDeviceSecureSettings
import stubs.host.ShadowFirebaseApp
import stubs.host.ShadowTytoNativeLibBridge

/** The seed patient's jobs as she does them on the screens, from the login screen. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowTytoNativeLibBridge::class, ShadowDeviceSecureSettings::class, ShadowFirebaseApp::class])
class PatientOnScreensTest : UserOnScreens() {

    private fun shown(text: String) = texts(top.window.decorView).any { text in it }

    /** The back key on a screen that the user leaves: it pauses, stops and goes, as on a device. */
    private fun close(screen: android.app.Activity) {
        screen.finish()
        for (name in listOf("performPause", "performStop", "performDestroy")) {
            val method = android.app.Activity::class.java.declaredMethods.filter { it.name == name }.minByOrNull { it.parameterCount }!!
            method.isAccessible = true
            method.invoke(screen, *method.parameterTypes.map { if (it == java.lang.Boolean.TYPE) false else if (it == String::class.java) "back" else null }.toTypedArray())
        }
    }

    /**
     * J1, J2: the family's exams are in the home screen's "My exams" tab; an exam's share icon
     * shares it with a physician added on the spot; the link is listed under the active shared links, where it is cancelled.
     */
    @Test
    fun anExamFromMyExamsIsSharedAndItsLinkCancelled() {
        val exam = JSONObject(clinician("POST", "exams", """{"patientId":2,"isDeviceUsed":false}""")).getInt("id")
        clinician("PUT", "exams/$exam/status", """{"status":"READY_FOR_REVIEW"}""")
        logIn(savingCredentials = false)
        val main = top
        tapView(all(top.window.decorView).first { it is BottomNavigationItemView && it.id == R.id.care_center })
        // Its details open as PatientJobsTest.listsTheHistoryAndOpensAnExam shows (their screen keeps polling the exam).
        assertTrue("no exam listed", waitUntil { shown("Leo Lindqvist") })
        assertTrue(waitUntil { all(top.window.decorView).any { it.id == R.id.iv_direct_share && it.isShown } })
        tapView(all(top.window.decorView).first { it.id == R.id.iv_direct_share && it.isShown })
        assertTrue("no physicians to share with", waitUntil { step() == "MyPhysiciansListFragment" })
        tapView(top.findViewById<View>(R.id.addContactButton))
        assertTrue("no physician form", waitUntil { step() == "MyPhysiciansUpdateFragment" })
        type(R.id.et_firstName, "Nils")
        type(R.id.et_lastName, "Holm")
        type(R.id.et_email, "nils.holm@loopback.test")
        tapView(top.findViewById<com.torbevik.ui.widget.ButtonHolder>(R.id.buttonHolder).primaryButton())
        // The new physician is the one to share with.
        assertTrue("no share screen", waitUntil { step()?.contains("ShareWith") == true && all(top.window.decorView).any { it is com.torbevik.ui.widget.ButtonHolder && it.isShown } })
        tapView(all(top.window.decorView).filterIsInstance<com.torbevik.ui.widget.ButtonHolder>().first { it.isShown }.primaryButton())
        assertTrue("not shared", waitUntil { "e-mail to nils.holm@loopback.test" in backendLog.toString() })

        close(top)
        top = main
        drawer(R.id.nav_active_shared_exams)
        assertTrue("no shared link", waitUntil { shown("Nils") })
        tapView(top.findViewById<com.torbevik.ui.widget.ButtonHolder>(R.id.buttonHolder).primaryButton())
        press(R.id.positiveButton)
        assertTrue("link not cancelled", waitUntil { "DELETE /users/current/visitLinks -> 200" in backendLog.toString() })
    }

    /** E5: the home feed's upcoming visit opens its page, which tells when the visit is. */
    @Test
    fun theUpcomingVisitsPageTellsWhenItIs() {
        logIn(savingCredentials = false)
        tap("See details")
        assertTrue("no visit page", waitUntil { step() == "OfflineFromDLFragment" })
        assertTrue("no visit time", waitUntil { shown("Schedule visit start offline cell title: ") && shown("Schedule visit start offline cell subtitle: ") })
    }

    /** E3: the clinician has started Leo's online visit; the patient chooses Leo and joins that visit's call, not his offline visit. */
    @Test
    fun choosingLeoJoinsTheVisitTheClinicianStarted() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.POST_NOTIFICATIONS,
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val connectivity = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        connectivity.clearAllNetworks()
        connectivity.addNetwork(ShadowNetwork.newInstance(1), ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        val visit = JSONObject(clinician("POST", "visits", """{"patientId":2,"clinicianId":2,"isOnline":true}""")).getInt("visitId")
        clinician("PUT", "visits/$visit/status", """{"status":"ACTIVE"}""")
        logIn(savingCredentials = false)
        tap("See a clinician")
        tap("Leo Lindqvist")
        press(R.id.positiveButton)
        assertTrue("no call", waitUntil { top is ConferenceSessionActivity })
        assertTrue("not in the visit's call", waitUntil(10) { JSONArray(clinician("GET", "visits/$visit/participants")).length() == 1 })
        assertEquals(0, JSONArray(clinician("GET", "visits/100/participants")).length())
    }

    /** F2: About's live chat opens the chat service's page for the organisation's licence. */
    @Test
    fun theSupportLiveChatOpensTheOrganisationsChat() {
        logIn(savingCredentials = false)
        drawer(R.id.nav_about_support)
        assertTrue(waitUntil { top.javaClass.simpleName == "AboutActivity" })
        tapView(top.findViewById<View>(R.id.tv_us_chatbot_value))
        val page = { all(top.window.decorView.rootView).filterIsInstance<WebView>().firstOrNull() ?: ShadowDialog.getLatestDialog()?.window?.decorView?.let { all(it).filterIsInstance<WebView>().firstOrNull() } }
        assertTrue("no chat page", waitUntil { page()?.let { shadowOf(it).lastLoadedUrl }?.startsWith("https://www.livechatinc.com/chat-with/8400001/") == true })
    }

    /** I4: the drawer's user manual and About's user guide open the guide's page in the browser. */
    @Test
    fun theUserGuideOpensFromTheDrawerAndAbout() {
        logIn(savingCredentials = false)
        drawer(R.id.nav_user_manual)
        assertTrue("no guide from the drawer", waitUntil { outside.isNotEmpty() })
        assertTrue(java.net.URL(outside.removeAt(0).toString()).readText().contains("<h1>User guide</h1>"))
        drawer(R.id.nav_about_support)
        assertTrue(waitUntil { top.javaClass.simpleName == "AboutActivity" })
        tapView(top.findViewById<View>(R.id.tv_user_guide))
        assertTrue("no guide from About", waitUntil { outside.isNotEmpty() })
        assertTrue(java.net.URL(outside.single().toString()).readText().contains("<h1>User guide</h1>"))
    }

    /** K2: after the patient chose Español and the app restarted (in Spanish), the home feed and the drawer are in Spanish. */
    @Test
    @Config(qualifiers = "es")
    fun theChosenSpanishShowsAfterTheRestart() {
        // What the language screen saves before it restarts the app.
        Localization.languageCode(app, "es-ES")
        logIn(savingCredentials = false)
        assertTrue("feed not in Spanish: ${app.settingsManager.let { "" }}${top.getString(R.string.KEY_LANG_CODE)} ${TorbeVikApplication.instance.getTytoString(R.string.KEY_TUTORIAL_LANG)} ${texts(top.window.decorView)}",
            waitUntil { shown("Ver a un médico") && shown("Próxima visita") })
        val menu = (top as MainActivity).findViewById<com.google.android.material.navigation.NavigationView>(R.id.navigationView).menu
        assertEquals("Idiomas", menu.findItem(R.id.nav_user_language).title.toString())
        assertEquals("Mis médicos", menu.findItem(R.id.nav_my_physicians_contacts).title.toString())
    }
}
