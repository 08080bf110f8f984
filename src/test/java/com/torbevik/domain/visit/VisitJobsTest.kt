package com.torbevik.domain.visit

import android.Manifest
import android.app.Activity
import android.app.ActivityManager
import android.app.NotificationManager
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.net.NetworkInfo
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.webkit.PermissionRequest
import android.webkit.WebView
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import com.google.android.material.navigation.NavigationView
import com.google.firebase.messaging.RemoteMessage
import com.torbevik.LoopbackBackend
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.UserOnScreens
import com.torbevik.asUser
import com.torbevik.await
import com.torbevik.clinician
import com.torbevik.domain.exam.forward_exam.ForwardExamStep
import com.torbevik.firebase.MessagingService
import com.torbevik.flows.core.flow.FlowEndReason
import com.torbevik.flows.feature.device_connectivity.DeviceConnectivityActivity
import com.torbevik.flows.core.flow.flowBuilder
import com.torbevik.flows.core.model.FlowModelImpl
import com.torbevik.flows.steps.CheckPostVisitFollowupStep
import com.torbevik.flows.steps.JoinOnlineVisitAccordingToStatusStep
import com.torbevik.flows.steps.VisitPhoneNumberCallbackStep
import com.torbevik.flows.steps.online.CreateOnlineVisitStep
import com.torbevik.resetProcessWideState
import com.torbevik.texts
import com.torbevik.ui.exam.ExamActivity
import com.torbevik.ui.helper.TytoWebViewChromeClient
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.online_exam.ConferenceSessionActivity
import com.torbevik.ui.online_exam.JoinVisitAlertActivity
import com.torbevik.ui.main.MainActivity
import com.torbevik.ui.online_exam.PlayRingtoneService
import com.torbevik.ui.splash.DeepLinkActivity
import com.torbevik.ui.splash.SplashScreenActivity
import com.torbevik.ui.widget.ButtonHolder
import com.torbevik.waitFor
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkInfo
import stubs.device.ExamDevice
import stubs.host.ShadowDeviceSecureSettings
import stubs.host.ShadowFirebaseApp
import stubs.host.ShadowTytoNativeLibBridge
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/**
 * Visits with a clinician as the app runs them (its flows, steps and controllers in the real TorbeVikApplication)
 * against the backend replacement; the clinician's station is played over HTTP.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowTytoNativeLibBridge::class, ShadowDeviceSecureSettings::class, ShadowFirebaseApp::class])
class VisitJobsTest {

    private val app get() = TorbeVikApplication.instance

    /** E3: the patient chooses Leo, whose visit the clinician has started; after the "visit waiting" alert the app accepts the visit and joins its call. */
    @Test
    fun choosingAPatientWithAStartedVisitJoinsIt() {
        logIn()
        onDevice()
        val leo = patientId("Leo")
        val visitId = visitByDrBergstrom(leo)
        clinician("PUT", "visits/$visitId/status", """{"status":"ACTIVE"}""")
        // As the patient list does when it opens, with its screen on top.
        JoinOnlineVisitAccordingToStatusStep().onlineSessionManager.updateNotifications().await()
        Robolectric.buildActivity(FragmentActivity::class.java).setup()

        app.patientsController.selectPatient(leo, false)
        assertTrue("no alert", waitFor { ShadowDialog.getLatestDialog()?.isShowing == true })
        assertTrue(getTytoString(R.string.MESSAGE_VISIT_WAITING) in texts(ShadowDialog.getLatestDialog().window!!.decorView))
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.positiveButton).findViewById<View>(R.id.btn).performClick()
        assertTrue("call not opened", waitFor { started().isNotEmpty() })
        val call = started().single()
        assertEquals(ConferenceSessionActivity::class.java.name, call.component?.className)
        assertEquals("$leo", call.extras?.get("patient_id").toString())
        // The app reports the acceptance over the network as it opens the call.
        assertTrue("not accepted", waitFor { JSONObject(clinician("GET", "visits/$visitId/status")).getString("patientStatus") == "ACCEPTED" })
    }

    /** E2: the clinician asks the patient to join while the app is in the background; the ringer's notification opens the alert. "Not now" closes it and leaves the visit waiting; "join" on the next request puts the patient in the call. */
    @Test
    fun aJoinRequestRingsAndJoiningOpensTheCall() {
        logIn()
        onDevice()
        val leo = patientId("Leo")
        val visitId = visitByDrBergstrom(leo)
        clinician("PUT", "visits/$visitId/status", """{"status":"ACTIVE"}""")
        fun callOpened() = started().any { it.component?.className == ConferenceSessionActivity::class.java.name }

        val declined = joinRequest(leo, visitId)
        declined.get().findViewById<ButtonHolder>(R.id.buttonHolder).secondaryButton().performClick()
        assertTrue(declined.get().isFinishing)
        declined.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertFalse(callOpened())
        assertEquals("AVAILABLE", JSONObject(clinician("GET", "visits/$visitId/status")).getString("patientStatus"))

        joinRequest(leo, visitId).get().findViewById<ButtonHolder>(R.id.buttonHolder).primaryButton().performClick()
        assertTrue("call not opened", waitFor { callOpened() })
        // The app reports the acceptance over the network as it opens the call.
        assertTrue("not accepted", waitFor { JSONObject(clinician("GET", "visits/$visitId/status")).getString("patientStatus") == "ACCEPTED" })
    }

    /** E2: a join request that comes in the background still rings when the patient opens the app before it is handled, instead of joining the call unasked. */
    @Test
    fun aJoinRequestStillRingsWhenTheAppComesToTheForeground() {
        logIn()
        onDevice()
        val leo = patientId("Leo")
        val visitId = visitByDrBergstrom(leo)
        clinician("PUT", "visits/$visitId/status", """{"status":"ACTIVE"}""")

        Robolectric.setupService(MessagingService::class.java).onMessageReceived(RemoteMessage(joinRequestPush(leo, visitId)))
        // The patient opens the app while it renews its session for the push; the app's screen registers as shown.
        app.serviceController.active("MainActivity", true)
        assertTrue("no ringer", waitFor { shadowOf(app).peekNextStartedService()?.component?.className == PlayRingtoneService::class.java.name })
        assertFalse(started().any { it.component?.className == ConferenceSessionActivity::class.java.name })
    }

    /** E7: the clinician's follow-up push is tapped; once the patient is in, the app's first-time flow opens the post-visit follow-up for Leo with the clinician's name. */
    @Test
    fun aTappedFollowUpPushOpensThePostVisitFollowUp() {
        logIn()
        onDevice()
        val leo = patientId("Leo")
        val push = Bundle().apply {
            putString("EVENT_CODE", "VISIT_FOLLOWUP"); putString("patientId", "$leo"); putString("userId", "${CheckPostVisitFollowupStep().dataStore.user!!.serverId}")
            putString("clinicianName", "Dr. Erik Bergstrom"); putString("title", "Follow-up"); putString("text", "How is Leo?")
        }
        inBackground()
        Robolectric.setupService(MessagingService::class.java).onMessageReceived(RemoteMessage(push))
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        Robolectric.buildActivity(SplashScreenActivity::class.java, shadowOf(notification.contentIntent).savedIntent).create()

        // As MainActivity's first-time flow does after the log-in.
        flowBuilder { step { CheckPostVisitFollowupStep() } }.runFlow(FlowModelImpl()) { _, _ -> }
        assertTrue("follow-up not opened", waitFor { started().any { it.getStringExtra("extra_screen") == "POST_VISIT_SUMMARY_FRAGMENT" } })
        val screen = Robolectric.buildActivity(ExamActivity::class.java, started().last { it.getStringExtra("extra_screen") == "POST_VISIT_SUMMARY_FRAGMENT" }).setup().get()
        assertTrue("follow-up not shown", waitFor { texts(screen.window.decorView).any { "Leo" in it && "Dr. Erik Bergstrom" in it } })
    }

    /** E7: before an online visit is created, the patient leaves a number for the clinician's call-back; the visit carries it. */
    @Test
    fun theCallBackNumberGoesWithTheVisit() {
        logIn()
        val leo = patientId("Leo")
        val model = FlowModelImpl().apply {
            add("patient_id", leo)
            add("FlowModelConsts_CLINICIAN_ID", 2)
            add("FlowModelConsts_CONSENT", true)
        }
        var end: FlowEndReason? = null
        flowBuilder { step { VisitPhoneNumberCallbackStep() }; step { CreateOnlineVisitStep() } }.runFlow(model) { _, reason -> end = reason }
        assertTrue(waitFor { started().any { it.getStringExtra("extra_screen") == "VISIT_PHONE_NUMBER_UPDATE" } })
        val screen = Robolectric.buildActivity(ExamActivity::class.java, started().last()).setup().get()
        assertTrue(waitFor { screen.findViewById<EditText>(R.id.edtPhoneNumber) != null })
        screen.findViewById<EditText>(R.id.edtPhoneNumber).setText("5550177")
        screen.findViewById<ButtonHolder>(R.id.buttonHolder).primaryButton().performClick()
        assertTrue("no visit", waitFor { end == FlowEndReason.COMPLETED })

        val visits = JSONObject(clinician("GET", "patients/$leo/detailed")).getJSONArray("visits")
        val visit = (0 until visits.length()).map { visits.getJSONObject(it) }.single { it.getInt("visitId") == model.get<Int>("visit_id") }
        assertEquals("+15550177", visit.getString("notifyPhone"))
    }

    /** The app's process is in the background (no screen of it shown). */
    private fun inBackground() {
        shadowOf(app.getSystemService(ActivityManager::class.java)).setProcesses(listOf(ActivityManager.RunningAppProcessInfo().apply {
            processName = app.packageName; importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED }))
    }

    /** The clinician's join request comes in; its ringer's notification is tapped. Gives the alert screen. */
    private fun joinRequest(patientId: Int, visitId: Int): ActivityController<JoinVisitAlertActivity> {
        Robolectric.setupService(MessagingService::class.java).onMessageReceived(RemoteMessage(joinRequestPush(patientId, visitId)))
        assertTrue("no ringer", waitFor { shadowOf(app).peekNextStartedService() != null })
        val ringer = Robolectric.buildService(PlayRingtoneService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1).get()
        val tap = shadowOf(shadowOf(ringer).lastForegroundNotification.contentIntent).savedIntent
        return Robolectric.buildActivity(JoinVisitAlertActivity::class.java, tap).setup()
    }

    /** A join request as Firebase delivers it. */
    private fun joinRequestPush(patientId: Int, visitId: Int) = Bundle().apply {
        putString("EVENT_CODE", "VISIT_JOIN_REQUEST"); putString("patientId", "$patientId"); putString("visitId", "$visitId")
        putString("createdByRole", "CLINICIAN"); putString("clinicianName", "Dr. Erik Bergstrom"); putString("status", "ACTIVE")
        putString("title", "Dr. Erik Bergstrom asks you to join"); putString("text", "Your visit")
    }

    /** The device is on Wi-Fi (the app holds online visits back without it), and camera, microphone and the like are allowed. */
    private fun onDevice() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.POST_NOTIFICATIONS,
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val connectivity = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        connectivity.clearAllNetworks()
        connectivity.addNetwork(ShadowNetwork.newInstance(1), ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
    }

    private val startedIntents = mutableListOf<Intent>()

    /** The activities started so far. */
    private fun started(): List<Intent> {
        while (true) startedIntents += shadowOf(app).nextStartedActivity ?: break
        return startedIntents
    }

    private fun patientId(firstName: String): Int =
        ForwardExamStep().patientsManager.fetchPatients().await().first { it.firstName == firstName }.serverId

    /** The clinician's station opens an online visit for the patient; gives its id. */
    private fun visitByDrBergstrom(patientId: Int): Int =
        JSONObject(clinician("POST", "visits", """{"patientId":$patientId,"clinicianId":2,"isOnline":true}""")).getInt("visitId")

    private fun logIn() {
        // As the splash does before the log-in screen.
        app.settingsController.loadSettingsIfNeeded().await()
        com.torbevik.logIn()
    }

    /** The backend lives as long as the class: the clinician ends the visits left open, so that each test starts with none. */
    @After
    fun endOpenVisits() {
        val open = JSONArray(clinician("GET", "visits/pending"))
        for (i in 0 until open.length()) clinician("PUT", "visits/${open.getJSONObject(i).getInt("visitId")}/status", """{"status":"COMPLETED"}""")
    }

    @After
    fun tearDown() = resetProcessWideState()

    companion object {
        @ClassRule
        @JvmField
        val backend = LoopbackBackend()
    }
}

/** Partner visits and pages as the patient meets them on the screens, from the login screen or a partner's link. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowTytoNativeLibBridge::class, ShadowDeviceSecureSettings::class, ShadowFirebaseApp::class])
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the QR screen's code is drawn, for the exam device's camera to read
class PartnerVisitJobsTest : UserOnScreens() {

    /** E8: the partner visit resumed from its link (after its resume question) ends; the partner's survey shows, and her rating is sent with the consultation. */
    @Test
    fun aPartnerVisitEndsWithItsSurveyAnswered() {
        logIn(savingCredentials = false)
        val id = JSONObject(asUser("ana.patient", "Blue-Harbor-58", "POST", "teladoc/consultations", """{"patientId":1,"serviceLineId":1}""")).getInt("teladocConsultationId")
        top = Robolectric.buildActivity(DeepLinkActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("https://app.torbevik.com/?tdoc=2"))).setup().get()
        // The app asks whether to resume her visit.
        assertTrue("no resume question", waitUntil {
            app.getString(R.string.TELADOC_RESUME_VISIT_DIALOG_TITLE) in ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { texts(it.window!!.decorView) }.orEmpty()
        })
        press(R.id.positiveButton)
        assertTrue(waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true && step() == "TeladocVisitIntakeWebViewFragment" })
        tapView(all(ShadowDialog.getLatestDialog().window!!.decorView).first { it is android.widget.Button && it.isShown })
        val page = { all(top.window.decorView).filterIsInstance<WebView>().firstOrNull() }
        assertTrue(waitUntil { page()?.let { shadowOf(it).lastLoadedUrl }?.contains("/partner/waitingRooms/$id?") == true })
        // The partner ends the visit and its page tells the bridge (the host's web view has no DOM to tap End visit in).
        (URL(System.getProperty("tyto.backend") + "/tyto/v1/partner/waitingRooms/$id/end").openConnection() as HttpURLConnection)
            .apply { requestMethod = "POST" }.responseCode
        val bridge = shadowOf(page()).getJavascriptInterface("tytoTeladocAndroidBridge")
        bridge.javaClass.getMethod("onTytoEvent", String::class.java, String::class.java).invoke(bridge, "VIDEO_CONFERENCE_ENDED", "{}")
        assertTrue("no partner survey", waitUntil { top.findViewById<View>(R.id.ivRating4)?.isShown == true })
        val rating = top.findViewById<View>(R.id.ivRating4)
        tapView(rating)
        sendNear(rating)
        assertTrue("not sent from ${step()}: ${texts(top.window.decorView)}",
            waitUntil { backendLog.contains("POST /users/current/surveys -> 200") && top is MainActivity })
        assertTrue(backendLog.contains("GET /teladoc/consultations/$id/survey -> 200"))
    }

    /**
     * E8: with the exam device paired, what-to-do's partner "Exam and forward" runs the exam on it and forwards it to the
     * partner: its terms, her insurance (sent with her member id), her enrolment and the partner's intake page, which
     * goes on to the partner's waiting room of the consultation made for her.
     */
    @Test
    fun anExamForwardedToThePartnerReachesItsWaitingRoom() {
        answers("checkups=TEMPERATURE\nTEMPERATURE.temperature=38.2\n")
        logIn(savingCredentials = false)
        pairFromTheDrawer()
        tap("See a clinician")
        tap("Ana Lindqvist")
        tap("Exam and forward", last = true) // the partner line's card comes second
        tap("Fever")
        tap("Next")
        tap("Finish")
        skipTheVideo()
        tap(app.getString(R.string.TELADOC_ONLINE))
        tap("Accept") // the partner's terms
        // Her insurance: the plan's one payer is chosen; her date of birth from the picker, typed in its text mode.
        assertTrue(waitUntil { step() == "InsuranceDetailsInputFragment" })
        tapView(top.findViewById<View>(R.id.ac_dob))
        assertTrue("no date picker", waitUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.mtrl_picker_header_toggle)?.isShown == true })
        tapView(ShadowDialog.getLatestDialog().findViewById<View>(R.id.mtrl_picker_header_toggle))
        assertTrue(waitUntil { all(ShadowDialog.getLatestDialog().findViewById(R.id.mtrl_picker_text_input_date)).any { it is EditText && it.isShown } })
        all(ShadowDialog.getLatestDialog().findViewById(R.id.mtrl_picker_text_input_date)).filterIsInstance<EditText>().first().setText("04/12/1986")
        waitUntil(1) { false }
        tapView(ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirm_button))
        // Her gender and her relationship to the holder (self), as their lists offer them.
        for ((field, choice) in listOf(R.id.ac_gender to 1, R.id.tv_relationship to 0)) {
            val box = top.findViewById<android.widget.AutoCompleteTextView>(field)
            type(field, box.adapter.getItem(choice).toString())
        }
        type(R.id.edtMemberID, "LHP20461")
        type(R.id.et_first_name, "Ana")
        type(R.id.et_last_name, "Lindqvist")
        tap("Submit")
        // Her enrolment with the plan, then the partner's intake page with its instructions, which goes on to the waiting room.
        assertTrue(waitUntil { step() == "TeladocVisitIntakeWebViewFragment" })
        tap("Continue")
        val room = Regex("GET /partner/waitingRooms/(\\d+) -> 200")
        assertTrue("no waiting room: ${backendLog.lines().filter { "teladoc" in it }}", waitUntil { room.containsMatchIn(backendLog) })
        val consultation = JSONObject(asUser("ana.patient", "Blue-Harbor-58", "GET", "teladoc/consultations/" + room.find(backendLog)!!.groupValues[1]))
        assertEquals(listOf(1, 2), listOf(consultation.getInt("patientId"), consultation.getInt("serviceLineId")))
        assertTrue("the forwarded exam's visit is not the consultation's", consultation.optInt("visitId") > 0 && backendLog.contains("POST /visits -> 200"))
        val account = JSONObject(asUser("ana.patient", "Blue-Harbor-58", "GET", "users/current"))
        assertEquals(listOf("LHP", "LHP20461", "Ana", "Lindqvist", "LHP20461"), listOf("insuranceHolderPayerCode", "insuranceHolderHealthPlanId",
            "insuranceHolderFirstName", "insuranceHolderLastName", "healthPlanIdentifier").map { account.optString(it) })
        assertTrue(account.optString("insuranceHolderDateOfBirth").startsWith("1986-04-1"))
    }

    /** A partner page that asks for the camera and for MIDI devices gets the camera alone. */
    @Test
    fun aPartnerPageGetsTheCameraAlone() {
        var granted: List<String>? = null
        TytoWebViewChromeClient().onPermissionRequest(object : PermissionRequest() {
            override fun getOrigin(): Uri = Uri.parse("https://partner.test/")
            override fun getResources() = arrayOf(RESOURCE_VIDEO_CAPTURE, RESOURCE_MIDI_SYSEX)
            override fun grant(resources: Array<String>) { granted = resources.toList() }
            override fun deny() { granted = emptyList() }
        })
        assertEquals(listOf(PermissionRequest.RESOURCE_VIDEO_CAPTURE), granted)
    }

    /** E10: the drawer's partner history loads its page, which reports its encounter; its home link leads back. */
    @Test
    fun thePartnerHistoryReportsItsEncounterAndLeadsHome() {
        logIn(savingCredentials = false)
        all(top.window.decorView).filterIsInstance<NavigationView>().first().menu.performIdentifierAction(R.id.nav_converge_history, 0)
        val page = { all(top.window.decorView).filterIsInstance<WebView>().firstOrNull() }
        assertTrue(waitUntil { page()?.let { shadowOf(it).lastLoadedUrl }?.endsWith("/pages/partner-history") == true })
        assertTrue("encounter not reported", waitUntil { backendLog.contains("PUT /convergeEncounters/ENC-4711 -> 200") })
        // The page's home link, whose tap the partner's page script hands to the bridge.
        val bridge = shadowOf(page()).getJavascriptInterface("tytoAndroidBridge")
        bridge.javaClass.getMethod("onHomeTabClicked").invoke(bridge)
        assertTrue(waitUntil { top is MainActivity && !top.isFinishing })
    }

    /** C2: a partner's launch for the device connectivity check opens it; leaving it hands the JSON result back to the partner's app. */
    @Test
    fun aPartnersConnectivityCheckHandsItsResultBack() {
        start()
        top = Robolectric.buildActivity(DeepLinkActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(
            "tyto://launch?source=epic&organizationCode=LOOPBACK&state=loopback-ehr-1&data=ehr-context-ana&flow=EXTERNAL_CONNECTIVITY&returnUrl=partnerapp%3A%2F%2Fconnectivity"))).setup().get()
        var check: Activity? = null
        app.registerActivityLifecycleCallbacks(object : android.app.Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(a: Activity, b: Bundle?) { if (a is DeviceConnectivityActivity) check = a }
            override fun onActivityStarted(a: Activity) {}
            override fun onActivityResumed(a: Activity) {}
            override fun onActivityPaused(a: Activity) {}
            override fun onActivityStopped(a: Activity) {}
            override fun onActivitySaveInstanceState(a: Activity, b: Bundle) {}
            override fun onActivityDestroyed(a: Activity) {}
        })
        assertTrue("no connectivity check", waitUntil { check != null })
        // Her device was never paired: the check offers pairing and, on its second button, the way back to the partner.
        waitUntil(3) { false }
        tapView(check!!.findViewById<View>(R.id.connectToNewNetworkTextBtn))
        assertTrue(waitUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.negativeButton)?.isShown == true })
        tapView(ShadowDialog.getLatestDialog().findViewById<View>(R.id.negativeButton).findViewById<View>(R.id.btn))
        var back: Intent? = null
        assertTrue("no return to the partner", waitFor {
            generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.data?.scheme == "partnerapp" }?.also { back = it } != null
        })
        assertEquals("not_paired", back!!.getStringExtra("fail"))
    }

    /** C2 while she is logged in, her device paired: the partner's link opens the check, whose button hands success back. */
    @Test
    fun aPartnersConnectivityCheckOpensWhileLoggedIn() {
        logIn(savingCredentials = false)
        pairFromTheDrawer()
        // Back on the home screen, she lets its refresh after the pairing finish before she switches to the partner's app.
        assertTrue(waitUntil { backendLog.toString().substringAfterLast("POST /devices/pairings").contains("GET /users/current/patients -> ") })
        top = Robolectric.buildActivity(DeepLinkActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(
            "tyto://launch?source=epic&organizationCode=LOOPBACK&state=loopback-ehr-1&data=ehr-context-ana&flow=EXTERNAL_CONNECTIVITY&returnUrl=partnerapp%3A%2F%2Fconnectivity"))).setup().get()
        assertTrue("no connected check on ${top.javaClass.simpleName}", waitUntil(60) { top is DeviceConnectivityActivity
            && app.getString(R.string.DL_CONNECTIVITY_CONNECTED_TITLE) in texts(top.window.decorView) })
        tapId(R.id.blueBtn)
        var back: Intent? = null
        assertTrue("no return to the partner", waitFor {
            generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.data?.scheme == "partnerapp" }?.also { back = it } != null
        })
        assertEquals("true", "${back!!.extras?.get("success")}")
    }


    /** Presses the primary button of the screen that holds [answer], once it is enabled. */
    private fun sendNear(answer: View) {
        val screen = generateSequence(answer) { it.parent as? View }.first { v -> all(v).any { it is ButtonHolder && it.isShown } }
        val button = all(screen).filterIsInstance<ButtonHolder>().first { it.isShown }.primaryButton()
        assertTrue("button stays disabled on ${step()}", waitUntil(5) { button.isEnabled })
        tapView(button)
    }
}
