/*
 * Drives a change-password screen. It reads the old password, the username and a mobile-token flag
 * from the launching intent, then re-runs validation on every keystroke in the new, confirm and
 * current fields through one shared text watcher. Validation takes one of two paths: a
 * server-supplied regular expression, or three fixed checks plus a match indicator. Both paths end
 * by enabling or disabling the primary button. Pressing the button asks the presenter to validate,
 * then sends the change as a plain request, as a mobile-token request with a known old password,
 * or after a biometric prompt decrypts a stored password. Once the presenter calls updatePassword,
 * the new password is copied into the current-password field for autofill, and onStop commits the
 * autofill session.
 */
package com.torbevik.ui.change_password

import android.os.Build
import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.autofill.AutofillManager
import android.widget.Toast
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.ActivityChangePasswordBinding
import com.torbevik.di.ActivityComponent
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.base.DaggerNucleusAppCompatActivity
import com.torbevik.ui.base.ProgressView
import com.torbevik.ui.base.progress.DelayedProgressView
import com.torbevik.ui.helper.CommonTextWatcher
import com.torbevik.ui.helper.InputFilters
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.disableCopyPaste
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.isVisible
import com.torbevik.ui.helper.ivtvSetError
import com.torbevik.ui.helper.ivtvSetNeutral
import com.torbevik.ui.helper.ivtvSetOk
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.helper.postDelay
import com.torbevik.ui.helper.validate
import com.torbevik.ui.helper.visible
import com.torbevik.utils.AccessibilityUtils
import com.torbevik.utils.BiometricUtils
import java.net.URLDecoder
import nucleus.factory.RequiresPresenter

/**
 * Nucleus creates the presenter named here. The activity implements the presenter's View callbacks
 * so the presenter can drive the fields, progress and errors.
 */
@RequiresPresenter(ChangePasswordPresenter::class)
class ChangePasswordActivity : DaggerNucleusAppCompatActivity<ChangePasswordPresenter, ActivityComponent>(),
    ChangePasswordPresenter.View {


    /**
     * Assigned in onCreate and read by every other method, so nothing that touches the views may
     * run before the layout is inflated.
     */
    private lateinit var binding: ActivityChangePasswordBinding

    /**
     * Set only by updatePassword on API 26 and above; onStop reads it to decide whether to commit
     * the autofill session.
     */
    private var updatePasswordInOnPause: Boolean = false
    /**
     * Built lazily, so the dialog is created on the first showProgress call, when the activity
     * already exists.
     */
    private val progress: ProgressView by lazy {
        DelayedProgressView(this).apply {
            setMessage(R.string.select_password_registration_password_validation_dialog_body)
        }
    }
    private var biometricAvailable: Boolean = false
    /**
     * Parsed from a string extra with toBoolean, so "true" in any letter case gives true, and any
     * other text or a missing extra gives false. It routes tryProcessNext to the mobile-token
     * path.
     */
    private var isMobileToken: Boolean = false
    private var wasBiometricPromptShown: Boolean = false

    /**
     * One instance is shared by all three fields, so an edit in any of them re-runs the full
     * validation. The same instance is removed from each field in onDestroy.
     */
    private val enableTextWatcher: CommonTextWatcher = object : CommonTextWatcher() {
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            validateInputs()
        }
    }

    override fun getActivityScreenKey(): AnalyticsScreenNames = getAnalyticsScreenName()

    /**
     * Supplies the component the base class uses to build the presenter, obtained from the
     * application-wide component.
     */
    override fun presenterComponent(): ActivityComponent =
        TorbeVikApplication.appComponent.plus()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChangePasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)

        AccessibilityUtils.setAsHeadingForAccessibility(binding.tvScreenTitle)

        setSupportActionBar(binding.toolbarWrapper.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.toolbarWrapper.toolbar.setNavigationOnClickListener { onTytoBackPressed() }

        // The old password arrives URL-encoded, for example "a%2Bb" becomes "a+b" and a literal
        // "+" becomes a space. If decoding throws, including on a null extra, the raw value is
        // kept and the failure is only logged.
        var oldPass = intent.getStringExtra("old_password")
        try {
            oldPass = URLDecoder.decode(oldPass, "UTF-8")
        } catch (t: Throwable) {
            TytoLogger.e(TytoModule.TytoModuleLogin, "Decode old password failed", t)
        }
        val username = intent.getStringExtra("username")
        isMobileToken = intent.getStringExtra("isMobileToken")?.toBoolean() ?: false

        presenter.setLoginData(oldPass, username)
        binding.edtNewPassword.addTextChangedListener(enableTextWatcher)
        binding.edtNewPassword.disableCopyPaste()
        binding.edtConfirmNewPassword.addTextChangedListener(enableTextWatcher)
        binding.edtConfirmNewPassword.disableCopyPaste()
        binding.edtCurrentPassword.addTextChangedListener(enableTextWatcher)
        binding.edtCurrentPassword.disableCopyPaste()

        // A supplied old password hides and pre-fills the current-password field, so later checks
        // treat it as satisfied either way (non-blank text or GONE).
        if (oldPass != null) {
            onOldPasswordProvided(oldPass)
        }
        binding.buttonHolder.primaryButton().onClick {
            tryProcessNext()
        }
        binding.edtUserNameChangePass.setText(presenter.getUserName())

        // An empty policy leaves the layout's default policy text in place.
        val passwordPolicy = presenter.passwordPolicy
        if (passwordPolicy.isNotEmpty()) {
            binding.tvPasswordPolicy.text = passwordPolicy
        }

        // Run once before any typing so the indicators and button reflect the initial, possibly
        // pre-filled, state.
        validateInputs()

        // checkBiometricAvailability also clears stored biometric data when the device cannot
        // authenticate. Hiding the field makes every later "visibility == GONE" check count the
        // current password as supplied.
        if (checkBiometricAvailability()) {
            // Save the fact that we can use biometric auth.
            biometricAvailable = true
            // Hide the normal ('current password') field.
            binding.tilCurrentPassword.visibility = View.GONE
        }
    }

    /**
     * Without a finish_url extra, normal back handling runs; with one, analytics is reported and
     * the presenter dispatches the URL instead.
     */
    override fun onTytoBackPressed() {
        val finishUrl = intent.getStringExtra("finish_url") ?: ""
        if (finishUrl.isEmpty()) super.onTytoBackPressed()
        else {
            handleBackButtonAnalytics()
            presenter.dispatch(finishUrl)
        }
    }

    override fun onStart() {
        super.onStart()
        binding.edtCurrentPassword.text?.length
    }

    override fun onStop() {
        super.onStop()
        // Commits only after updatePassword has run, only on API 26 and above where
        // AutofillManager exists, and never in kiosk mode. The commit is posted 800 ms later
        // rather than run immediately.
        if (updatePasswordInOnPause && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (presenter.storageHelper.getIsKioskMode()) return
            postDelay({
                val afm: AutofillManager? = getSystemService(AutofillManager::class.java)
                afm?.commit()
            }, 800L)
        }
    }

    override fun getAnalyticsScreenName(): AnalyticsScreenNames = AnalyticsScreenNames.CHANGE_PASSWORD

    /**
     * The field update is posted to the UI thread, but the flag is set directly, so it is already
     * true before the copy runs. Below API 26 nothing happens, and onStop will not commit.
     */
    override fun updatePassword() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            runOnUiThread {
                // Copy the new password into the current-password field and notify autofill of the change
                binding.edtCurrentPassword.transformationMethod = PasswordTransformationMethod.getInstance()
                binding.edtCurrentPassword.setText(binding.edtNewPassword.text)
                // Kiosk mode skips the autofill notification, matching the kiosk check in onStop.
                if (!presenter.storageHelper.getIsKioskMode()) {
                    val afm: AutofillManager? = getSystemService(AutofillManager::class.java)
                    afm?.notifyValueChanged(binding.edtCurrentPassword)
                }
            }
            updatePasswordInOnPause = true
        }
    }

    /**
     * Called with false after a failed presenter validation or an error so focus returns to the
     * new-password field; in both cases validation re-runs to refresh indicators and the button.
     */
    private fun passwordValidatedAs(isValid: Boolean) {
        if (!isValid) {
            binding.edtNewPassword.requestFocus()
        }
        validateInputs()
    }

    /**
     * The server expression is used only when the presenter opts out of the default and the
     * expression is non-empty; an empty expression falls back to the fixed checks.
     */
    private fun useServerValidation() =
            !presenter.useDefaultPasswordValidationExpression() && presenter.passwordValidationExpression.isNotEmpty()

    /**
     * The new-password error is cleared first on each pass, so an error set by tryProcessNext or a
     * regex failure disappears on the next keystroke unless it is set again.
     */
    private fun validateInputs() {
        binding.tilNewPassword.error = null
        if (useServerValidation()) {
            validateInputsForServerValidationExpression()
        } else {
            validateInputsForDefaultValidationExpression()
            validatePasswordsMatch()
        }
    }

    /**
     * Three states: both fields empty gives neutral, different text gives error, equal text gives
     * ok and moves accessibility focus. Example: new "Abc12345" with confirm "Abc1234" is an
     * error, and typing "5" turns it ok.
     */
    private fun validatePasswordsMatch() {

        if (binding.edtNewPassword.text.isNullOrEmpty() && binding.edtConfirmNewPassword.text.isNullOrEmpty()) {
            ivtvSetNeutral(binding.ivPasswordsMatch, binding.tvPasswordsMatch)
        } else if (binding.edtNewPassword.text.toString() != binding.edtConfirmNewPassword.text.toString())  {
            ivtvSetError(binding.ivPasswordsMatch, binding.tvPasswordsMatch)
        } else {
            ivtvSetOk(binding.ivPasswordsMatch, binding.tvPasswordsMatch)
            AccessibilityUtils.accessibilityFocus(binding.clRepeatPasswordValidation)
        }

        // Together with the next check, this makes the repeat block's visibility follow the
        // confirm text: empty hides it, non-empty shows it.
        if (binding.edtConfirmNewPassword.text.toString().isEmpty())
            binding.clRepeatPasswordValidation.gone()

        if (!binding.clRepeatPasswordValidation.isVisible()) {
            if (binding.edtConfirmNewPassword.text.toString().isNotEmpty()) {
                binding.clRepeatPasswordValidation.visible()
            }
        }
    }

    /**
     * On this path both checklist blocks are hidden, and the policy text is the only feedback on
     * the rule itself.
     */
    private fun validateInputsForServerValidationExpression() {
        val newPassword = binding.edtNewPassword.text.toString()
        if (newPassword.isEmpty()) {
            hideValidationMessages()
            return
        }

        binding.clPasswordValidation.gone()
        binding.clRepeatPasswordValidation.gone()

        try {
            // The pattern is compiled on every keystroke. If it cannot compile, the catch below
            // sets the button from the field checks alone, without the regex.
            val regex = Regex(presenter.passwordValidationExpression)
            // matches requires the whole password to fit the pattern; a matching substring is not
            // enough.
            val match = regex.matches(newPassword)
            if (!match) {
                binding.tvPasswordPolicy.visible()
                binding.buttonHolder.primaryButton().isEnabled = false
            } else {
                binding.tvPasswordPolicy.gone()
                // The button needs the current password to be non-blank or its field hidden, the
                // confirm field to be non-blank, and the new and confirm text to be exactly equal.
                binding.buttonHolder.primaryButton().isEnabled = (binding.edtCurrentPassword.text?.isBlank() == false
                        || binding.tilCurrentPassword.visibility == View.GONE)
                        && binding.edtConfirmNewPassword.text?.isBlank() == false && newPassword == binding.edtConfirmNewPassword.text.toString()
            }
        } catch (e: Exception) {
            binding.tilNewPassword.error = "Regex exception!"
            binding.buttonHolder.primaryButton().isEnabled =
                    (binding.edtCurrentPassword.text?.isBlank() == false
                            || binding.tilCurrentPassword.visibility == View.GONE)
                            && binding.edtConfirmNewPassword.text?.isBlank() == false
                            && newPassword == binding.edtConfirmNewPassword.text?.toString()
        }

        // The mismatch message appears only when the current-password text is non-blank, so with
        // that field hidden and empty no message is shown. An empty string clears the error.
        binding.tilConfirmNewPassword.error =
                if (binding.edtCurrentPassword.text?.isBlank() == false
                        && binding.edtConfirmNewPassword.text?.isBlank() == false
                        && newPassword != binding.edtConfirmNewPassword.text?.toString()) {
                    getTytoString(R.string.CREATE_USER_PASSWORDS_NOT_MATCH)
                } else ""
    }

    /**
     * Each fixed check sets its own indicator to ok or error and adds to a pass count; the button
     * decision is left to tryToEnableNext.
     */
    private fun validateInputsForDefaultValidationExpression() {
        val newPasswordText = binding.edtNewPassword.text.toString()
        // Empty input disables the button through hideValidationMessages, then shows the checklist
        // again with all items neutral.
        if (newPasswordText.isEmpty()) {
            hideValidationMessages()
            binding.clPasswordValidation.visible()

            // Reset validation items to the neutral state
            ivtvSetNeutral(binding.ivPasswordUpperLower, binding.tvPasswordUpperLower)
            ivtvSetNeutral(binding.ivPasswordNumbersOrSymbols, binding.tvPasswordNumbersOrSymbols)
            ivtvSetNeutral(binding.ivPassword8Characters, binding.tvPassword8Characters)

            return
        }

        binding.clPasswordValidation.visible()

        var passedValidations = 0
        if (InputFilters.CONTAIN_UPPERCASE_AND_LOWERCASE_REGEX.matches(newPasswordText)) {
            passedValidations++
            ivtvSetOk(binding.ivPasswordUpperLower, binding.tvPasswordUpperLower)
        } else {
            ivtvSetError(binding.ivPasswordUpperLower, binding.tvPasswordUpperLower)
        }
        if (InputFilters.CONTAIN_NUMBERS.matches(newPasswordText)) {
            passedValidations++
            ivtvSetOk(binding.ivPasswordNumbersOrSymbols, binding.tvPasswordNumbersOrSymbols)
        } else {
            ivtvSetError(binding.ivPasswordNumbersOrSymbols, binding.tvPasswordNumbersOrSymbols)
        }
        if (InputFilters.MIN_LENGTH_REGEX(8).matches(newPasswordText)) {
            passedValidations++
            ivtvSetOk(binding.ivPassword8Characters, binding.tvPassword8Characters)
        } else {
            ivtvSetError(binding.ivPassword8Characters, binding.tvPassword8Characters)
        }

        // With all three checks passed and focus in the confirm field, the checklist is hidden; in
        // any other case it stays visible.
        if (passedValidations == 3)
            if (binding.edtConfirmNewPassword.hasFocus()) {
                binding.clPasswordValidation.gone()
            }

        tryToEnableNext()
    }

    /**
     * Disabling the button here means an empty new password can never be submitted from either
     * validation path.
     */
    private fun hideValidationMessages() {
        binding.clPasswordValidation.gone()
        binding.tvPasswordPolicy.gone()
        binding.buttonHolder.primaryButton().isEnabled = false
    }

    /**
     * The button is enabled only when the presenter's internal validation returns an empty result,
     * the current password is given or hidden, and the new and confirm text are non-blank and
     * equal.
     */
    private fun tryToEnableNext() {
        val newPass = binding.edtNewPassword.text.toString()
        val isPasswordValid = presenter.validatePasswordInternally(newPass).isEmpty()
        var confirmPasswordText = ""
        var isPrimaryButtonEnabled = false

        if (isPasswordValid && (binding.edtCurrentPassword.text?.isBlank() == false
                        || binding.tilCurrentPassword.visibility == View.GONE)) {
            if (binding.edtNewPassword.text?.isBlank() == false) {
                if (binding.edtConfirmNewPassword.text.toString().isNotBlank()) {
                    if (binding.edtNewPassword.text.toString() == binding.edtConfirmNewPassword.text.toString()) {
                        isPrimaryButtonEnabled = true
                    } else {
                        confirmPasswordText = getTytoString(R.string.CREATE_USER_PASSWORDS_NOT_MATCH)
                    }
                } else {
                    confirmPasswordText = getTytoString(R.string.CREATE_USER_PASSWORDS_NOT_MATCH)
                }
            }
        }

        // The mismatch text is written to the confirm field only when server validation is in use;
        // otherwise only the button state changes.
        if (useServerValidation()) {
            binding.tilConfirmNewPassword.error = confirmPasswordText
        }
        binding.buttonHolder.primaryButton().isEnabled = isPrimaryButtonEnabled
    }

    /**
     * This is the press handler. The presenter validates first; then the local match check runs;
     * then the change is sent by one of three routes.
     */
    private fun tryProcessNext() {
        val newPassword = binding.edtNewPassword.text.toString()
        presenter.validatePassword(newPassword) { isValid, error ->
            if (isValid) {

                passwordValidatedAs(true)

                // Typed text replaces the presenter's old password only when the field is enabled
                // and shown. When it is hidden, the value from setLoginData or
                // onOldPasswordProvided stays.
                if (binding.edtCurrentPassword.isEnabled) {

                    if (binding.tilCurrentPassword.visibility != View.GONE) {
                        presenter.oldPassword = binding.edtCurrentPassword.text.toString()
                    }
                }

                // The change is sent only if the validate helper accepts the new password against
                // the confirm text; otherwise nothing is sent.
                if (validate(newPassword, binding.edtConfirmNewPassword.text.toString(),
                                binding.edtConfirmNewPassword, this.resources)) {

                    val oldPassword = presenter.oldPassword.orEmpty()

                    // checkBiometricAvailability is evaluated again at press time, so it may clear
                    // stored biometric data here too.
                    if (isMobileToken || checkBiometricAvailability()) {
                        if (oldPassword.isNotEmpty()) {
                            // Old password is already known, no need to display prompt.
                            presenter.changePasswordWithMobileToken(binding.edtNewPassword.text.toString(), oldPassword)
                        } else {
                            // Offer the option to use biometric auth.
                            openBiometricDialog()
                        }
                    } else {
                        // The plain route passes only the new password; the presenter uses the old
                        // password it already holds.
                        presenter.changePassword(newPassword)
                    }
                }
            } else {
                passwordValidatedAs(false)
                // Set after passwordValidatedAs, because that call re-runs validateInputs, which
                // clears this error.
                binding.tilNewPassword.error = error
            }
        }
    }

    /**
     * Detaching the shared watcher stops later text changes from running validation against a
     * destroyed screen.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding.edtNewPassword.removeTextChangedListener(enableTextWatcher)
        binding.edtConfirmNewPassword.removeTextChangedListener(enableTextWatcher)
        binding.edtCurrentPassword.removeTextChangedListener(enableTextWatcher)
    }

    /**
     * Hides the field and fills its text, so both the "non-blank" and the "GONE" conditions in the
     * checks hold.
     */
    override fun onOldPasswordProvided(password: String) {
        binding.tilCurrentPassword.gone()
        binding.edtCurrentPassword.setText(password)
        binding.edtNewPassword.requestFocus()
    }

    /**
     * Focus goes back to the new-password field; an empty error string shows no toast.
     */
    override fun showError(error: String) {
        passwordValidatedAs(false)
        if (error.isNotEmpty()) Toast.makeText(this@ChangePasswordActivity, error, Toast.LENGTH_LONG).show()
    }

    override fun showProgress() {
        progress.showProgress()
    }

    override fun hideProgress() {
        progress.hideProgress()
    }

    /**
     * Returns true only when the device can authenticate and the visibility conditions hold. Each
     * call where the device cannot authenticate clears the stored biometric data.
     */
    private fun checkBiometricAvailability(): Boolean {
        if (!BiometricUtils.canAuthenticateWithBiometrics()) {
            // Clear all biometric data.
            presenter.clearBiometricData()
        } else if (checkBiometricIconVisibilityConditions()) {
            // Biometrics considered usable.
            return true
        }
        return false
    }

    /**
     * Requires an enabled current-password field and non-empty stored username, IV and mobile
     * token; the device check is repeated as the last condition.
     */
    private fun checkBiometricIconVisibilityConditions(): Boolean {
        return if (binding.edtCurrentPassword.isEnabled.not()) {
            // If current password disabled, biometric button should be hidden.
            false
        } else {
            // If no username or encryption iv or encrypted password is available -
            // biometric button should be hidden.
            presenter.getBiometricUsername().isNotEmpty()
                    && presenter.getBiometricEncryptionIv().isNotEmpty()
                    && presenter.getBiometricMobileToken().isNotEmpty()
                    // All basic data is available, but biometrics might still be unavailable
                    // for this user on this device - we need to globally check it.
                    && BiometricUtils.canAuthenticateWithBiometrics()
        }
    }

    /**
     * Reads the stored values again. If any is empty, it records an impression and returns, so the
     * button press sends nothing and shows no message.
     */
    private fun openBiometricDialog() {
        val biometricUsername = presenter.getBiometricUsername()
        val biometricEncryptionIv = presenter.getBiometricEncryptionIv()
        val biometricMobileToken = presenter.getBiometricMobileToken()

        // Check if basic biometric data is available.
        if (biometricUsername.isEmpty()
                || biometricEncryptionIv.isEmpty()
                || biometricMobileToken.isEmpty()) {

            TorbeVikApplication.instance.analyticsReporter.analyticsDialogImpression(
                    AnalyticsScreenNames.BIOMETRIC_PROMPT_DIALOG, getAnalyticsScreenName())
            return // We need to SILENTLY return in this case.
        }

        wasBiometricPromptShown = true

        TorbeVikApplication.instance.analyticsReporter.analyticsDialogImpression(
                AnalyticsScreenNames.BIOMETRIC_PROMPT_DIALOG, getAnalyticsScreenName())
        // Try to open biometric prompt.
        BiometricUtils.showBiometricPrompt(
            this,
            BiometricUtils.getCipherForDecrypt(BiometricUtils.decodeEncryptionIv(presenter.getBiometricEncryptionIv())),
            getTytoString(R.string.BIOMETRIC_RETRIEVE_PASS, biometricUsername),
            getTytoString(R.string.BIOMETRIC_LOGIN_PROMPT_SUBTITLE),
            "",
            getTytoString(R.string.KEY_CANCEL),
            {
                // On success, the value passed in is decoded together with the stored mobile token
                // into the old password. The new-password text is read at this moment, not at
                // button press.
                try {
                    // Decode the password and push back to presenter.
                    val decodedPassword = BiometricUtils.decodePassword(it, biometricMobileToken)
                    val newPassword = binding.edtNewPassword.text.toString()
                    presenter.changePasswordWithMobileToken(newPassword, decodedPassword)
                    TorbeVikApplication.instance.analyticsReporter.analyticsDialogImpression(
                            AnalyticsScreenNames.BIOMETRIC_PROMPT_DIALOG, getAnalyticsScreenName())

                } catch (e: Exception) {
                    TorbeVikApplication.instance.analyticsReporter.analyticsDialogImpression(
                            AnalyticsScreenNames.BIOMETRIC_PROMPT_DIALOG, getAnalyticsScreenName())
                    // On a decode failure no change request is sent. The current-password field is
                    // shown so the user can type the old password instead.
                    TytoLogger.e(TytoModule.TytoModuleLogin, "ChangePasswordActivity.kt openBiometricDialog() Failed to decode password:", e)
                    binding.tilCurrentPassword.visible()
                    binding.edtCurrentPassword.requestFocus()
                    // With the field now visible and empty, this re-run disables the button until
                    // the old password is typed.
                    validateInputs()
                }
            },
            {
                // On a prompt error only analytics and a log entry are recorded; the fields stay
                // as they were, so the button can be pressed again.
                TorbeVikApplication.instance.analyticsReporter.analyticsDialogImpression(
                        AnalyticsScreenNames.BIOMETRIC_PROMPT_DIALOG, getAnalyticsScreenName())
                TytoLogger.e(TytoModule.TytoModuleLogin, "ChangePasswordActivity.kt openBiometricDialog() showBiometricPrompt error callback: $it")
            }
        )
    }
}
