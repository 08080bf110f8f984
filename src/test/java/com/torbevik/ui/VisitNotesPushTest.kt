package com.torbevik.ui

import android.app.Dialog
import android.view.View
import com.torbevik.R
import com.torbevik.UserOnScreens
import com.torbevik.clinician
import org.json.JSONObject
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.host.ShadowDeviceSecureSettings
import stubs.host.ShadowFirebaseApp
import stubs.host.ShadowTytoNativeLibBridge

/**
 * A visit completed while the patient is in the app, as she meets it on the screens: the backend's push tells the app,
 * which offers the clinician's reply. In a class of its own: the apps of earlier tests in a process still hear the
 * process-wide events that the push raises.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowTytoNativeLibBridge::class, ShadowDeviceSecureSettings::class, ShadowFirebaseApp::class])
class VisitNotesPushTest : UserOnScreens() {

    /** The clinician completes an offline visit with notes while the patient is on the main screen; she opens its summary. */
    @Test
    fun aVisitCompletedWithNotesOffersItsSummary() {
        logIn(savingCredentials = false)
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
        tapView(offer!!.findViewById<View>(R.id.positiveButton).findViewById<View>(R.id.btn))
        assertTrue("no summary", waitUntil { step() == "VisitSummaryFragment" && texts(top.window.decorView).any { "Rest, fluids and paracetamol" in it } })
    }
}
