/*
 * A dialog that offers to save the current username and in-memory mobile token for biometric
 * login, then shows a save or cancel form with a "don't ask again" toggle. On save it opens a
 * system biometric prompt, encrypts the token with the authenticated cipher, and stores the
 * username, ciphertext and IV through StorageHelper. Both show() and onCreate() inject
 * dependencies once, resolve the flow step, and run the showShowBiometricAlert gate first. Only
 * after that does checkBiometricAvailability read the token, clear it and wire the buttons. Skip,
 * error and success paths each call step?.onNext() and then dismiss(), which hands control back to
 * the flow.
 */
package com.torbevik.ui.base.dialog.tytodialog

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.core.extensions.safeExtract
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.BiometricActionNames
import com.torbevik.domain.interfaces.AnalyticsEventsManager
import com.torbevik.domain.interfaces.StorageHelper
import com.torbevik.flows.core.StepRegistry
import com.torbevik.flows.steps.BiometricSaveCredentialsStep
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.base.dialog.nullClickListener
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.helper.setVisibleAndGone
import com.torbevik.ui.helper.visible
import com.torbevik.ui.router.IActionDispatcher
import com.torbevik.ui.widget.TytoDialogButton
import com.torbevik.utils.AccessibilityUtils
import com.torbevik.utils.BiometricUtils
import com.torbevik.utils.RingtoneHelper

import javax.inject.Inject

import kotlin.text.Charsets

/**
 * Takes the TytoDialogItem whose extractedKeys carry "FLOW_STEP_ID", which names the
 * BiometricSaveCredentialsStep that this dialog advances when it closes.
 */
class BiometricSaveCredentialsDialog(
    context: Context,
    item: TytoDialogItem,
    dispatcher: IActionDispatcher,
    ringtoneHelper: RingtoneHelper
) : TytoBaseCustomDialog(context, item, dispatcher, ringtoneHelper) {

    /**
     * inflate() is called with attachToRoot true, so it returns contentLayout with the biometric
     * layout attached inside it, and every bioView lookup searches that subtree.
     */
    private var bioView: View? = null

    init {
        // The shared template is inflated without a parent, and the biometric content is inflated
        // into its tytoContent slot before the whole tree is branded and set as the dialog view.
        val rootView = layoutInflater.inflate(R.layout.dialog_custom_template, null)
        val contentLayout = rootView.findViewById<ViewGroup>(R.id.tytoContent)
        bioView = layoutInflater.inflate(R.layout.dialog_biometric_save_credentials, contentLayout, true)
        BrandingHelper.getInstance().applyBranding(rootView)
        setView(rootView)
    }

    /**
     * Not set until inject() runs in onCreate() or show(), so reading these earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var storageHelper: StorageHelper

    @Inject
    lateinit var stepRegistry: StepRegistry

    @Inject
    lateinit var analyticsReporter: AnalyticsEventsManager

    /**
     * Null when no step is registered under the id, and then the gate clears stored biometric data
     * and refuses to show; a registered step of another type makes the cast throw.
     */
    private var step: BiometricSaveCredentialsStep? = null

    /**
     * Toggled by the checkbox row and read only by the Cancel action, where a true value turns
     * biometrics off.
     */
    private var isDontAskAgainCheckboxChecked = false
    /**
     * Whichever of show() or onCreate() runs first does the injection and step lookup, so it
     * happens exactly once per instance.
     */
    private var wasInit = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!wasInit) {
            wasInit = true
            TorbeVikApplication.appComponent.plus().inject(this)
            // A missing id falls back to "", which is passed to the registry as is.
            step = stepRegistry.get(item.extractedKeys.safeExtract("FLOW_STEP_ID", "")) as BiometricSaveCredentialsStep?
        }

        // The gate is evaluated here again after show() passed it, so a change in storage in
        // between still dismisses the dialog before any UI is built.
        if (!showShowBiometricAlert()) {
            skipFlow();
            return
        }

        // Builds the form and wires the buttons; it may itself call skipFlow() and dismiss.
        checkBiometricAvailability()

        // Publishes the row's initial unchecked state to accessibility services as a CheckBox
        // role, before any click.
        bioView?.findViewById<ConstraintLayout>(R.id.cl_dont_ask_again_checkbox)
            ?.let {
                AccessibilityUtils.setAccessibility(
                    it,
                    CheckBox::class.java.name,
                    isDontAskAgainCheckboxChecked
                )
            }
    }

    /**
     * Checking here before super.show() keeps the window from ever appearing when the gate fails;
     * skipFlow() advances the step instead.
     */
    override fun show() {
        if (!wasInit) {
            wasInit = true
            TorbeVikApplication.appComponent.plus().inject(this)
            step = stepRegistry.get(item.extractedKeys.safeExtract("FLOW_STEP_ID", "")) as BiometricSaveCredentialsStep?
        }

        if (!showShowBiometricAlert()) {
            skipFlow();
            return
        }

        super.show()
    }

    /**
     * Determines if the biometric authentication dialog should be displayed to the user.
     *
     * The function checks several conditions, such as whether the user has enabled biometrics,
     * if a mobile token is available, and if the biometric authentication is possible on the device.
     * If these conditions are not met, the dialog should not be shown.
     *
     * @return `true` if the biometric authentication dialog should be shown, `false` otherwise.
     */
    private fun showShowBiometricAlert(): Boolean {
        // Worked cases for a capable step, biometrics enabled, a RAM token present and a capable
        // device: storage user "ana" with saved user "bob" gives true (save); "ana"/"ana" with no
        // saved token gives true (update); "ana"/"ana" with a saved token gives false.
        step?.let {
            if (!it.canShowBiometric()) {
                // Three empty strings overwrite the saved username, token and IV, so stale
                // biometric data is cleared whenever the step says biometrics can't be shown.
                saveBiometricUserCredentials("", "", "")
                return false
            }

            // getBiometricEnabled() also clears the RAM token when it returns false, so a disabled
            // user leaves no token behind.
            if (!getBiometricEnabled()) {
                return false
            }

            val username = getUsername()
            // hasMobileTokenInRAM() only peeks; unlike getMobileTokenInRAM() it does not clear the
            // token.
            if (username.isEmpty() || !hasMobileTokenInRAM()) {
                return false
            }

            if (!BiometricUtils.canAuthenticateWithBiometrics()) {
                return false
            }

            val isBiometricMobileTokenEmpty = getBiometricMobileToken().isEmpty()
            return username != getBiometricUsername() || isBiometricMobileTokenEmpty
        } ?: run {
            saveBiometricUserCredentials("", "", "")
            return false
        }
    }

    /**
     * Called from both form branches of checkBiometricAvailability; each call installs a fresh
     * click handler on the checkbox row.
     */
    private fun initCheck() {
        bioView?.findViewById<ConstraintLayout>(R.id.cl_dont_ask_again_checkbox)?.let {
            it.onClick {
                isDontAskAgainCheckboxChecked = !isDontAskAgainCheckboxChecked
                // The reported action reflects the state after the toggle: checked sends
                // DONT_ASK_AGAIN, unchecked sends DONT_ASK_AGAIN_UNCHECKED.
                TorbeVikApplication.instance.analyticsReporter.analyticsDialogClick(
                    if (isDontAskAgainCheckboxChecked) BiometricActionNames.BIOMETRIC_DIALOG_DONT_ASK_AGAIN else BiometricActionNames.BIOMETRIC_DIALOG_DONT_ASK_AGAIN_UNCHECKED,
                    AnalyticsScreenNames.BIOMETRIC_SAVE_DIALOG,
                    null
                )
                check(isDontAskAgainCheckboxChecked)
                AccessibilityUtils.setAccessibility(
                    it,
                    CheckBox::class.java.name,
                    isDontAskAgainCheckboxChecked
                )
            }
        }
    }

    /**
     * Redraws the custom check icon from the given state; the checked look takes the branding
     * color, falling back to primary.
     */
    private fun check(checked: Boolean) {
        val brandingHelper = BrandingHelper.getInstance()

        bioView?.findViewById<ImageView>(R.id.iv_dont_ask_again_check)?.let {
            if (checked) {
                it.setImageResource(R.drawable.ic_check_18dp)
                brandingHelper.applyBranding(it)
                it.setBackgroundResource(R.drawable.ic_check_box_selected_background)
                brandingHelper.setBackgroundTint(it, brandingHelper.getBrandingOrPrimaryColor())
            } else {
                it.setImageBitmap(null)
                it.setBackgroundResource(R.drawable.ic_check_box_not_selected_background)
                // Removing the tint lets the unselected background drawable show its own colors
                // rather than the branded tint left over from the checked state.
                it.backgroundTintList = null
            }
        }
    }

    override fun setPositiveButton() {
        // The base dialog's button is registered with null text and a no-op listener; the visible
        // template buttons are configured directly in checkBiometricAvailability.
        super.setButton(DialogInterface.BUTTON_POSITIVE, null, nullClickListener())
    }

    override fun setNeutralButton() {
        super.setButton(DialogInterface.BUTTON_NEUTRAL, null, nullClickListener())
    }

    override fun setNegativeButton() {
        super.setButton(DialogInterface.BUTTON_NEGATIVE, null, nullClickListener())
    }

    /**
     * Turns off the base dialog's own analytics, because this dialog reports its impressions and
     * clicks itself through analyticsReporter.
     */
    override fun enableAnalyticsInTytoBaseAlertDialog(): Boolean {
        return false
    }

    /**
     * Checks the availability of biometric authentication and updates the UI accordingly.
     *
     * The function verifies if biometric authentication is possible and updates the dialog's UI
     * with the appropriate descriptions and button states. If biometrics are not available or
     * conditions are not met, the flow is skipped.
     */
    private fun checkBiometricAvailability(autoContinue: Boolean = false) {
        val username = getUsername()
        // The read clears the stored RAM token at once, so this local becomes the only copy, and
        // the Save action later encrypts from it. If the user is "ana" and the token is "t1",
        // storage then holds "" and mobileTokenFromRAM holds "t1".
        val mobileTokenFromRAM = getMobileTokenInRAM()
        val biometricUsername = getBiometricUsername()
        val isBiometricMobileTokenEmpty = getBiometricMobileToken().isEmpty()

        // Reached when the token was already cleared, for example by a second pass through this
        // method, and then the dialog only advances the flow.
        if (username.isEmpty() || mobileTokenFromRAM.isEmpty()) {
            skipFlow()
            return
        }

        if (BiometricUtils.canAuthenticateWithBiometrics()) {
            bioView?.findViewById<TextView>(R.id.tv_biometric_description)?.let {
                it.text = context.getTytoString(R.string.BIOMETRIC_SAVE_DIALOG_DESCRIPTION)
            }
            when {
                // A different user replaces the saved one, so the old username, token and IV are
                // wiped before the save form is shown.
                username != biometricUsername -> {
                    saveBiometricUserCredentials("", "", "")
                    // Show the form
                    initCheck()
                    TorbeVikApplication.instance.analyticsReporter.analyticsDialogImpression(
                        AnalyticsScreenNames.BIOMETRIC_SAVE_DIALOG,
                        null
                    )
                    bioView?.findViewById<ConstraintLayout>(R.id.cl_biometric)?.visible()
                    bioView?.findViewById<ProgressBar>(R.id.progressBar)?.gone()
                }

                // Same user with no saved token gets the form too, with update wording instead of
                // the save description.
                username == biometricUsername && isBiometricMobileTokenEmpty -> {
                    bioView?.findViewById<TextView>(R.id.tv_biometric_description)?.let {
                        it.text =
                            context.getTytoString(R.string.BIOMETRIC_UPDATE_DIALOG_DESCRIPTION)
                    }
                    // Show the form
                    initCheck()
                    TorbeVikApplication.instance.analyticsReporter.analyticsDialogImpression(
                        AnalyticsScreenNames.BIOMETRIC_SAVE_DIALOG,
                        null
                    )
                    bioView?.findViewById<ConstraintLayout>(R.id.cl_biometric)?.visible()
                    bioView?.findViewById<ProgressBar>(R.id.progressBar)?.gone()
                }

                else -> {
                    // Same user with a token already saved has nothing to offer, so the dialog
                    // advances the flow and dismisses.
                    skipFlow()
                }
            }

            // Hide neutral button
            findViewById<TytoDialogButton>(R.id.neutralButton)?.setVisibleAndGone(false)

            // Setup positive button
            findViewById<TytoDialogButton>(R.id.positiveButton)?.let {
                // The Save button uses the branding color, while Cancel below uses fixed black.
                it.setVisibleAndGone(true)
                it.setText(getTytoString(R.string.KEY_SAVE))
                it.setTextColor(BrandingHelper.getInstance().getBrandingOrPrimaryColor())
                // The action captures the username and the token read above, so a click still
                // works after the RAM copy in storage is gone.
                it.setAction {
                    TorbeVikApplication.instance.analyticsReporter.analyticsDialogClick(
                        BiometricActionNames.BIOMETRIC_DIALOG_YES,
                        AnalyticsScreenNames.BIOMETRIC_SAVE_DIALOG,
                        null
                    )
                    // The title string is formatted with the username, and the !! throws if
                    // getTytoString returns null.
                    trySaveUserCredentials(
                        username = username,
                        mobileToken = mobileTokenFromRAM,
                        title = context.getTytoString(
                            R.string.BIOMETRIC_SAVE_PROMPT_TITLE,
                            *arrayOf(username)
                        )!!,
                        subtitle = context.getTytoString(R.string.BIOMETRIC_SAVE_PROMPT_SUBTITLE),
                        description = ""
                    )
                }
            }

            // Setup negative button
            findViewById<TytoDialogButton>(R.id.negativeButton)?.let {
                it.setVisibleAndGone(true)
                it.setText(getTytoString(R.string.KEY_CANCEL))
                it.setTextColor(ContextCompat.getColor(context, R.color.primary_tyto_black))
                it.setAction {
                    TorbeVikApplication.instance.analyticsReporter.analyticsDialogClick(
                        BiometricActionNames.BIOMETRIC_DIALOG_NO,
                        AnalyticsScreenNames.BIOMETRIC_SAVE_DIALOG,
                        null
                    )
                    // The don't-ask-again choice only takes effect on Cancel; saving ignores it.
                    if (isDontAskAgainCheckboxChecked) {
                        setBiometricDontAskAgain()
                    }
                    skipFlow()
                }
            }
        } else {
            skipFlow()
        }
    }

    /**
     * Attempts to save the user's credentials by showing a biometric prompt.
     *
     * The function encrypts the mobile token and saves it along with the user's username and
     * encryption IV. It also handles errors and updates the UI accordingly.
     *
     * @param username The user's username.
     * @param mobileToken The mobile token to be encrypted and saved.
     * @param title The title for the biometric prompt.
     * @param subtitle The subtitle for the biometric prompt.
     * @param description The description for the biometric prompt.
     */
    private fun trySaveUserCredentials(
        username: String,
        mobileToken: String,
        title: String,
        subtitle: String,
        description: String
    ) {
        // When no activity is available nothing happens: no prompt appears, and the dialog stays
        // open without advancing the step.
        TorbeVikApplication.instance.activityMonitor.activityContext?.let { activity: Activity ->
            try {
                TorbeVikApplication.instance.analyticsReporter.analyticsDialogImpression(AnalyticsScreenNames.BIOMETRIC_PROMPT_DIALOG, null)
                // getCipherForEncrypt() runs before the prompt opens, so a key or cipher failure
                // lands in the outer catch, which advances the step and dismisses.
                BiometricUtils.showBiometricPrompt(
                    context = activity,
                    cipher = BiometricUtils.getCipherForEncrypt(),
                    title = title,
                    subtitle = subtitle,
                    description = description,
                    cancel = context.getTytoString(R.string.KEY_CANCEL),
                    success = { cipher ->
                        try {
                            // The IV comes from the cipher the prompt authenticated and must be
                            // stored beside the ciphertext to decrypt it later; NO_WRAP keeps both
                            // Base64 strings on one line.
                            val encryptionIv: String = Base64.encodeToString(cipher.iv, Base64.NO_WRAP)
                            // The token is encrypted as UTF-8 bytes, and doFinal completes this
                            // cipher's single use.
                            val encryptedMobileToken: String = Base64.encodeToString(cipher.doFinal(mobileToken.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
                            saveBiometricUserCredentials(username, encryptedMobileToken, encryptionIv)
                            TorbeVikApplication.instance.analyticsReporter.analyticsDialogImpression(AnalyticsScreenNames.BIOMETRIC_PROMPT_DIALOG, null)
                            // Credentials are written before the step advances, so the next step
                            // sees the saved values; the toast and dismiss follow.
                            step?.onNext()
                            Toast.makeText(context, R.string.BIOMETRIC_SAVE_CALLBACK_SUCCESS_DESCRIPTION, Toast.LENGTH_LONG).show()
                            dismiss()
                        } catch (e: Exception) {
                            TorbeVikApplication.instance.analyticsReporter.analyticsDialogImpression(AnalyticsScreenNames.BIOMETRIC_PROMPT_DIALOG, null)
                            TytoLogger.e(
                                TytoModule.TytoModuleLogin,
                                "BiometricSaveCredentialsDialog.kt trySaveUserCredentials() failed to encrypt password:",
                                e
                            )
                            // A failed encryption leaves stored biometric data as it was before
                            // this prompt, then advances the flow as a skip would.
                            closeBiometricPromptOnError()
                        }
                    },
                    fail = { error: String ->
                        TorbeVikApplication.instance.analyticsReporter.analyticsDialogImpression(AnalyticsScreenNames.BIOMETRIC_PROMPT_DIALOG, null)
                        TytoLogger.e(
                            TytoModule.TytoModuleLogin,
                            "BiometricSaveCredentialsDialog.kt trySaveUserCredentials() showBiometricPrompt error callback: $error"
                        )
                        closeBiometricPromptOnError()
                    }
                )
            } catch (e: Exception) {
                TorbeVikApplication.instance.analyticsReporter.analyticsDialogImpression(AnalyticsScreenNames.BIOMETRIC_PROMPT_DIALOG, null)
                TytoLogger.e(
                    TytoModule.TytoModuleLogin,
                    "BiometricSaveCredentialsDialog.kt trySaveUserCredentials() failed to show Biometric Prompt:",
                    e
                )
                closeBiometricPromptOnError()
            }
        }
    }

    /**
     * Same effect as skipFlow(): advance the step, then close the dialog.
     */
    private fun closeBiometricPromptOnError() {
        step?.onNext()
        dismiss()
    }

    private fun skipFlow() {
        step?.onNext()
        dismiss()
    }

    /**
     * Saves the user's credentials to storage.
     *
     * @param username The user's username.
     * @param mobileToken The encrypted mobile token.
     * @param encryptionIv The initialization vector used for encryption.
     */
    private fun saveBiometricUserCredentials(
        username: String,
        mobileToken: String,
        encryptionIv: String
    ) {
        // Writes all three values together, so the username, ciphertext and IV in storage always
        // come from the same call; all empty means cleared.
        storageHelper.biometricUsername = username
        storageHelper.biometricMobileToken = mobileToken
        storageHelper.biometricEncryptionIv = encryptionIv
    }

    /**
     * Disables biometric authentication so that the dialog is not shown again.
     */
    private fun setBiometricDontAskAgain() {
        // Turning the flag off makes later gate checks return false, and those checks also clear
        // the RAM token.
        storageHelper.biometricEnabled = false
    }

    private fun getUsername(): String {
        return storageHelper.username
    }

    private fun hasMobileTokenInRAM(): Boolean {
        return storageHelper.mobileTokenInRAM.isNotEmpty()
    }

    private fun getMobileTokenInRAM(): String {
        // Read-once: a second call returns "", and a later gate check then sees no token.
        val token = storageHelper.mobileTokenInRAM
        clearMobileTokenFromRAM()
        return token
    }

    private fun clearMobileTokenFromRAM() {
        storageHelper.mobileTokenInRAM = ""
    }

    private fun getBiometricUsername(): String {
        return storageHelper.biometricUsername
    }

    private fun getBiometricMobileToken(): String {
        return storageHelper.biometricMobileToken
    }

    private fun getBiometricEncryptionIv(): String {
        return storageHelper.biometricEncryptionIv
    }

    private fun getBiometricEnabled(): Boolean {
        // Has a side effect despite the getter name: a disabled result clears the RAM token.
        val biometricEnabled = storageHelper.biometricEnabled
        if (!biometricEnabled) {
            clearMobileTokenFromRAM()
        }
        return biometricEnabled
    }
}
