/*
 * Runs the login screen and connects its controls to a LoginPresenter, which calls back through
 * the View methods here to change the layout. The controls are username and password fields, an
 * SMS-code login by phone number, a biometric unlock, two OpenID layouts and a chooser between the
 * app and a night-light mode. Every keystroke in the three input fields goes through one shared
 * watcher into executeTextChangedCheck, which enables the login button and refreshes the biometric
 * icon. The login button then calls presenter.login or asks for an SMS code, depending on
 * isLoginViaSMSCodeUIActive. The SMS and MFA flows share one verification-code view and replace
 * its delegate each time it is shown. The keyboard slide needs yOrigin, which is captured after
 * the first layout, and the lifecycle callbacks read several mutable flags held in this class.
 */
package com.torbevik.ui.login

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.autofill.AutofillManager
import android.view.inputmethod.EditorInfo
import androidx.core.view.isVisible
import com.google.android.material.textfield.TextInputLayout
import com.scottyab.rootbeer.RootBeer
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.data.UserStorage
import com.torbevik.databinding.ActivityLoginBinding
import com.torbevik.di.ActivityComponent
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.generated.OpenIdLoginActionNames
import com.torbevik.domain.interfaces.StorageHelper
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.flows.steps.DialogStepAction
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.base.DaggerNucleusAppCompatActivity
import com.torbevik.ui.base.ProgressView
import com.torbevik.ui.base.StatusBarMode
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.ui.base.progress.SimpleProgressView
import com.torbevik.ui.helper.CommonTextWatcher
import com.torbevik.ui.helper.animateCollapseBy
import com.torbevik.ui.helper.dimensToPx
import com.torbevik.ui.helper.disableCopyPaste
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.hideKeyboard
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.helper.postDelay
import com.torbevik.ui.helper.setTextMoveCursor
import com.torbevik.ui.helper.showToast
import com.torbevik.ui.helper.showViews
import com.torbevik.ui.helper.visible
import com.torbevik.ui.router.IActionDispatcher
import com.torbevik.ui.widget.TytoLoginVerificationCodeView
import com.torbevik.ui.widget.notification.NotificationAggregator
import com.torbevik.utils.BiometricUtils
import com.torbevik.utils.FileUtil
import com.torbevik.utils.PermissionUtil
import com.torbevik.utils.checkAndTurnHotspot
import com.torbevik.utils.getColorCompat
import com.torbevik.utils.isNotificationsEnabled
import java.net.URLDecoder
import javax.inject.Inject
import kotlin.math.abs
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import nucleus.factory.RequiresPresenter

/**
 * Nucleus builds and attaches a LoginPresenter from this annotation, and the activity implements
 * LoginPresenter.View so the presenter can push each UI change below.
 */
@RequiresPresenter(LoginPresenter::class)
class LoginActivity : DaggerNucleusAppCompatActivity<LoginPresenter, ActivityComponent>(), LoginPresenter.View {

    /**
     * Holds the intent extra keys and timing constants; allowedToRequestNotificationPermission
     * also lives here, so its value is shared by every instance in the process rather than reset
     * on recreation.
     */
    companion object {
        /**
         * For SHOULD_TRY_TO_AUTO_LOGIN and SHOW_NOTIFICATION only the presence of the extra is
         * checked, never its value.
         */
        const val SHOULD_TRY_TO_AUTO_LOGIN = "SHOULD_TRY_TO_AUTO_LOGIN"
        const val SHOW_NOTIFICATION = "SHOW_NOTIFICATION"
        const val NOTIFICATION_TITLE = "NOTIFICATION_TITLE"
        const val NOTIFICATION_MESSAGE = "NOTIFICATION_MESSAGE"
        const val NOTIFICATION_ACTION_URL = "NOTIFICATION_ACTION_URL"
        const val SHOW_DASHBOARD_FOR_PATIENT = "SHOW_DASHBOARD_FOR_PATIENT"
        /**
         * Request code handed to PermissionUtil with the POST_NOTIFICATIONS request in onCreate.
         */
        private const val NOTIFICATION_PERMISSION_CODE = 999
        /**
         * Used as the duration both for the panel slide on keyboard changes and for showing or
         * hiding the verification-code view.
         */
        const val ANIMATION_DURATION = 300L
        /**
         * Delay used twice: between hiding the keyboard and switching login modes, and before
         * setYOriginDelayed calls setYOrigin.
         */
        const val LOGIN_MODES_SWITCH_DELAY = 512L
        /**
         * Cleared right after the first request, whatever the user answers, so the permission
         * prompt is issued at most once per process even when the activity is recreated.
         */
        private var allowedToRequestNotificationPermission = true

        /**
         * If user tries to login via phone (sms code) and the username and the phone number don’t match,
         * the message is displayed as a DIALOG and not as a TOAST.
         */
        const val LOGIN_VIA_SMS_CODE_SHOW_USER_AND_PHONE_NOT_MATCH_ERROR_BY_DIALOG = true
        /**
         * A code from the verification view is submitted only when it has exactly this many
         * characters; shorter or longer input is ignored in both the SMS and MFA delegates.
         */
        const val LOGIN_VERIFICATION_CODE_LENGTH = 6
    }

    /**
     * Inflated in onCreate; getAnalyticsScreenName reads it, so that method and
     * getActivityScreenKey throw if called before the layout is inflated.
     */
    private lateinit var binding: ActivityLoginBinding

    /**
     * Created on first use; onDestroy reaches it through progressView, which builds it there if
     * nothing showed progress before.
     */
    private val progress by lazy {
        SimpleProgressView(this@LoginActivity).apply {
            setMessage(R.string.login_progress_message)
        }
    }

    /**
     * These fields are filled by the inject call at the top of onCreate, before super.onCreate and
     * before any later line reads them.
     */
    @Inject lateinit var userStorage: UserStorage
    @Inject lateinit var storageHelper: StorageHelper
    @Inject lateinit var settingsManager: SettingsManager
    @Inject lateinit var dialogRegistry: DialogStepRegistry
    @Inject lateinit var dispatcher: IActionDispatcher

    /**
     * Created in onCreate on the root content view, and used to post the verification-code status;
     * onDestroy releases it.
     */
    private var notificationAggregator: NotificationAggregator? = null
    /**
     * Set only once a biometric prompt is actually launched, so onStart and the chooser's medical
     * option do not open it again for this instance.
     */
    private var wasBiometricPromptShown = false
    /**
     * True while the phone-number field replaces the password field; it decides what the login
     * button does and which fields must be filled to enable it.
     */
    private var isLoginViaSMSCodeUIActive = false
    /**
     * Set only from showLoginViaSMSCodeOption; updateLoginControlsUI reads it to keep the sign-up
     * button hidden.
     */
    private var isLoginViaSMSCodeOptionEnabled = false
    /**
     * Updated only by the keyboard listener, which is registered only when the animation resource
     * is true; otherwise it stays false and mode switches never wait for the keyboard.
     */
    private var isKeyboardOpen = false

    /**
     * One watcher is shared by the username, password and phone fields, so any edit re-runs the
     * enable check for the current mode; onDestroy removes it from all three.
     */
    private val textWatcher = object : CommonTextWatcher() {
        override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
            executeTextChangedCheck()
        }
    }
    /**
     * Resting y position per view, captured once after layout; only loginCl is stored, and
     * isCanAnimate refuses to animate any view missing from the map.
     */
    private val yOrigin = hashMapOf<View, Float>()

    override val progressView: ProgressView get() = progress

    /**
     * A reused instance reports the new push click and clears the password, so a stale password is
     * not left in the field.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        reportPushNotificationClick()
        binding.edtPassword.setText("")
    }

    override fun statusBarColor(): StatusBarMode = StatusBarMode.SAME_AS_BACKGROUND

    /**
     * Follows getAnalyticsScreenName, so the screen key changes with the visibility of the mode
     * chooser.
     */
    override fun getActivityScreenKey(): IAnalyticsScreenNames = getAnalyticsScreenName()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes first so that the @Inject fields are set before any later line in this
        // method reads them.
        TorbeVikApplication.appComponent.plus().inject(this)
        super.onCreate(savedInstanceState)

        // Reads presenter.storageHelper, so it relies on the presenter being available after
        // super.onCreate; it runs before setContentView and changes only the decor view's autofill
        // flag.
        disableAutoFillInKioskMode()
        reportPushNotificationClick()
        // Runs before the layout is inflated, since it only builds a dialog URL and hands it to
        // the presenter's registry.
        handleTeladocPhoneVisitNotificationClick()
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        TytoLogger.tytoLoggerForIOC.enableExternalLoggin = false

        FileUtil.clearOldFiles()
        notificationAggregator = NotificationAggregator(this,
            binding.contentLoginActivity, getAnalyticsScreenName())
        setEditTextListeners()
        setOnClickListeners()
        setupLoginModeSelectionView()
        setupAnimationListeners()
        setupLoginViaSMSCode()

        // Checks free disc space, giving the checker the dispatcher so it can route the user
        // onward.
        MemoryManager(this, dispatcher).validateDiscSpace()
        // Requested only on API 33 and above, where POST_NOTIFICATIONS is a runtime permission,
        // only when notifications are currently off, and only if this process has not asked yet.
        if (!isNotificationsEnabled() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
            && allowedToRequestNotificationPermission) {
            PermissionUtil.requestPermissions(this,
                NOTIFICATION_PERMISSION_CODE, arrayOf(Manifest.permission.POST_NOTIFICATIONS))
            allowedToRequestNotificationPermission = false
        }

        checkForRootedDevice()
        // Tells the presenter that this launch did not come through a manual login.
        presenter.setAppLaunchedThroughManualLogin(false)
    }

    /**
     * Back does not finish the screen; the whole task moves to the background, so the login screen
     * is what returns when the app is reopened.
     */
    override fun onTytoBackPressed() {
        handleBackButtonAnalytics()
        moveTaskToBack(true)
    }

    override fun onResume() {
        super.onResume()
        checkAndTurnHotspot(this)
        analyticsReporter?.flushLogsToServer()

        // triedToAutoLogin starts false for each new instance, so auto-login and the launch
        // notification run on the first resume only, not after returning from another screen.
        if (!triedToAutoLogin) {
            triedToAutoLogin = true
            tryToAutoLogin()
            tryToShowNotification()
        }
    }

    override fun onPause() {
        super.onPause()
        // Restores the presenter's default push-notification handler whenever the screen leaves
        // the foreground.
        presenter.patientsController.setPNDefaultHandler()
    }

    override fun onStop() {
        super.onStop()
        // After the postDelay delay, the pending autofill session is committed only on API 26 and
        // above, only once the user is logged in and never in kiosk mode, so entered credentials
        // can be offered for saving.
        postDelay({
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && presenter.isUserLoggedIn() && !presenter.storageHelper.getIsKioskMode()) {
                getSystemService(AutofillManager::class.java)?.commit()
            }
        }, 800)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // FLAG_SECURE is added whenever the window loses focus, so screenshots and the recent-apps
        // preview show nothing while the screen is not in use; regaining focus removes it.
        if (hasFocus) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
    }

    /**
     * Guards the one-time auto-login and notification step in onResume for the life of this
     * instance.
     */
    private var triedToAutoLogin = false

    /**
     * Forwards the raw analytics JSON string from the push payload without parsing it here; a
     * missing extra reports nothing.
     */
    private fun reportPushNotificationClick() {
        if (intent != null) {
            intent.getStringExtra("notification_analytics_data")?.let { analyticsJson ->
                presenter.reportNotificationClickToAnalytics(analyticsJson)
            }
        }
    }

    /**
     * IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS on the decor view removes the whole window
     * from autofill, and applies only on API 26 and above in kiosk mode.
     */
    private fun disableAutoFillInKioskMode() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && presenter.storageHelper.getIsKioskMode()) {
            window?.decorView?.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS
        }
    }

    private fun tryToAutoLogin() {
        if (intent.hasExtra(SHOULD_TRY_TO_AUTO_LOGIN)) {
            presenter.tryToAutoLogin()
        }
    }

    /**
     * An action URL wins over title and message. A missing title or message becomes an empty
     * string. The `as String` casts throw ClassCastException if those extras hold another type,
     * and `extras!!` relies on hasExtra having just proven extras non-null.
     */
    private fun tryToShowNotification() {
        if (intent.hasExtra(SHOW_NOTIFICATION)) {
            if (intent.hasExtra(NOTIFICATION_ACTION_URL)) {
                val actionUrl = intent.extras!!.getString(NOTIFICATION_ACTION_URL, "")
                presenter.showActionNotification(actionUrl)
            } else {
                val title = if (intent.hasExtra(NOTIFICATION_TITLE)) {
                    intent.extras!!.get(NOTIFICATION_TITLE) as String
                } else ""
                var message = ""
                if (intent.hasExtra(NOTIFICATION_MESSAGE)) {
                    message = intent.extras!!.get(NOTIFICATION_MESSAGE) as String
                }
                presenter.showNotification(title, message)
            }
        }
    }

    /**
     * When shouldShowRootAlert allows it, RootBeer decides; a rooted result records the alert
     * before showing a one-button dialog, and both outcomes are logged at error level.
     */
    private fun checkForRootedDevice() {
        if (!userStorage.shouldShowRootAlert()) {
            return
        }

        if (RootBeer(this).isRooted) {
            userStorage.setShowedRootAlert()
            val showRootAlertUrl = DialogUrlBuilder("tyto://showAlert") {
                title(R.string.dialog_title_root_device_found)
                message(R.string.dialog_message_root_device_found)
                positiveButton(R.string.KEY_OK)
                analyticsDialogInfo(AnalyticsScreenNames.DIALOG_MESSAGE_ROOT_DEVICE_FOUND)
                analyticsPositiveButtonActionName(AnalyticsActionNames.OK)
            }
            dialogRegistry.show(showRootAlertUrl) {}
            TytoLogger.e(TytoModule.TytoModuleLogin, "checkForRootedDevice FAIL")
        } else {
            TytoLogger.e(TytoModule.TytoModuleLogin, "checkForRootedDevice PASS")
        }
    }

    private fun setEditTextListeners() {
        binding.edtUserName.addTextChangedListener(textWatcher)
        binding.edtPassword.addTextChangedListener(textWatcher)
        // IME Done acts like tapping Login, but only while the button is enabled; returning false
        // leaves the event unconsumed so the editor's default Done handling still runs.
        binding.edtPassword.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (binding.btnLogin.isEnabled) {
                    binding.btnLogin.performClick()
                }
            }
            false
        }

        // Copy and paste are turned off on the password field.
        binding.edtPassword.disableCopyPaste()

        // For login via sms code
        binding.edtPhoneNumber.addTextChangedListener(textWatcher)
        binding.edtPhoneNumber.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (binding.btnLogin.isEnabled) {
                    binding.btnLogin.performClick()
                }
            }
            false
        }
    }

    private fun setOnClickListeners() {
        binding.txtForgotPassword.onClick {
            presenter.openForgotPassword()
        }

        binding.tvHelp.onClick {
            presenter.openAboutUs()
        }

        binding.topButtonWhiteNoise.onClick {
            dispatcher.dispatchUrl("tyto://night_light")
        }

        // The click is reported to analytics first. Password mode then logs in with the typed
        // credentials, using false as the third argument where the biometric path passes true; SMS
        // mode requests a code instead and ignores the password field.
        binding.btnLogin.onClick {
            val username = binding.edtUserName.text.toString()
            val password = binding.edtPassword.text.toString()
            TorbeVikApplication.instance.analyticsReporter.analyticsClick(AnalyticsCategoryNames.LOGIN,
                AnalyticsActionNames.SUBMIT_LOGIN_FORM, getAnalyticsScreenName())

            if (!isLoginViaSMSCodeUIActive) {
                presenter.login(username, password, false)
            } else { // Login via SMS Code
                requestLoginViaSMSCode()
            }
        }

        binding.tvOicLoginWithPassword.onClick {
            askOICLoginWithPasswordConfirmation()
        }

        binding.signUpBtn.setOnClickListener { presenter.openSignUp() }

        // The magic-link row shows in two cases: didFirstLogin is false and the general setting
        // enables email links, or didFirstLogin is true and shouldShowMagicLink is set. For
        // example, false and true shows it; true and false hides it.
        val firsLogin = storageHelper.didFirstLogin
        val isShowMagicEmailSettings = !firsLogin &&
                settingsManager.getGeneralParams().enableLoginViaEmailLink
        val isShowAsMagicLink = firsLogin && storageHelper.shouldShowMagicLink
        if (isShowMagicEmailSettings || isShowAsMagicLink) {
            binding.llSendEmailLayoutContainer.visible()
            binding.btnMagicLink.setOnClickListener {
                analyticsReporter?.analyticsClick(
                    AnalyticsCategoryNames.MAGIC_LINK,
                    AnalyticsActionNames.SEND_MAGIC_LINK,
                    getAnalyticsScreenName()
                )
                presenter.openMagicLink(supportFragmentManager)

            }
        } else {
            binding.llSendEmailLayoutContainer.gone()
        }
    }

    /**
     * The chooser and its top button appear only when night light is enabled. Picking the medical
     * app hides the chooser and opens the biometric check that onStart skipped while the chooser
     * was visible; picking white noise hides it and dispatches the night-light URL.
     */
    private fun setupLoginModeSelectionView() {
        binding.topButtonWhiteNoise.isVisible = storageHelper.isNightLightEnabled
        binding.viewLoginModeSelection.isVisible = storageHelper.isNightLightEnabled

        binding.viewLoginModeSelection.setOnMedicalPressed {
            analyticsReporter?.analyticsClick(
                AnalyticsCategoryNames.WHITE_NOISE_CATEGORY_NAME,
                AnalyticsActionNames.WHITE_NOISE_LOGIN_SELECT_APP,
                getAnalyticsScreenName()
            )
            binding.viewLoginModeSelection.gone()
            if (!wasBiometricPromptShown) {
                checkBiometricAvailability()
            }
        }
        binding.viewLoginModeSelection.setOnWhiteNoisePressed {
            analyticsReporter?.analyticsClick(
                AnalyticsCategoryNames.WHITE_NOISE_CATEGORY_NAME,
                AnalyticsActionNames.WHITE_NOISE_LOGIN_SELECT_WN,
                getAnalyticsScreenName()
            )
            binding.viewLoginModeSelection.gone()
            dispatcher.dispatchUrl("tyto://night_light")
        }
    }

    /**
     * The impression is tracked when the dialog opens; Continue switches the presenter to password
     * login, Cancel is only tracked, and any other dialog result does nothing.
     */
    private fun askOICLoginWithPasswordConfirmation() {
        presenter.trackOpenIdImpression(AnalyticsActionNames.TYTO_FIRST_SWITCH_BACK_TO_OLD_LOGIN_POP_UP_APPROVE)

        val dialogUrl = DialogUrlBuilder("tyto://showAlert") {
            title(R.string.POPUP_CANCEL_ALL_SHARED_TITLE)
            message(R.string.KEY_OPEN_ID_SWITCH_TO_NORMAL_MESSAGE)
            positiveButton(R.string.KEY_CONTINUE)
            negativeButton(R.string.KEY_CANCEL)
            analyticsDialogInfo(AnalyticsScreenNames.KEY_OPEN_ID_SWITCH_TO_NORMAL_MESSAGE)
            analyticsPositiveButtonActionName(AnalyticsActionNames.CONTINUE)
            analyticsNegativeButtonActionName(AnalyticsActionNames.CANCEL)
        }

        dialogRegistry.show(dialogUrl) { result ->
            when (result) {
                DialogStepAction.POSITIVE -> {
                    presenter.trackOpenIdClick(AnalyticsActionNames.TYTO_FIRST_SWITCH_BACK_TO_OLD_LOGIN_POP_UP_APPROVE)
                    presenter.oicLoginWithPassword()
                }
                DialogStepAction.NEGATIVE -> {
                    presenter.trackOpenIdClick(AnalyticsActionNames.TYTO_FIRST_SWITCH_BACK_TO_OLD_LOGIN_POP_UP_CANCEL)
                }
                else -> {}
            }

        }
    }

    /**
     * The keyboard listener is registered only when should_animate_upon_keyboard is true. The
     * layout listener removes itself on its first callback, so yOrigin is captured once, after
     * loginCl has its laid-out y.
     */
    private fun setupAnimationListeners() {
        if (isShowLoginAnimation()) {
            KeyboardVisibilityEvent.setEventListener(this) { isOpen ->
                isKeyboardOpen = isOpen
                animatePanel(isOpen)
            }
        }
        binding.contentLoginActivity.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                binding.contentLoginActivity.viewTreeObserver.removeOnGlobalLayoutListener(this)
                setYOrigin()
            }
        })
    }

    /**
     * Once any entry exists this returns early, so later calls, including the one from
     * setYOriginDelayed, never overwrite the first captured position.
     */
    private fun setYOrigin() {
        if (yOrigin.isNotEmpty()) {
            return
        }

        yOrigin.apply {
            put(binding.loginCl, binding.loginCl.y)
        }
    }

    override fun onStart() {
        super.onStart()
        // The login_with_app extra is parsed as an Int and any non-zero value means true: "1"
        // gives true, while "0", a missing extra or non-numeric text gives false.
        val showExternalAppLaunchText = intent.getStringExtra("login_with_app")
        presenter.onStart((showExternalAppLaunchText?.toIntOrNull() ?: 0) != 0)
        // The biometric check is skipped when a prompt was already shown or while the mode chooser
        // is visible; choosing the medical option triggers it later.
        if (wasBiometricPromptShown || binding.viewLoginModeSelection.isVisible) return
        checkBiometricAvailability()
    }

    override fun presenterComponent(): ActivityComponent = TorbeVikApplication.appComponent.plus()

    /**
     * Hides any progress and detaches the shared watcher from all three fields after the base
     * class has finished its own teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
        progressView.hideProgress()
        binding.edtUserName.removeTextChangedListener(textWatcher)
        binding.edtPassword.removeTextChangedListener(textWatcher)
        binding.edtPhoneNumber.removeTextChangedListener(textWatcher)
        notificationAggregator?.destroy()
    }

    /**
     * Forgot-password, sign-up, logo and help are made visible first, then each branch narrows
     * them. The OpenID branch returns early and leaves branding and field visibility to its own
     * setup. The normal path applies branding, falls back to white_100 when the branding has no
     * "colorBackground", refreshes the button state, and finally lets setupEpicConnectView hide
     * more controls.
     */
    override fun updateLoginControlsUI(show: Boolean, isOICLoginUI: Boolean, isOICTytoFirst: Boolean) {
        binding.txtForgotPassword.visible()
        binding.signUpBtn.visible()
        binding.imgLogo.visible()
        binding.tvHelp.visible()

        if (isOICLoginUI) {
            if (isOICTytoFirst) {
                setOICLoginUI()
            } else {
                setOICLoginUIPopUp()
            }

            return
        }

        binding.tvOicLoginWithPassword.gone()
        binding.tvOicWelcome.gone()

        val brandingHelper = BrandingHelper.getInstance()
        brandingHelper.applyBranding(binding.contentLoginActivity)

        // When branding has not initialised, the login button gets white_100 as both its enabled
        // and disabled tint.
        if (brandingHelper.isSuccessfullyInited) {
            val colorBackgroundValue = brandingHelper.getColor("colorBackground") ?: getColorCompat(
                R.color.white_100)

            brandingHelper.setBackgroundTint(binding.contentLoginActivity, colorBackgroundValue)
        } else {
            val colorWhite = getColorCompat(R.color.white_100)
            brandingHelper.setEnabledButtonBackgroundTint(binding.btnLogin, colorWhite)
            brandingHelper.setDisabledButtonBackgroundTint(binding.btnLogin, colorWhite)
        }

        executeTextChangedCheck()

        val visibility = if (show) View.VISIBLE else View.GONE
        binding.edtUserName.visibility = visibility

        // In SMS mode the password field and forgot link are left alone, so a presenter refresh
        // does not bring them back over the phone field.
        if (!isLoginViaSMSCodeUIActive) {
            binding.tilPassword.visibility = visibility
            binding.txtForgotPassword.visibility = visibility
        }
        binding.btnLogin.visibility = visibility

        // Sign-up stays hidden whenever the SMS option is enabled, whatever `show` says.
        if (isLoginViaSMSCodeOptionEnabled) {
            binding.signUpBtn.gone()
        } else {
            binding.signUpBtn.visibility = visibility
        }

        setupEpicConnectView()
    }

    /**
     * With no fields to fill, the button is enabled directly, and the colours are inverted: a
     * brand-coloured background, with a white button tinted in the brand colour.
     */
    private fun setOICLoginUI() {
        presenter.trackOpenIdImpression(OpenIdLoginActionNames.TYTO_FIRST_UI)

        enableLoginButton(true)

        val brandingHelper = BrandingHelper.getInstance()
        val backgroundColor = brandingHelper.getBrandingOrPrimaryColor()
        val white = getColorCompat(R.color.white_100)

        brandingHelper.setBackgroundTint(binding.contentLoginActivity, backgroundColor)
        brandingHelper.setTint(binding.tvHelp, white)
        brandingHelper.setBackgroundTint(binding.btnLogin, white)
        brandingHelper.setTint(binding.btnLogin, backgroundColor)

        binding.edtUserName.gone()
        binding.tilPassword.gone()
        binding.txtForgotPassword.gone()

        binding.btnLogin.visible()
        binding.signUpBtn.gone()
        binding.tvOicLoginWithPassword.visible()
        binding.tvOicWelcome.visible()
    }

    /**
     * If the partner app can take the login, every login control is hidden and the presenter's
     * dialog takes over; otherwise the normal password layout is built by calling
     * updateLoginControlsUI with isOICLoginUI false, so it does not come back here.
     */
    private fun setOICLoginUIPopUp() {
        presenter.trackOpenIdImpression(OpenIdLoginActionNames.POP_UP)

        if (presenter.canRedirectToOICPartnerApp()) {
            binding.edtUserName.gone()
            binding.tilPassword.gone()
            binding.txtForgotPassword.gone()
            binding.btnLogin.gone()
            binding.signUpBtn.gone()
            binding.tvOicLoginWithPassword.gone()
            binding.tvOicWelcome.gone()

            presenter.showOICPartnerAppDialog()
        } else {
            updateLoginControlsUI(true, false, false)
        }
    }

    /**
     * The OpenID layouts return early so the button stays as setOICLoginUI left it. Password mode
     * needs a non-blank username and password and also refreshes the biometric icon; SMS mode
     * needs a non-blank username and phone number.
     */
    private fun executeTextChangedCheck() {
        if (presenter.isOICLoginUI()) {
            return
        }

        if (!isLoginViaSMSCodeUIActive) {
            val isEnable = !binding.edtUserName.text.isNullOrBlank() && !binding.edtPassword.text.isNullOrBlank()
            enableLoginButton(isEnable)
            checkBiometricIconVisibilityConditions()
        } else { // login via SMS Code
            val isEnable = !binding.edtUserName.text.isNullOrBlank() && !binding.edtPhoneNumber.text.isNullOrBlank()
            enableLoginButton(isEnable)
        }
    }

    private fun enableLoginButton(isEnable: Boolean) {
        binding.btnLogin.isEnabled = isEnable
        // A disabled button is dimmed to 0.55 alpha rather than hidden.
        binding.btnLogin.alpha = if (isEnable) 1.0f else 0.55f
    }

    /**
     * Setting text fires the shared watcher, so presenter-filled values also update the button
     * state.
     */
    override fun setUsername(username: String?) {
        binding.edtUserName.setTextMoveCursor(username)
    }

    override fun setPassword(password: String?) {
        binding.edtPassword.setTextMoveCursor(password)
    }

    /**
     * Gives the presenter the launching intent's extras, or null if there are none.
     */
    override fun bundle(): Bundle? = intent.extras

    override fun onLoginSuccess() {
        hideKeyboard()
    }

    override fun shouldCheckInternetConnection(): Boolean = true

    override fun shouldRegisterService(): Boolean = false

    /**
     * When the device cannot use biometrics, the presenter's stored biometric data is cleared. The
     * prompt opens only when stored credentials exist, the screen was not restarted by a language
     * change and no OpenID layout is active; both callers here pass the default autoContinue of
     * true.
     */
    private fun checkBiometricAvailability(autoContinue: Boolean = true) {
        val canAuthenticate = BiometricUtils.canAuthenticateWithBiometrics()
        if (!canAuthenticate) {
            presenter.clearBiometricData()
            return
        }

        val shouldOpenDialog = checkBiometricIconVisibilityConditions()

        if (shouldOpenDialog && !presenter.isRestartedByLanguageChangeForBio() && !presenter.isOICLoginUI()) {
            if (autoContinue) {
                openBiometricDialog()
            }
        }
    }

    /**
     * Returns availability at once: false while the external-app dialog is needed, otherwise true
     * only when the stored username, IV and token are all non-empty and the device supports
     * biometrics. The icon change is posted with a delay of 1, using isEmptyPassword as captured
     * before posting.
     */
    private fun checkBiometricIconVisibilityConditions(): Boolean {
        if (presenter.needToShowExternalAppDialog()) return false
        val username = presenter.biometricUsername
        val encryptionIv = presenter.biometricEncryptionIv
        val mobileToken = presenter.biometricMobileToken
        val isBiometricAvailable = username.isNotEmpty() && encryptionIv.isNotEmpty() && mobileToken.isNotEmpty() && BiometricUtils.canAuthenticateWithBiometrics()
        val isEmptyPassword = binding.edtPassword.text.toString().isEmpty()

        postDelay({
            // An empty password with biometrics available removes the password toggle so the
            // helper can place its own icon, which opens the prompt through openBiometricDialog;
            // any other case restores the toggle.
            if (isEmptyPassword && isBiometricAvailable) {
                binding.tilPassword.endIconMode = TextInputLayout.END_ICON_NONE
            } else {
                if (binding.tilPassword.endIconMode != TextInputLayout.END_ICON_PASSWORD_TOGGLE) {
                    binding.tilPassword.endIconMode = TextInputLayout.END_ICON_PASSWORD_TOGGLE
                }
            }

            if (isEmptyPassword) {
                BiometricUtils.checkBiometricIconVisibilityConditions(this, binding.edtPassword,
                    true, ::openBiometricDialog)
            }
        }, 1L)
        return isBiometricAvailable
    }

    /**
     * The stored data is checked again because the posted icon click can come later; if any part
     * is missing, only the impression is logged and wasBiometricPromptShown stays false.
     */
    internal fun openBiometricDialog() {
        val username = presenter.biometricUsername
        val encryptionIv = presenter.biometricEncryptionIv
        val mobileToken = presenter.biometricMobileToken

        if (username.isEmpty() || encryptionIv.isEmpty() || mobileToken.isEmpty()) {
            TorbeVikApplication.instance.analyticsReporter.analyticsDialogImpression(AnalyticsScreenNames.BIOMETRIC_PROMPT_DIALOG, getAnalyticsScreenName())
            return
        }

        wasBiometricPromptShown = true
        TorbeVikApplication.instance.analyticsReporter.analyticsDialogImpression(AnalyticsScreenNames.BIOMETRIC_PROMPT_DIALOG, getAnalyticsScreenName())
        val cipher = BiometricUtils.getCipherForDecrypt(BiometricUtils.decodeEncryptionIv(presenter.biometricEncryptionIv))
        // On success the returned cipher decrypts the password from the mobile token, then login
        // runs with true as its third argument; a decoding exception is logged and no login
        // happens, and prompt errors are only logged.
        BiometricUtils.showBiometricPrompt(
            context = this,
            cipher = cipher,
            title = getTytoString(R.string.BIOMETRIC_LOGIN_PROMPT_TITLE, username),
            subtitle = getTytoString(R.string.BIOMETRIC_LOGIN_PROMPT_SUBTITLE),
            description = "",
            cancel = getTytoString(R.string.KEY_CANCEL),
            success = { cipher ->
                val password: String
                try {
                    password = BiometricUtils.decodePassword(cipher, mobileToken)
                    presenter.login(username, password, true)
                    TorbeVikApplication.instance.analyticsReporter.analyticsDialogImpression(AnalyticsScreenNames.BIOMETRIC_PROMPT_DIALOG, getAnalyticsScreenName())
                } catch (ex: Exception) {
                    TorbeVikApplication.instance.analyticsReporter.analyticsDialogImpression(AnalyticsScreenNames.BIOMETRIC_PROMPT_DIALOG, getAnalyticsScreenName())
                    TytoLogger.e(TytoModule.TytoModuleLogin, "LoginActivity.kt openBiometricDialog() Failed to decode password:", ex)
                }
            },
            fail = { error ->
                TorbeVikApplication.instance.analyticsReporter.analyticsDialogImpression(AnalyticsScreenNames.BIOMETRIC_PROMPT_DIALOG, getAnalyticsScreenName())
                TytoLogger.e(TytoModule.TytoModuleLogin, "LoginActivity.kt openBiometricDialog() showBiometricPrompt error callback: $error")
            }
        )
    }

    /**
     * The panel moves up by the login_view_transition dimension when the keyboard opens and back
     * down by the same amount when it closes.
     */
    private fun animatePanel(isKeyboardVisible: Boolean) {
        val transition = transitionYBy(isKeyboardVisible, dimensToPx(this, R.dimen.login_view_transition).toFloat())
        val constraintLayout = binding.loginCl
        if (!isCanAnimate(constraintLayout, transition, isKeyboardVisible)) {
            return
        }

        constraintLayout.animateCollapseBy(transition, ANIMATION_DURATION)
    }

    /**
     * Example with origin 500 and a transition of 120: the keyboard opens with y at 500.4, giving
     * -120, and a delta under 1 lets it slide up. On close, y 380 plus 120 gives 500, which
     * matches. If y is already 500 on close, 620 does not match, so it never slides below its
     * origin.
     */
    private fun isCanAnimate(view: View, yValue: Float, isKeyBoardOpen: Boolean): Boolean {
        // No slide while the verification-code view is showing, and none before yOrigin has been
        // captured.
        if (binding.viewLoginVerificationCode.visibility == View.VISIBLE) {
            return false
        }

        if (!yOrigin.containsKey(view)) {
            return false
        }

        if (isKeyBoardOpen && isDeltaLessThan1(yOrigin[view]!!, view.y) && yValue < 0) {
            return true
        }

        if (!isKeyBoardOpen && isDeltaLessThan1(yOrigin[view]!!, view.y + yValue)) {
            return true
        }

        return false
    }

    /**
     * A tolerance of 1 absorbs float rounding left by the animation, so an exact match is not
     * required.
     */
    private fun isDeltaLessThan1(y1: Float, y2: Float): Boolean {
        val delta = 1
        return abs(y1 - y2) < delta
    }

    private fun transitionYBy(isKeyboardVisible: Boolean, transitionY: Float): Float {
        return when (isKeyboardVisible) {
            true -> -transitionY
            else -> transitionY
        }
    }

    /**
     * A null message shows as an empty toast.
     */
    override fun showToastMessage(message: String?) {
        showToast(message.orEmpty())
    }

    private fun isShowLoginAnimation() =
        resources.getBoolean(R.bool.should_animate_upon_keyboard)


    /**
     * While the chooser is visible the screen reports as the white-noise login; otherwise the
     * presenter chooses the name.
     */
    override fun getAnalyticsScreenName(): IAnalyticsScreenNames =
        when(binding.viewLoginModeSelection.isVisible) {
            true -> AnalyticsScreenNames.WHITE_NOISE_LOGIN_SCREEN
            false -> presenter.getAnalyticsScreenName()
        }

    private fun setupLoginViaSMSCode() {
        binding.tvLoginViaSwitch.text = getTytoString(R.string.LOGIN_VIA_SMS)
        binding.tvLoginViaSwitch.onClick {
            switchBetweenLoginWithPasswordAndLoginViaSMSCodeWithKeyboardCheck()
        }
    }

    /**
     * With the keyboard open, the mode switch waits LOGIN_MODES_SWITCH_DELAY after hiding the
     * keyboard and requesting the panel slide; with it closed, the switch happens at once.
     */
    private fun switchBetweenLoginWithPasswordAndLoginViaSMSCodeWithKeyboardCheck() {
        if (isKeyboardOpen) {
            hideKeyboard()
            animatePanel(true)
            postDelay({
                switchBetweenLoginWithPasswordAndLoginViaSMSCode()
            }, LOGIN_MODES_SWITCH_DELAY)
        } else {
            switchBetweenLoginWithPasswordAndLoginViaSMSCode()
        }
    }

    /**
     * Flips the mode, updates the fields and label, tells the presenter, then schedules a yOrigin
     * capture after the switch delay.
     */
    private fun switchBetweenLoginWithPasswordAndLoginViaSMSCode() {
        isLoginViaSMSCodeUIActive = !isLoginViaSMSCodeUIActive

        switchToLoginViaSMSCodeUI(isLoginViaSMSCodeUIActive)
        presenter.setLoginViaSMSCodeActive(isLoginViaSMSCodeUIActive)
        setYOriginDelayed()
    }

    private fun setYOriginDelayed() {
        postDelay({
            setYOrigin()
        }, LOGIN_MODES_SWITCH_DELAY)
    }

    /**
     * The switch label always names the other mode: "via password" while SMS is active, "via SMS"
     * otherwise.
     */
    private fun switchToLoginViaSMSCodeUI(isActive: Boolean) {
        if (isActive) {
            binding.tilPassword.gone()
            binding.txtForgotPassword.gone()

            binding.tilPhoneNumber.visible()

            binding.tvLoginViaSwitch.text = getTytoString(R.string.LOGIN_VIA_PASSWORD)
        } else {
            binding.tilPassword.visible()
            binding.txtForgotPassword.visible()

            binding.tilPhoneNumber.gone()

            binding.tvLoginViaSwitch.text = getTytoString(R.string.LOGIN_VIA_SMS)
        }
    }

    /**
     * In isEpicConnect mode this returns before touching the option flag, so the SMS option stays
     * off. When `active` is true the SMS layout is forced on without calling
     * presenter.setLoginViaSMSCodeActive, because the presenter supplied that state. Disabling
     * hides only the switch and does not leave an active SMS layout.
     */
    override fun showLoginViaSMSCodeOption(enable: Boolean, active: Boolean) {
        if (presenter.isEpicConnect()) return

        isLoginViaSMSCodeOptionEnabled = enable
        if (enable) {
            TorbeVikApplication.instance.analyticsReporter.trackViewLoad(AnalyticsScreenNames.SMS_VERIFICATION_VIEW)

            binding.tvLoginViaSwitch.visible()

            binding.signUpBtn.gone()

            if (active) {
                isLoginViaSMSCodeUIActive = true
                switchToLoginViaSMSCodeUI(true)
            }
        } else {
            binding.tvLoginViaSwitch.gone()

            binding.signUpBtn.visible()
        }

        // The forgot-password link text follows the option: one string when SMS login is offered,
        // the usual forgot-password text otherwise.
        val textID = if (enable) {
            R.string.LOGIN_FORGOT_PASSWORD_GET_NEW
        } else {
            R.string.KEY_MAIN_FORGOT_PASSWORD
        }

        binding.txtForgotPassword.text = getTytoString(textID)
    }

    /**
     * The phone number is captured at show time for the description, while submission re-reads
     * both fields. Close hides the view through this same method, and resend requests a fresh
     * code. The dismiss event is logged whenever show is false, even if the view was not open.
     */
    override fun showLoginViaSMSCodeVerificationUI(show: Boolean) {
        hideKeyboard()
        showViews(show, listOf(binding.viewLoginVerificationCode), ANIMATION_DURATION)

        if (show) {
            val phoneNumber = binding.edtPhoneNumber.text.toString()
            binding.viewLoginVerificationCode.onShow(object : TytoLoginVerificationCodeView.Delegate {
                override fun getDescriptionText() =
                    getTytoString(R.string.VERIFICATION_CODE_DESCRIPTION, phoneNumber)

                override fun getResendText() =
                    getTytoString(R.string.VERIFICATION_CODE_SEND_AGAIN_SMS)

                override fun onClose() {
                    presenter.analyticsReporter.analyticsClick(
                        AnalyticsCategoryNames.SMS_LOGIN,
                        AnalyticsActionNames.LOGIN_VIA_SMS_CLOSE,
                        getAnalyticsScreenName()
                    )
                    showLoginViaSMSCodeVerificationUI(false)
                }

                override fun onVerificationCode(code: String) {
                    presenter.analyticsReporter.analyticsImpression(
                        AnalyticsCategoryNames.SMS_LOGIN,
                        AnalyticsActionNames.LOGIN_VIA_SMS_ON_CODE_SUBMITTED,
                        getAnalyticsScreenName()
                    )
                    if (code.length == LOGIN_VERIFICATION_CODE_LENGTH) {
                        val username = binding.edtUserName.text.toString()
                        val phoneNumber = binding.edtPhoneNumber.text.toString()
                        presenter.loginWithUserNameAndPhone(username, phoneNumber, code)
                    }
                }

                override fun resendCode() {
                    presenter.analyticsReporter.analyticsClick(
                        AnalyticsCategoryNames.SMS_LOGIN,
                        AnalyticsActionNames.LOGIN_VIA_SMS_RESEND_CODE,
                        getAnalyticsScreenName()
                    )
                    requestLoginViaSMSCode()
                }
            })

            notificationAggregator?.addStatus(getTytoString(R.string.VERIFICATION_CODE_TOAST), R.string.VERIFICATION_CODE_TOAST,
                R.drawable.waiting_room_accepted_icon)
        } else {
            analyticsReporter?.analyticsSystemEvent(
                AnalyticsCategoryNames.SMS_LOGIN,
                AnalyticsActionNames.SMS_DISMISS,
                getAnalyticsScreenName()
            )
        }
    }

    /**
     * Only true shows the dialog; false does nothing, since the dialog is dismissed by its own OK
     * button.
     */
    override fun showLoginViaSMSCodeUserAndPhoneNotMatchError(show: Boolean) {
        if (show) {
            val dialogUrl = DialogUrlBuilder("tyto://showAlert") {
                title(R.string.LOGIN_FAILED_TITLE)
                message(R.string.LOGIN_ERROR_WRONG_USER_NAME_OR_PHONE_MSG)
                positiveButton(R.string.KEY_OK)
            }
            dialogRegistry.show(dialogUrl) {}
        }
    }

    override fun showLoginViaSMSCodeVerificationCodeError(show: Boolean) {
        binding.viewLoginVerificationCode.showVerificationCodeError(show)
    }

    /**
     * wasVisible is read before showViews, so the MFA dismiss event is logged only when a visible
     * view is closed. A six-character code repeats the stored login with the code, and resend
     * repeats it without one.
     */
    override fun showLoginMfaVerificationUI(show: Boolean, loginMfaData: LoginMfaData) {
        hideKeyboard()
        val wasVisible = binding.viewLoginVerificationCode.isVisible
        showViews(show, listOf(binding.viewLoginVerificationCode), ANIMATION_DURATION)

        if (show) {
            binding.viewLoginVerificationCode.onShow(object : TytoLoginVerificationCodeView.Delegate {
                override fun getDescriptionText() =
                    getTytoString(R.string.VERIFICATION_CODE_DESCRIPTION, loginMfaData.lastPhoneDigits)

                override fun getResendText() =
                    getTytoString(R.string.VERIFICATION_CODE_SEND_AGAIN_SMS)

                override fun onClose() {
                    showLoginMfaVerificationUI(false, loginMfaData)
                }

                override fun onVerificationCode(code: String) {
                    if (code.length == LOGIN_VERIFICATION_CODE_LENGTH) {
                        presenter.login(loginMfaData.username, loginMfaData.credentials, loginMfaData.isMobileToken, code)
                    }
                }

                override fun resendCode() {
                    presenter.login(loginMfaData.username, loginMfaData.credentials, loginMfaData.isMobileToken)
                }
            })

            notificationAggregator?.addStatus(getTytoString(R.string.VERIFICATION_CODE_TOAST), R.string.VERIFICATION_CODE_TOAST,
                R.drawable.waiting_room_accepted_icon)
        } else if (wasVisible) {
            analyticsReporter?.analyticsSystemEvent(
                AnalyticsCategoryNames.MFA_LOGIN,
                AnalyticsActionNames.MFA_DISMISS,
                getAnalyticsScreenName()
            )
        }
    }

    override fun showLoginMfaVerificationUIError(show: Boolean) {
        binding.viewLoginVerificationCode.showVerificationCodeError(show)
    }

    /**
     * A null code marks this as the request step, not verification; the keyboard is hidden and the
     * phone field loses focus first.
     */
    private fun requestLoginViaSMSCode() {
        hideKeyboard()
        binding.edtPhoneNumber.clearFocus()

        val username = binding.edtUserName.text.toString()
        val phoneNumber = binding.edtPhoneNumber.text.toString()
        presenter.loginWithUserNameAndPhone(username, phoneNumber, null)
    }

    /**
     * In isEpicConnect mode the branding, help and sign-up controls give way to the top info block
     * and the button reads Connect; otherwise the logo text returns and the button reads the
     * normal login label.
     */
    private fun setupEpicConnectView() {
        if (presenter.isEpicConnect()) {
            binding.txtForgotPassword.gone()
            binding.signUpBtn.gone()
            binding.imgLogo.gone()
            binding.tvHelp.gone()
            binding.llEpicConnectTopInfo.visible()
            binding.imgLogoText.gone()
            binding.btnLogin.text = getTytoString(R.string.KEY_CONNECT)
        } else {
            binding.llEpicConnectTopInfo.gone()
            binding.imgLogoText.visible()
            binding.btnLogin.text = getTytoString(R.string.KEY_MAIN_LOGIN)
        }
    }

    /**
     * Continues only when that extra is exactly the string "true"; anything else, including a
     * missing extra, returns. Title and message are URL-decoded as UTF-8, so '+' becomes a space,
     * and a malformed percent escape makes URLDecoder throw IllegalArgumentException.
     */
    private fun handleTeladocPhoneVisitNotificationClick() {
        val isTeladoc = intent.extras?.getString("IS_TELADOC") ?: "false"

        if (isTeladoc != "true") {
            return
        }
        val title = intent.extras?.getString(NOTIFICATION_TITLE, "") ?: ""
        val urlDecodedTitle = URLDecoder.decode(title, "UTF-8")
        val message = intent.extras?.getString(NOTIFICATION_MESSAGE, "") ?: ""
        val urlDecodedMessage = URLDecoder.decode(message, "UTF-8")
        // This alert is prepared and shown through the presenter's registry rather than the
        // injected dialogRegistry.
        val alertUrl = DialogUrlBuilder("tyto://general/status") {
            title(urlDecodedTitle)
            message(urlDecodedMessage)
            positiveButton(R.string.KEY_OK)
        }.prepare()
        presenter.dialogStepRegistry.show(alertUrl) {}
    }
}
