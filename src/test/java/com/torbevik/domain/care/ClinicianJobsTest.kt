/*
 * Logs in through the application's login manager and checks the patient controller's search by a
 * name fragment. A fragment that matches returns the seeded patients, and one that matches nothing
 * returns an empty list. The backend is a JUnit class rule, so one instance serves every test in
 * the class.
 */
package com.torbevik.domain.care

import com.torbevik.LoopbackBackend
import com.torbevik.TorbeVikApplication
import com.torbevik.await
import com.torbevik.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.host.ShadowDeviceSecureSettings
import stubs.host.ShadowFirebaseApp
import stubs.host.ShadowTytoNativeLibBridge

/** The clinician's jobs in the real app against the backend replacement: the patient search. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowTytoNativeLibBridge::class, ShadowDeviceSecureSettings::class, ShadowFirebaseApp::class])
class ClinicianJobsTest {

    private val app = RuntimeEnvironment.getApplication() as TorbeVikApplication

    @Test
    fun patientSearchFindsTheOrganisationsPatientsByName() {
        var loggedIn = false
        // The success callback sets loggedIn, which waitFor polls. The failure callback throws an
        // AssertionError that carries the error code.
        app.loginManager.login("dr.bergstrom", "Quiet-Cedar-73", null, false, false, { loggedIn = true }, { code, _, _, _ -> throw AssertionError(code) })
        assertTrue("not logged in", waitFor { loggedIn })
        // As the search screen asks the patient controller while the clinician types.
        val found = app.patientsController.searchPatientsBySearchString("lindq", true, false).await()
        // The names are compared as sets, so the order of the search results does not matter, but
        // both seeded first names must be found.
        assertEquals(setOf("Ana", "Leo"), found.map { it.firstName }.toSet())
        assertEquals(listOf<String>(), app.patientsController.searchPatientsBySearchString("nobody", true, false).await().map { it.firstName })
    }

    companion object {
        @ClassRule
        @JvmField
        val backend = LoopbackBackend()
    }
}
