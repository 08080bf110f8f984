package com.torbevik.ui

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.navigation.NavigationView
import com.torbevik.R
import com.torbevik.UserOnScreens
import com.torbevik.ui.change_password.ChangePasswordActivity
import com.torbevik.ui.login.LoginActivity
import com.torbevik.ui.main.MainActivity
import com.torbevik.ui.onboarding.experience.EmmaOverlayDialog
import com.torbevik.ui.splash.DeepLinkActivity
import com.torbevik.ui.splash.SplashScreenActivity
import com.torbevik.ui.widget.ButtonHolder
import com.torbevik.utils.open_id_connect.OICAuthorizationManagementActivity
import org.junit.Assert.assertEquals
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
import java.net.HttpURLConnection
import java.net.URL

/**
 * Account jobs as a user makes them on the screens, from the login screen: the app's Activities as it starts them,
 * against the backend replacement, whose log (mailed links, SMS codes, survey links) the tests read as the user reads
 * their mail. Jobs that start on the main screen after the log-in (the onboarding hub, a pushed survey) are here too.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowTytoNativeLibBridge::class, ShadowDeviceSecureSettings::class, ShadowFirebaseApp::class])
class LoginScreenJobsTest : UserOnScreens() {

    @Test
    fun changedPasswordIsTypedOnItsScreenAndLogsIn() {
        logIn(savingCredentials = false)
        app.dispatcher.dispatchUrl("tyto://change_password", top)
        assertTrue(waitUntil { top is ChangePasswordActivity })
        type(R.id.edtCurrentPassword, "Blue-Harbor-58")
        type(R.id.edtNewPassword, "Green-Meadow-42")
        type(R.id.edtConfirmNewPassword, "Green-Meadow-42")
        tapView(top.findViewById<ButtonHolder>(R.id.buttonHolder).primaryButton())
        assertTrue(waitUntil { dialogTexts().contains(app.getString(R.string.PASSWORD_UPDATED_TITLE)) })
        assertEquals(200, backendLogin("ana.patient", "Green-Meadow-42"))
    }

    @Test
    fun mailedLinkLogsIn() {
        start()
        tapView(top.findViewById<View>(R.id.btn_MagicLink))
        assertTrue(waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        all(sheet).filterIsInstance<EditText>().first().setText("ana.patient@loopback.test")
        tapView(all(sheet).first { it is android.widget.Button && it.isEnabled })
        assertTrue(waitUntil { backendLog.contains("deeplinkId=") })
        open("https://app.torbevik.com/login?deeplinkId=" + Regex("deeplinkId=(\\w+)").find(backendLog)!!.groupValues[1])
        assertTrue(waitUntil { top is MainActivity })
    }

    @Test
    fun savedCredentialsLogInWithTheFingerprint() {
        logIn(savingCredentials = true)
        assertTrue(app.storageHelper.biometricEncryptionIv.isNotEmpty())
        val nav = all(top.window.decorView).filterIsInstance<NavigationView>().first()
        (top as NavigationView.OnNavigationItemSelectedListener).onNavigationItemSelected(nav.menu.findItem(R.id.nav_logout))
        press(R.id.positiveButton)
        // Her organisation has the night light on, so the login screen first asks which app she opens: the medical one.
        assertTrue(waitUntil { top is LoginActivity && top.findViewById<View>(R.id.tile_medical).isShown })
        tapView(top.findViewById<View>(R.id.tile_medical))
        // The login screen opens the fingerprint prompt by itself; the host's sensor accepts her.
        assertTrue(waitUntil { top is MainActivity && backendLog.split("POST /security/login -> 200").size == 3 })
    }

    @Test
    fun singleSignOnLogsInThroughTheOrganisationsPage() {
        start()
        open("tyto://login?source=oic&authCode=LOOPBACK")
        assertTrue(waitUntil { outside.isNotEmpty() })
        // The browser: the sign-in page, its form sent with her user name and password, and the redirect it is sent to.
        val page = outside.removeAt(0).toString()
        val action = Regex("action=\"([^\"]+)\"").find(URL(page).readText())!!.groupValues[1]
        val form = URL(URL(page), action).openConnection() as HttpURLConnection
        form.instanceFollowRedirects = false
        form.requestMethod = "POST"
        form.doOutput = true
        form.outputStream.use { it.write("username=ana.patient&password=Blue-Harbor-58".toByteArray()) }
        open(form.getHeaderField("Location"))
        assertTrue(waitUntil { top is MainActivity })
    }

    /** Back from the organisation's sign-in page without signing in, its screen closes instead of staying blank under the next. */
    @Test
    fun comingBackFromTheSignInPageClosesItsScreen() {
        start()
        val signIn = Robolectric.buildActivity(OICAuthorizationManagementActivity::class.java,
            OICAuthorizationManagementActivity.createStartIntent(app, Uri.parse("https://sso.test/launch"), null)).setup()
        signIn.pause().stop().restart().start().resume()
        assertTrue(signIn.get().isFinishing)
    }

    @Test
    fun ehrLaunchLogsInToItsPatient() {
        start()
        open("tyto://launch?source=epic&organizationCode=LOOPBACK&state=loopback-ehr-1&data=ehr-context-ana")
        assertTrue(waitUntil { top is MainActivity && texts(top.window.decorView).contains("Ana Lindqvist") })
    }

    /** A second link that reaches the open link screen is the one the splash screen is given. */
    @Test
    fun aSecondLinkIsTheOneFollowed() {
        start()
        val links = Robolectric.buildActivity(DeepLinkActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("tyto://first"))).create()
        val splash = { generateSequence { shadowOf(app).nextStartedActivity }.lastOrNull { it.component?.className == SplashScreenActivity::class.java.name } }
        splash()
        links.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("tyto://second")))
        assertEquals("second", splash()?.data?.host)
    }

    @Test
    fun aWrongSmsCodeShowsItsError() {
        logIn(savingCredentials = false)
        // Her account logs in by SMS; after a log-out the login screen offers it.
        app.loginController.tryLogout()
        press(R.id.positiveButton)
        assertTrue(waitUntil { top is LoginActivity })
        type(R.id.edtUserName, "ana.patient")
        type(R.id.edtPhoneNumber, "5550101")
        tapView(top.findViewById<View>(R.id.btnLogin))
        assertTrue(waitUntil { backendLog.contains("ana.patient: code") })
        listOf(R.id.et_civ0, R.id.et_civ1, R.id.et_civ2, R.id.et_civ3, R.id.et_civ4, R.id.et_civ5).forEach { type(it, "9") }
        assertTrue(waitUntil { top.findViewById<TextView>(R.id.tv_verification_code_error).isShown })
        assertEquals(app.getString(R.string.VERIFICATION_CODE_ERROR), top.findViewById<TextView>(R.id.tv_verification_code_error).text.toString())
    }

    @Test
    fun aNewAccountIsRegisteredWithTheOrganisationsCode() {
        start()
        tapView(top.findViewById<View>(R.id.signUpBtn))
        assertTrue(waitUntil { top.javaClass.simpleName == "RegistrationActivity" && step() == "WelcomeFragment" })
        type(R.id.edtEmail, "mira@loopback.test")
        next()
        // She has no device to identify, so she takes the other option: the organisation's code.
        assertTrue(waitUntil { step() == "IdentifyDeviceFragment" })
        tapView(all(top.window.decorView).filterIsInstance<ButtonHolder>().first { it.isShown }.secondaryButton())
        val answers = mapOf<String, () -> Unit>(
            "OrganizationCodeFragment" to { type(R.id.edtCode, "LOOP-2026") },
            "WelcomeExclusiveStateFragment" to { assertTrue(texts(top.window.decorView).any { it.contains("Loopback Family Clinic") }) },
            "TermsCategoriesFragment" to {
                val agree = all(top.window.decorView).first { it is TextView && it.text == app.getString(R.string.MULTIPLE_CONSENTS_AGREE_TERMS) }
                tapView(generateSequence(agree) { it.parent as? View }.first { it.isClickable })
            },
            "UsernameFragment" to { type(R.id.edtUsername, "mira.solberg") },
            "NameFragment" to { type(R.id.edtFirstName, "Mira"); type(R.id.edtLastName, "Solberg") },
            "PhoneNumberFragment" to { type(R.id.edtPhoneNumber, "5550177") },
            "SelectPasswordFragment" to { type(R.id.edtPassword, "Tidal-Grove-64"); type(R.id.edtRepeatPassword, "Tidal-Grove-64") },
            "BirthdayFragment" to { top.findViewById<android.widget.DatePicker>(R.id.cvDayOfBirth).updateDate(1990, 2, 7) },
            "GenderFragment" to { tapView(top.findViewById<View>(R.id.femaleRadioButton)) },
            "UserProfilePreviewFragment" to {},
        )
        for (screen in answers.keys) {
            assertTrue("not at $screen but ${step()}", waitUntil { step() == screen })
            answers.getValue(screen)()
            next()
        }
        press(R.id.positiveButton)
        // Logged in with the new account; the offer to save the credentials, if it comes, is declined.
        assertTrue(waitUntil {
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<View>(R.id.negativeButton)?.findViewById<View>(R.id.btn)?.let { tapView(it) }
            // The main screen opens on the feed; her name heads its menu.
            top is MainActivity && all(top.window.decorView).filterIsInstance<NavigationView>().any { all(it).any { v -> v is TextView && v.text.toString() == "Mira Solberg" } }
        })
    }

    @Test
    fun theOnboardingHubShowsItsModules() {
        logIn(savingCredentials = false)
        app.dispatcher.dispatchUrl("tyto://start_onboarding_hub", top)
        // The hub lists the seed's modules; the list shows as many cells as fit, and the user scrolls for the rest.
        assertTrue(waitUntil { step() == "OnboardingOrientationHubFragment" && "Add your family" in texts(top.window.decorView) })
        val modules = all(top.window.decorView).filterIsInstance<androidx.recyclerview.widget.RecyclerView>().single()
        modules.scrollToPosition(1)
        assertTrue(waitUntil { "Try a training visit" in texts(top.window.decorView) })
        modules.scrollToPosition(0)
        val addFamily = { all(top.window.decorView).firstOrNull { it is android.widget.Button && it.isShown && it.text == "Add family" } }
        assertTrue(waitUntil { addFamily() != null })
        tapView(addFamily()!!)
        assertTrue(waitUntil { step() == "OnboardingFamilyMembersFragment" })
    }

    @Test
    fun theHubsOfferOnSkippingOutlivesATurnOfThePhone() {
        logIn(savingCredentials = false)
        app.dispatcher.dispatchUrl("tyto://start_onboarding_hub", top)
        assertTrue(waitUntil { step() == "OnboardingOrientationHubFragment" })
        // The offer as the hub shows it when she skips it; she turns the phone while it shows.
        EmmaOverlayDialog {}.show((top as androidx.fragment.app.FragmentActivity).supportFragmentManager, "overlayDialog")
        assertTrue(waitUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.primaryButton)?.isShown == true })
        val shown = ShadowDialog.getLatestDialog()
        top.recreate()
        assertTrue(waitUntil { ShadowDialog.getLatestDialog().let { it !== shown && it.findViewById<View>(R.id.primaryButton)?.isShown == true } })
    }

    @Test
    fun aSurveyPushedAfterAVisitIsAnsweredOnItsScreen() {
        logIn(savingCredentials = false)
        // The clinician's station completes a visit; the server offers its survey by a link and the push invites her.
        val visit = org.json.JSONObject(com.torbevik.clinician("POST", "visits", """{"patientId":1,"isOnline":false}""")).getInt("id")
        for (status in listOf("ACTIVE", "COMPLETED")) com.torbevik.clinician("PUT", "visits/$visit/status", """{"status":"$status"}""")
        val key = Regex("public/surveys/(\\w+)").find(backendLog)!!.groupValues[1]
        val push = mapOf("EVENT_CODE" to "SURVEY_INVITATION", "accessCode" to key, "userId" to "1")
        Robolectric.setupService(com.torbevik.firebase.MessagingService::class.java)
            .onMessageReceived(com.google.firebase.messaging.RemoteMessage.Builder("loopback@fcm").setData(push).build())
        press(R.id.positiveButton)
        assertTrue(waitUntil { step() == "PnSurveyFragment" && top.findViewById<View>(R.id.ivRating4)?.isShown == true })
        tapView(top.findViewById<View>(R.id.ivRating4))
        next()
        assertTrue(waitUntil { backendLog.contains("POST /public/surveys/$key -> 200") && top is MainActivity })
    }

    @Test
    fun theAsthmaOptInOpensItsHub() {
        logIn(savingCredentials = false)
        app.dispatcher.dispatchUrl("tyto://optInStart/ASTHMA", top)
        assertTrue(waitUntil { step() == "CcmOnboardingHubFragment" && texts(top.window.decorView).isNotEmpty() })
    }

    /** Presses the screen's enabled primary button, a moment after the last (its validation may wait for typing to pause). */
    private fun next() {
        waitUntil(1) { false }
        val button = all(top.window.decorView).filterIsInstance<ButtonHolder>().first { it.isShown }.primaryButton()
        assertTrue("button stays disabled on ${step()}", waitUntil(5) { button.isEnabled })
        tapView(button)
    }

    /** A link tapped outside the app (a mail, the browser, the EHR). */
    private fun open(link: String) {
        top = Robolectric.buildActivity(DeepLinkActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get()
    }

    private fun dialogTexts() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { texts(it.window!!.decorView) }.orEmpty()

    private fun backendLogin(user: String, password: String): Int {
        val http = URL(System.getProperty("tyto.backend") + "/tyto/v1/security/login").openConnection() as HttpURLConnection
        http.requestMethod = "POST"
        http.setRequestProperty("Content-Type", "application/json")
        http.doOutput = true
        http.outputStream.use { it.write("""{"username":"$user","password":"$password"}""".toByteArray()) }
        return http.responseCode
    }
}
