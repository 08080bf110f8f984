/*
 * Runs the deep-link login screen: a message with an open button, an optional biometric login
 * block, a help row for external instructions and a link back to partner login. The activity only
 * renders and forwards clicks; DeepLinkLoginPresenter decides what to show through the View
 * callbacks and handles every action. The biometric block is shown when the presenter holds a
 * non-empty username, encryption IV and mobile token and the device can authenticate. In that case
 * the prompt's authenticated cipher decrypts the token into a password, which is handed to
 * presenter.login. The login link is re-anchored in the ConstraintLayout whenever the help row's
 * visibility changes.
 */
package com.torbevik.ui.login

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.ActivityDeepLinkLoginBinding
import com.torbevik.di.ActivityComponent
import com.torbevik.domain.external_instructions.TytoExternalInstructions
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.base.DaggerNucleusAppCompatActivity
import com.torbevik.ui.base.ProgressView
import com.torbevik.ui.base.StatusBarMode
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.base.progress.SimpleProgressView
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.isVisible
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.helper.setVisibleAndGone
import com.torbevik.ui.login.view.ViewItemLoginInstructionUiModel
import com.torbevik.utils.BiometricUtils
import nucleus.factory.RequiresPresenter

/**
 * Tells the Nucleus factory which presenter class to create for this activity, which makes it
 * available as presenter.
 */
@RequiresPresenter(DeepLinkLoginPresenter::class)
class DeepLinkLoginActivity : DaggerNucleusAppCompatActivity<DeepLinkLoginPresenter, ActivityComponent>(),
    DeepLinkLoginPresenter.View {

    /**
     * Assigned in onCreate, and every view callback reads it, so a callback running before
     * onCreate throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityDeepLinkLoginBinding

    /**
     * Built on the first getProgressView call, with the login progress message set once at
     * creation.
     */
    private val progress: ProgressView by lazy {
        SimpleProgressView(this).apply {
            setMessage(R.string.login_progress_message)
        }
    }

    override fun getProgressView(): ProgressView = progress

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated and set as content before setupUi, because setupUi reads views and presenter
        // state through this binding.
        binding = ActivityDeepLinkLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupUi()
    }

    override fun presenterComponent(): ActivityComponent = TorbeVikApplication.appComponent.plus()

    /**
     * Also passed as the source screen for every biometric prompt dialog impression below.
     */
    override fun getAnalyticsScreenName(): IAnalyticsScreenNames = presenter.analyticsScreenName

    override fun statusBarColor(): StatusBarMode = StatusBarMode.SAME_AS_BACKGROUND

    override fun setMessage(message: String) {
        binding.message.setText(message)
    }

    /**
     * Both buttons get the same text because at most one of llContent and llContentBiometric is
     * visible at a time.
     */
    override fun setOpenBtnText(text: String) {
        binding.openBtn.setText(text)
        binding.openBtnBiometric.setText(text)
    }

    override fun hideInstructions() {
        binding.llHelp.setVisibleAndGone(false)
        // The help row has just been hidden, so the login link must be re-anchored.
        updateLoginTextView()
    }

    override fun showInstructions(
        scheduleVisitInstructions: TytoExternalInstructions?,
        pairingInstructions: TytoExternalInstructions?
    ) {
        // Holds zero to two entries, one for each non-null instruction, with the schedule entry
        // first.
        val items = ArrayList<ViewItemLoginInstructionUiModel>().apply {
            if (scheduleVisitInstructions != null) {
                add(
                    ViewItemLoginInstructionUiModel(
                        scheduleVisitInstructions,
                        R.drawable.ic_schedule_visit_instruction,
                        getTytoString(R.string.DEEPLINK_LOGIN_EXTERNAL_INSTRUCTIONS_ITEM_SCHEDULE)
                    )
                )
            }
            if (pairingInstructions != null) {
                add(
                    ViewItemLoginInstructionUiModel(
                        pairingInstructions,
                        R.drawable.ic_tyto_owl,
                        getTytoString(R.string.DEEPLINK_LOGIN_EXTERNAL_INSTRUCTIONS_ITEM_PAIRING)
                    )
                )
            }
        }
        // The row is shown only when there is at least one item and the user params enable
        // external instructions. For example, with both arguments null it stays hidden even when
        // the flag is on.
        binding.llHelp.setVisibleAndGone(
            items.isNotEmpty() && presenter.settingsManager.getUserParams().enableExternalInstructions
        )
        // The pairing instructions are passed before the schedule ones, the reverse of the list
        // order. The listener is set even when the row is hidden.
        binding.llHelp.setOnClickListener {
            presenter.openInstructions(
                supportFragmentManager,
                pairingInstructions,
                scheduleVisitInstructions
            )
        }
        // Must run after the visibility change above, because updateLoginTextView reads llHelp's
        // visibility.
        updateLoginTextView()
        BrandingHelper.getInstance().applyBranding(this)
    }

    private fun setupUi() {
        binding.openBtn.setOnClickListener { presenter.openClicked() }
        binding.openBtnBiometric.setOnClickListener { presenter.openClicked() }
        binding.loginTV.setOnClickListener { presenter.loginClicked() }
        binding.tvHelp.onClick { presenter.openAboutUs() }
        // The org-name variant is used only when the last org name is non-blank. Null, empty or
        // whitespace names fall back to the generic text.
        binding.loginTV.text = if (presenter.getLastOrgName().isNullOrBlank()) getTytoString(R.string.LOGIN_RETURN_TO_PARTNER_TYTO_LOGIN)
        else getTytoString(R.string.LOGIN_RETURN_TO_PARTNER_TYTO_LOGIN_HAS_ORG_NAME, presenter.getLastOrgName())

        setupBiometricButtonUI()
        updateLoginTextView()
    }

    override fun setupBiometricButtonUI() {
        // The plain content always takes the opposite visibility, so exactly one of the two blocks
        // is shown.
        binding.llContentBiometric.visibility =
            if (checkBiometricIconVisibilityConditions()) View.VISIBLE else View.GONE
        binding.llContent.visibility =
            if (binding.llContentBiometric.visibility != View.VISIBLE) View.VISIBLE else View.GONE
        // A tap repeats the availability check, which opens the prompt again if the conditions
        // still hold.
        binding.btnBiometricLogin.setOnClickListener { checkBiometricAvailability() }

        // When the biometric block is showing, the prompt opens right away without waiting for a
        // tap.
        if (binding.llContentBiometric.visibility == View.VISIBLE) {
            checkBiometricAvailability()
        }
    }

    // Places the login link under the content when the help row is shown, otherwise above the footer.
    private fun updateLoginTextView() {
        ConstraintSet().apply {
            // Starts from the layout's current constraints, so only loginTV's anchors change when
            // the set is applied back.
            clone(binding.root)

            if (binding.llHelp.isVisible()) {
                connect(R.id.loginTV, ConstraintSet.TOP, R.id.ll_content, ConstraintSet.BOTTOM, 0)
                connect(R.id.loginTV, ConstraintSet.TOP, R.id.ll_content_biometric, ConstraintSet.BOTTOM, 0)
                clear(R.id.loginTV, ConstraintSet.BOTTOM)
            } else {
                clear(R.id.loginTV, ConstraintSet.TOP)
                // Pins the link's bottom to the top of poweredBytitle with a 20-pixel margin,
                // after its top anchor was cleared above.
                connect(
                    R.id.loginTV,
                    ConstraintSet.BOTTOM,
                    R.id.poweredBytitle,
                    ConstraintSet.TOP,
                    20,
                )
            }
        }.applyTo(binding.root)
    }

    /**
     * Every call shown uses the default true, so a passing check always leads to the prompt.
     */
    private fun checkBiometricAvailability(goToBiometricPrompt: Boolean = true) {
        if (BiometricUtils.canAuthenticateWithBiometrics()) {
            // When the device can authenticate but a stored value is missing, the visibility is
            // left unchanged and no prompt opens.
            if (checkBiometricIconVisibilityConditions()) {
                binding.llContentBiometric.visibility = View.VISIBLE
                binding.llContent.visibility = View.GONE
                if (goToBiometricPrompt) {
                    openBiometricDialog()
                }
            }
        } else {
            // Without biometric capability, the block falls back to plain content and the stored
            // biometric data is cleared through the presenter.
            binding.llContentBiometric.visibility = View.GONE
            binding.llContent.visibility = View.VISIBLE
            presenter.clearBiometricData()
        }
    }

    private fun checkBiometricIconVisibilityConditions(): Boolean {
        // All four conditions must hold. An empty string for any stored value hides the biometric
        // block.
        return presenter.biometricUsername.isNotEmpty() &&
                presenter.biometricEncryptionIv.isNotEmpty() &&
                presenter.biometricMobileToken.isNotEmpty() &&
                BiometricUtils.canAuthenticateWithBiometrics()
    }

    private fun openBiometricDialog() {
        val username = presenter.biometricUsername
        val encryptionIv = presenter.biometricEncryptionIv
        val mobileToken = presenter.biometricMobileToken

        // The stored values are re-read here, and the method returns without a prompt if any of
        // them is empty.
        if (username.isEmpty() || encryptionIv.isEmpty() || mobileToken.isEmpty()) {
            TorbeVikApplication.instance.analyticsReporter.analyticsDialogImpression(
                AnalyticsScreenNames.BIOMETRIC_PROMPT_DIALOG,
                getAnalyticsScreenName()
            )
            return
        }
        TorbeVikApplication.instance.analyticsReporter.analyticsDialogImpression(
            AnalyticsScreenNames.BIOMETRIC_PROMPT_DIALOG,
            getAnalyticsScreenName()
        )

        // The stored IV initialises a decrypt cipher. The prompt hands the authenticated cipher
        // back to the success callback.
        val iv = BiometricUtils.decodeEncryptionIv(presenter.biometricEncryptionIv)
        BiometricUtils.showBiometricPrompt(
            context = this,
            cipher = BiometricUtils.getCipherForDecrypt(iv),
            title = getTytoString(R.string.BIOMETRIC_LOGIN_PROMPT_TITLE, username),
            subtitle = getTytoString(R.string.BIOMETRIC_LOGIN_PROMPT_SUBTITLE),
            description = "",
            cancel = getTytoString(R.string.KEY_CANCEL),
            success = { cipher ->
                try {
                    // Decrypts the stored mobile token with the authenticated cipher to recover
                    // the password for presenter.login.
                    val password = BiometricUtils.decodePassword(cipher, mobileToken)
                    presenter.login(username, password, true)
                    TorbeVikApplication.instance.analyticsReporter.analyticsDialogImpression(
                        AnalyticsScreenNames.BIOMETRIC_PROMPT_DIALOG,
                        getAnalyticsScreenName()
                    )
                } catch (exception: Exception) {
                    // Any decoding exception is logged and no login is attempted.
                    TorbeVikApplication.instance.analyticsReporter.analyticsDialogImpression(
                        AnalyticsScreenNames.BIOMETRIC_PROMPT_DIALOG,
                        getAnalyticsScreenName()
                    )
                    TytoLogger.e(
                        TytoModule.TytoModuleLogin,
                        "LoginActivity.kt openBiometricDialog() Failed to decode password:",
                        exception
                    )
                }
            },
            fail = { errorMessage ->
                TorbeVikApplication.instance.analyticsReporter.analyticsDialogImpression(
                    AnalyticsScreenNames.BIOMETRIC_PROMPT_DIALOG,
                    getAnalyticsScreenName()
                )
                TytoLogger.e(
                    TytoModule.TytoModuleLogin,
                    "LoginActivity.kt openBiometricDialog() showBiometricPrompt error callback: $errorMessage"
                )
            }
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses the progress view if it is still showing when the activity is destroyed.
        getProgressView().hideProgress()
    }
}
