package com.torbevik.ui

import android.view.View
import android.widget.EditText
import com.torbevik.R
import com.torbevik.UserOnScreens
import com.torbevik.ui.widget.ButtonHolder
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.host.ShadowDeviceSecureSettings
import stubs.host.ShadowFirebaseApp
import stubs.host.ShadowTytoNativeLibBridge

/**
 * An incoming visit as the logged-in patient meets it on the screens: the clinician's station opens the visit and
 * asks her to join; the app's Activities as it starts them, against the backend replacement.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowTytoNativeLibBridge::class, ShadowDeviceSecureSettings::class, ShadowFirebaseApp::class])
class VisitJoinScreenTest : UserOnScreens() {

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
        tapView(top.findViewById<View>(R.id.conferenceInviteParticipantBtn))
        assertTrue("no guest form", waitUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.edt_email) != null })
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        all(sheet).filterIsInstance<com.torbevik.ui.widget.tyto_chips.TytoChipView>().first { it.isShown }
            .let { chip -> tapView(all(chip).first { it.hasOnClickListeners() }) }
        waitUntil(1) { false }
        for ((id, text) in listOf(R.id.edt_first_name to "Eva", R.id.edt_last_name to "Guest", R.id.edt_email to "eva.guest@loopback.test", R.id.edt_phone to "5550199")) {
            sheet.findViewById<EditText>(id).setText(text)
        }
        repeat(2) {
            waitUntil(1) { false }
            tapView(all(sheet).filterIsInstance<ButtonHolder>().first { it.isShown }.primaryButton())
        }
        assertTrue("guest not invited", waitUntil { backendLog.contains("POST /visits/$visitId/invitations -> 200") })

        val notes = org.json.JSONObject().put("discussion", "A viral cold.").put("recommendation", "Rest, fluids and paracetamol for three days.")
        com.torbevik.clinician("PUT", "visits/$visitId", org.json.JSONObject().put("notes", notes.toString()).toString())
        com.torbevik.clinician("PUT", "visits/$visitId/status", """{"status":"COMPLETED"}""")
        assertTrue("no end of visit", waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        tapView(all(ShadowDialog.getLatestDialog().window!!.decorView).first { it is android.widget.Button && it.isShown })
        assertTrue("no survey", waitUntil { step() == "PostVisitSurveyFragment" })
        tapView(all(top.window.decorView).first { it is android.widget.Button && it.isShown && it.isEnabled })
        assertTrue("no summary", waitUntil { step() == "VisitSummaryFragment" && texts(top.window.decorView).any { "Rest, fluids and paracetamol" in it } })
    }
}
