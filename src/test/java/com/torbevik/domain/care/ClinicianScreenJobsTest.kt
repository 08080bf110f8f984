package com.torbevik.domain.care

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.navigation.NavigationView
import com.torbevik.R
import com.torbevik.UserOnScreens
import com.torbevik.clinician
import com.torbevik.ui.login.LoginActivity
import com.torbevik.ui.main.MainActivity
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.host.ShadowDeviceSecureSettings
import stubs.host.ShadowFirebaseApp
import stubs.host.ShadowTytoNativeLibBridge

/**
 * The clinician's jobs as dr.bergstrom meets them on the screens, from the login screen (his first log-in's pairing
 * wizard skipped): the unidentified exams card, and the drawer's update of patients from an outside source.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowTytoNativeLibBridge::class, ShadowDeviceSecureSettings::class, ShadowFirebaseApp::class])
class ClinicianScreenJobsTest : UserOnScreens() {

    /** D8: the main screen's unidentified exams card, Review, exam 100, and Ana chosen: the exam is hers. */
    @Test
    fun heAssignsTheUnidentifiedExamToAPatient() {
        clinicianLogIn()
        tap("Review")
        tapRowOf(R.id.tv_exam_date)
        tap("Ana Lindqvist")
        if (!waitUntil { clinician("GET", "exams/100").contains("\"patientId\":1") }) fail("not assigned: ${step()} ${roots().flatMap { texts(it) }}")
    }

    /** L7: the drawer's update of patients from an outside source: its first option opens the outside page. */
    @Test
    fun theOutsideSourceOpensItsPage() {
        clinicianLogIn()
        top.findViewById<NavigationView>(R.id.navigationView).menu.performIdentifierAction(R.id.nav_update_patients_external_source, 0)
        press(R.id.positiveButton)
        if (!waitUntil { outside.any { it.toString().endsWith("/pages/patients-update") } }) fail("no outside page: $outside on ${top.javaClass.simpleName}")
    }

    /** His user name and password on the login screen; his first log-in's pairing wizard skipped. */
    private fun clinicianLogIn() {
        start()
        type(R.id.edtUserName, "dr.bergstrom")
        type(R.id.edtPassword, "Quiet-Cedar-73")
        top.findViewById<View>(R.id.btnLogin).performClick()
        // The offer to save his credentials for a biometric log-in: he declines.
        assertTrue(waitUntil { top !is LoginActivity || ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.negativeButton)?.isShown == true })
        if (top is LoginActivity) press(R.id.negativeButton)
        tap("Skip for now")
        assertTrue(waitUntil { top is MainActivity && step() == "PatientListSearchFragment" })
    }

    private fun roots() = listOfNotNull(ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView, top.window.decorView)

    private fun find(text: String): View? = roots().firstNotNullOfOrNull { root ->
        all(root).firstOrNull { it.isShown && it is TextView && it !is EditText && it.text.toString().contains(text) }
    }

    /** Waits for a shown text and taps it (its clickable parent, as a finger on it does). */
    private fun tap(text: String) {
        var v: View? = null
        if (!waitUntil { find(text).also { v = it } != null }) fail("no '$text' on ${step()}: ${roots().flatMap { texts(it) }}")
        generateSequence(v) { it.parent as? View }.firstOrNull { it.isClickable }!!.performClick()
        waitUntil(2) { false }
    }

    /** Taps the first row that shows a view with [id] (its clickable parent). */
    private fun tapRowOf(id: Int) {
        var v: View? = null
        if (!waitUntil { roots().firstNotNullOfOrNull { r -> all(r).firstOrNull { it.id == id && it.isShown } }.also { v = it } != null }) {
            fail("no row on ${step()}: ${roots().flatMap { texts(it) }}")
        }
        generateSequence(v) { it.parent as? View }.firstOrNull { it.isClickable }!!.performClick()
        waitUntil(2) { false }
    }
}
