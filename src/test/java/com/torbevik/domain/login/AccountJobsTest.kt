package com.torbevik.domain.login

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.DatePicker
import android.widget.TextView
import androidx.camera.core.CameraState
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.fragment.app.FragmentActivity
import com.torbevik.BackendLog
import com.torbevik.FreshBackend
import com.torbevik.LoopbackBackend
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.UserOnScreens
import com.torbevik.await
import com.torbevik.domain.InitHelper
import com.torbevik.domain.interfaces.ErrorType
import com.torbevik.domain.interfaces.NativeError
import com.torbevik.domain.interfaces.ResultListener
import com.torbevik.domain.models.OrganizationAndLanguages
import com.torbevik.domain.models.FlowType
import com.torbevik.domain.models.OrganizationEntry
import com.torbevik.flows.core.flow.FlowBuilder
import com.torbevik.flows.core.flow.FlowEndReason
import com.torbevik.flows.core.flow.flowBuilder
import com.torbevik.flows.core.model.FlowModel
import com.torbevik.flows.core.model.FlowModelImpl
import com.torbevik.flows.feature.profile.steps.UpdateUserStep
import com.torbevik.flows.feature.registration.steps.GetLoggedUserStep
import com.torbevik.flows.feature.registration.steps.SignUpStep
import com.torbevik.texts
import com.torbevik.ui.change_password.ChangePasswordActivity
import com.torbevik.ui.change_password.ChangePasswordPresenter
import com.torbevik.ui.login.ForgotPasswordPresenter
import com.torbevik.ui.login.LoginActivity
import com.torbevik.ui.login.MagicLinkBottomSheetDialogPresenter
import com.torbevik.ui.main.MainActivity
import com.torbevik.ui.widget.ButtonHolder
import com.torbevik.waitFor
import com.google.android.material.textfield.TextInputLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.host.ShadowDeviceSecureSettings
import stubs.host.ShadowFirebaseApp
import stubs.host.ShadowTytoNativeLibBridge
import java.net.HttpURLConnection
import java.net.URL
import java.util.GregorianCalendar

/**
 * The account and session jobs as the login, password, registration and profile screens drive them: the real app and
 * its Dagger graph against the backend replacement, whose log (SMS codes, mailed links, temporary passwords) the tests
 * read as the user reads the message sent to them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowTytoNativeLibBridge::class, ShadowDeviceSecureSettings::class, ShadowFirebaseApp::class])
class AccountJobsTest {

    private val app = RuntimeEnvironment.getApplication() as TorbeVikApplication
    private var pressed: Dialog? = null

    /** A fresh backend replacement for each test, as the tests change passwords and end sessions. */
    @get:Rule
    val fresh = FreshBackend()

    @get:Rule
    val backendLog = BackendLog()

    @Test
    fun smsLoginSendsACodeAndLogsInWithIt() {
        assertEquals(ErrorType.SMS_LOGIN_WAITING_FOR_CODE, smsLogin(null))
        assertEquals(ErrorType.SMS_LOGIN_VERIFICATION_CODE_ERROR, smsLogin("not-the-code"))
        assertEquals(null, smsLogin(Regex("ana.patient: code (\\d+)").find(backendLog)!!.groupValues[1]))
        assertTrue(app.settingsManager.isUserLoggedIn())
        assertEquals(MainActivity::class.java.name, started()?.component?.className)
    }

    @Test
    fun magicLinkIsMailedToTheAddressTyped() {
        // The splash sets it once the app's parameters are in; the magic-link sheet opens after it.
        InitHelper.isInitialized = true
        var sent = false
        val presenter = MagicLinkBottomSheetDialogPresenter().also { TorbeVikApplication.appComponent.plus().plus().inject(it) }
        presenter.takeView(object : MagicLinkBottomSheetDialogPresenter.View {
            override fun success() { sent = true }
            override fun failure() {}
            override fun args() = Bundle()
            override fun getAnalyticsScreenName() = null
        })
        presenter.sendEmail("ana.patient@loopback.test")
        assertTrue(waitFor { sent })
        val link = Regex("ana.patient <ana.patient@loopback.test>: deeplinkId=(\\w+)").find(backendLog)!!.groupValues[1]
        // The mailed link opens a session for her.
        var session = ""
        app.loginManager.getSessionTokenFromDLToken(link, { session = it }, { _, _, _, _ -> })
        assertTrue(waitFor { session.isNotEmpty() })
    }

    @Test
    fun forgotPasswordSendsATemporaryPasswordThatMustBeChangedAtLogIn() {
        screen()
        val presenter = ForgotPasswordPresenter().also { TorbeVikApplication.appComponent.plus().inject(it) }
        presenter.reset("ana.patient")
        assertTrue(app.getString(R.string.REGISTRATION_RECREATE_PASSWORD_REQUEST_RECEIVED_TITLE) in press(R.id.positiveButton))
        assertEquals(LoginActivity::class.java.name, started()?.component?.className)

        assertEquals("ERROR_USER_AND_PASSWORD_DO_NOT_MATCH", loginError("ana.patient", "Blue-Harbor-58"))
        val temporary = Regex("ana.patient: temporary password (\\S+)").find(backendLog)!!.groupValues[1]
        app.loginController.login("ana.patient", temporary, false, null, null)
        val changePassword = started()!!
        assertEquals(ChangePasswordActivity::class.java.name, changePassword.component?.className)
        assertEquals(temporary, changePassword.getStringExtra("old_password"))
        assertEquals("ana.patient", changePassword.getStringExtra("username"))
    }

    @Test
    fun changedPasswordIsTheOneThatLogsIn() {
        logIn("ana.patient", "Blue-Harbor-58")
        screen()
        val presenter = ChangePasswordPresenter().also { TorbeVikApplication.appComponent.plus().inject(it) }
        // A wrong current password is refused with an error.
        presenter.oldPassword = "Wrong-Current-11"
        presenter.changePassword("Green-Meadow-42")
        assertTrue(app.getString(R.string.REGISTRATION_PASSWORD_UPDATE_FAILED_TO_CHANGE_PASSWORD_TITLE) in press(R.id.positiveButton))
        presenter.oldPassword = "Blue-Harbor-58"
        presenter.changePassword("Green-Meadow-42")
        assertTrue(app.getString(R.string.PASSWORD_UPDATED_TITLE) in press(R.id.positiveButton))

        assertEquals("ERROR_USER_AND_PASSWORD_DO_NOT_MATCH", loginError("ana.patient", "Blue-Harbor-58"))
        logIn("ana.patient", "Green-Meadow-42")
    }

    @Test
    fun logOutEndsTheSessionAndReturnsToLogin() {
        logIn("ana.patient", "Blue-Harbor-58")
        val token = app.settingsManager.getServerSessionToken()
        screen()
        app.loginController.tryLogout()
        press(R.id.positiveButton)
        assertTrue(waitFor { !app.settingsManager.isUserLoggedIn() })
        assertEquals(LoginActivity::class.java.name, started()?.component?.className)
        assertEquals(401, backendCall("GET", "security/keepalive", token))
    }

    @Test
    fun anEndedSessionShowsSessionExpiredAtTheNextKeepAliveAndLeadsToLogin() {
        logIn("ana.patient", "Blue-Harbor-58")
        screen()
        // The session ends on the server (it timed out, or the user logged out elsewhere).
        assertEquals(200, backendCall("POST", "security/logout", app.settingsManager.getServerSessionToken()))
        app.keepAliveManager.onEvent()
        assertTrue(app.getString(R.string.LOGIN_SESSION_EXPIRED_TITLE) in press(R.id.positiveButton))
        assertFalse(app.settingsManager.isUserLoggedIn())
        assertEquals(LoginActivity::class.java.name, started()?.component?.className)
    }

    @Test
    fun registeredUserCanLogIn() {
        screen()
        var organization: Result<OrganizationEntry>? = null
        app.loginController.validateRegistrationCode("LOOP-2026", object : ResultListener<OrganizationEntry, NativeError> {
            override fun onSuccess(response: OrganizationEntry) { organization = Result.success(response) }
            override fun onFail(response: NativeError) { organization = Result.failure(response) }
        })
        assertTrue(waitFor { organization != null })
        // What the registration screens gathered, as they store it in the flow's model.
        val model = FlowModelImpl().apply {
            add("FlowModelConsts_ORGANIZATION_ENTRY", organization!!.getOrThrow())
            add("FlowModelConsts_REGISTRATION_CODE", "LOOP-2026")
            add("FlowModelConsts_FIRST_NAME", "Mira")
            add("FlowModelConsts_LAST_NAME", "Solberg")
            add("FlowModelConsts_BIRTHDAY", GregorianCalendar(1990, 2, 7).time)
            add("FlowModelConsts_GENDER", "F")
            add("FlowModelConsts_EMAIL", "mira@loopback.test")
            add("FlowModelConsts_USERNAME", "mira.solberg")
            add("FlowModelConsts_PASSWORD", "Tidal-Grove-64")
        }
        val signUp = runFlow(model) { step { SignUpStep() } }
        assertTrue(app.getString(R.string.REGISTRATION_USER_REGISTERED_SUCCESSFULLY) in press(R.id.positiveButton))
        assertEquals(FlowEndReason.COMPLETED, signUp())
        logIn("mira.solberg", "Tidal-Grove-64")
        app.patientsController.refreshPatientsList().await()
        assertEquals("Mira", app.patientsController.getPrimaryPatient()?.firstName)
    }

    @Test
    fun editedProfileIsStored() {
        logIn("ana.patient", "Blue-Harbor-58")
        screen()
        // As the edit-user flow loads her details and the name screen changes one of them.
        val model = FlowModelImpl().apply { add("FlowModelConsts_FLOW_TYPE", FlowType.EDIT_USER) }
        assertEquals(FlowEndReason.COMPLETED, runFlow(model) { step { GetLoggedUserStep() } }())
        model.add("FlowModelConsts_LAST_NAME", "Lind")
        assertEquals(FlowEndReason.COMPLETED, runFlow(model) { step { UpdateUserStep() } }())
        app.patientsController.refreshPatientsList().await()
        assertEquals("Lind", app.patientsController.getPrimaryPatient()?.lastName)
    }

    /** Logs in as the login screen does (LoginManager.login with the password typed); fails on any error. */
    private fun logIn(userName: String, password: String) {
        assertEquals(null, loginError(userName, password))
    }

    /** The error code that the log-in fails with, or null once logged in. */
    private fun loginError(userName: String, password: String): String? {
        var result: Result<String?>? = null
        app.loginManager.login(userName, password, null, false, false, { result = Result.success(null) }, { code, _, _, _ -> result = Result.success(code) })
        assertTrue(waitFor { result != null })
        return result!!.getOrThrow()
    }

    /** The SMS log-in of the login screen's SMS mode; the error type it fails with, or null once logged in. */
    private fun smsLogin(code: String?): ErrorType? {
        var result: Result<ErrorType?>? = null
        app.loginController.loginWithUserNameAndPhone("ana.patient", "+15550101", code, object : ResultListener<OrganizationAndLanguages, NativeError> {
            override fun onSuccess(response: OrganizationAndLanguages) { result = Result.success(null) }
            override fun onFail(response: NativeError) { result = Result.success(response.type) }
        })
        assertTrue(waitFor { result != null })
        return result!!.getOrThrow()
    }

    /** Runs steps in a flow on [model], as the flows that hold them do; the returned call waits for the flow's end. */
    private fun runFlow(model: FlowModel, steps: FlowBuilder.() -> Unit): () -> FlowEndReason {
        var ended: FlowEndReason? = null
        flowBuilder(steps).runFlow(model) { _, reason -> ended = reason }
        return {
            assertTrue("flow did not end", waitFor { ended != null })
            ended!!
        }
    }

    /** An Activity on screen, for the app's dialogs to show on. */
    private fun screen(): Activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    /** Presses a button of the next dialog that shows; the texts that the dialog showed. */
    private fun press(buttonId: Int): List<String> {
        assertTrue("no dialog", waitFor { ShadowDialog.getLatestDialog()?.let { it.isShowing && it != pressed } == true })
        val dialog = ShadowDialog.getLatestDialog().also { pressed = it }
        val texts = texts(dialog.window!!.decorView)
        dialog.findViewById<View>(buttonId).findViewById<View>(R.id.btn).performClick()
        return texts
    }

    /** The last Activity that the app started, once it starts one. */
    private fun started(): Intent? {
        var last: Intent? = null
        waitFor { generateSequence { shadowOf(app).nextStartedActivity }.lastOrNull()?.also { last = it } != null }
        return last
    }

    /** The HTTP status with which the backend answers a call made with the session token. */
    private fun backendCall(method: String, path: String, token: String): Int {
        val connection = URL("${System.getProperty("tyto.backend")}/tyto/v1/$path").openConnection() as HttpURLConnection
        connection.requestMethod = method
        connection.setRequestProperty("TYTO_TOKEN", token)
        return connection.responseCode.also { connection.disconnect() }
    }

    /** The init flag is process-wide; the next test's new application must start with it as a new process has it. */
    @After
    fun restoreProcessWideState() {
        InitHelper.isInitialized = false
    }

    companion object {
        /** Serves the app from its start, before each test's own backend takes over. */
        @ClassRule
        @JvmField
        val backend = LoopbackBackend()
    }
}

/**
 * Sign-up by the device kit, from the login screen: the device screen's two options, the scan screen with the host's
 * back camera, the kit's serial typed by hand (a wrong one refused), the kit's organisation's registration, its log-in
 * and the main screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowTytoNativeLibBridge::class, ShadowDeviceSecureSettings::class, ShadowFirebaseApp::class])
class KitRegistrationJobTest : UserOnScreens() {

    @Test
    fun theKitSerialTypedByHandLeadsToItsOrganisationsRegistration() {
        start()
        tapView(top.findViewById<View>(R.id.signUpBtn))
        assertTrue(waitUntil { step() == "WelcomeFragment" })
        type(R.id.edtEmail, "oskar.berg@loopback.test")
        next()

        assertTrue(waitUntil { step() == "IdentifyDeviceFragment" })
        val options = top.findViewById<ButtonHolder>(R.id.buttonHolder)
        assertEquals(app.getString(R.string.KEY_CONTINUE), options.primaryButton().text.toString())
        assertTrue(options.secondaryButton().isShown && options.secondaryButton().text.isNotBlank())
        next()

        // The camera permission that the screen asks for is allowed; the preview runs on the back camera.
        assertTrue(waitUntil { step() == "ScanDataMatrixFragment" })
        val camera = ProcessCameraProvider.getInstance(app).get().availableCameraInfos.single()
        assertTrue(waitUntil { camera.cameraState.value?.type == CameraState.Type.OPEN })
        assertTrue(top.findViewById<View>(R.id.previewView).isShown)
        tapView(top.findViewById<View>(R.id.btnEnterSerialManually))

        assertTrue(waitUntil { step() == "DeviceSerialFragment" })
        type(R.id.edtSerial, "TK-9999")
        next()
        // The screen comes back with the refusal.
        val refused = app.getString(R.string.KEY_ENTER_CODE_MANUALLY_VALIDATION_ERROR_MSG)
        assertTrue(waitUntil { top.findViewById<TextInputLayout>(R.id.tilSerial)?.error?.toString() == refused })
        assertEquals("DeviceSerialFragment", step())
        type(R.id.edtSerial, "TK-0001")
        next()

        // The kit's organisation's registration.
        val answers = mapOf<String, () -> Unit>(
            // The welcome names the kit's organisation.
            "WelcomeExclusiveStateFragment" to { assertTrue(waitUntil { texts(top.window.decorView).any { it.contains("Loopback Family Clinic") } }) },
            "TermsCategoriesFragment" to {
                val agree = all(top.window.decorView).first { it is TextView && it.text.toString() == app.getString(R.string.MULTIPLE_CONSENTS_AGREE_TERMS) }
                tapView(generateSequence(agree) { it.parent as? View }.first { it.isClickable })
            },
            "UsernameFragment" to { type(R.id.edtUsername, "oskar.berg") },
            "NameFragment" to { type(R.id.edtFirstName, "Oskar"); type(R.id.edtLastName, "Berg") },
            "PhoneNumberFragment" to { type(R.id.edtPhoneNumber, "5550166") },
            "SelectPasswordFragment" to { type(R.id.edtPassword, "Birch-Lane-52"); type(R.id.edtRepeatPassword, "Birch-Lane-52") },
            "BirthdayFragment" to { top.findViewById<DatePicker>(R.id.cvDayOfBirth).updateDate(1992, 5, 21) },
            "GenderFragment" to { tapView(top.findViewById<View>(R.id.femaleRadioButton)) },
            "UserProfilePreviewFragment" to {},
        )
        for (screen in answers.keys) {
            assertTrue("not at $screen but ${step()}", waitUntil { step() == screen })
            answers.getValue(screen)()
            next()
        }
        assertTrue(waitUntil { ShadowDialog.getLatestDialog()?.let { it.isShowing && app.getString(R.string.REGISTRATION_USER_REGISTERED_SUCCESSFULLY) in texts(it.window!!.decorView) } == true })
        press(R.id.positiveButton)
        // The new account is logged in: the biometric offer, declined, then the main screen.
        press(R.id.negativeButton)
        assertTrue(waitUntil { top is MainActivity })
        app.patientsController.refreshPatientsList().await()
        assertEquals("Oskar", app.patientsController.getPrimaryPatient()?.firstName)
    }

    /** The Continue of the screen's button bar, once the screen has settled and the button is enabled. */
    private fun next() {
        waitUntil(1) { false }
        val button = all(top.window.decorView).filterIsInstance<ButtonHolder>().first { it.isShown }.primaryButton()
        assertTrue("button stays disabled on ${step()}", waitUntil(5) { button.isEnabled })
        tapView(button)
    }

    /** CameraX is process-wide; the next test's application starts it anew, as a new process does. */
    @After
    fun shutDownCamera() {
        ProcessCameraProvider.getInstance(app).get().shutdownAsync().get()
    }
}
