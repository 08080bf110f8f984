package com.torbevik.ui

import com.torbevik.UserOnScreens
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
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

    @Test
    fun aJoinRequestInTheForegroundStartsTheMeeting() {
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
    }
}
