/*
 * Decides where the app goes after the splash screen. onTakeView reads the launch deep link. On a
 * first run without one, it waits for the install referrer, which may supply a deferred link. It
 * clears the stored organization URL for any link other than the auth callback. initApi then loads
 * settings. After that it either passes the deep link to the handler, once a push token has been
 * requested, or routes to the survey or login screen. takeViewEnded lets onResume start initApi
 * only after the link is settled, and deepLink is set to null once handled so a later initApi call
 * does not handle it again.
 */
package com.torbevik.ui.splash

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.torbevik.core.extensions.safeDispose
import com.torbevik.core.install_referrer.InstallReferrerWrapper
import com.torbevik.data.LightAuthenticationStorage
import com.torbevik.data.repository.light_token.LightTokenRepository
import com.torbevik.domain.InitHelper
import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.domain.interfaces.AnalyticsEventsManager
import com.torbevik.domain.interfaces.PlatformDelegate
import com.torbevik.domain.interfaces.StorageHelper
import com.torbevik.domain.models.PlatformInfo
import com.torbevik.domain.notifications.PushNotificationHandler
import com.torbevik.domain.service_controller.ServiceController
import com.torbevik.domain.settings.SettingsController
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.domain.state_holder.states.TytoStateHolders
import com.torbevik.feature.chat.domain.TytoChatController
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.base.ActivityUrlBuilder
import com.torbevik.ui.base.ApiCheckPresenter
import com.torbevik.ui.base.branding.IBrandingDataStore
import com.torbevik.ui.deeplink.IDeepLinkHandler
import com.torbevik.ui.router.ContextProvider
import com.torbevik.ui.router.IActionDispatcher
import com.torbevik.ui.router.IAlertManager
import com.torbevik.ui.widget.device_connection.DeviceConnectionIndicatorController
import io.reactivex.disposables.Disposable
import java.net.URLEncoder
import javax.inject.Inject

/**
 * The lint suppression covers subscribe calls whose Disposable is not kept, such as the
 * updateRequest call in reportClickEvent.
 */
@SuppressLint("CheckResult")
class SplashScreenPresenter : ApiCheckPresenter<SplashScreenPresenter.View>() {

    /**
     * Injected dependencies are lateinit, so using any of them before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var dispatcher: IActionDispatcher

    @Inject
    lateinit var settingsController: SettingsController

    @Inject
    lateinit var installReferrerWrapper: InstallReferrerWrapper

    @Inject
    lateinit var serviceController: ServiceController

    @Inject
    lateinit var deepLinkHandler: IDeepLinkHandler

    @Inject
    lateinit var contextProvider: ContextProvider

    @Inject
    lateinit var storageHelper: StorageHelper

    @Inject
    lateinit var pushHandler: PushNotificationHandler

    @Inject
    lateinit var platformDelegate: PlatformDelegate

    @Inject
    lateinit var analyticsReporter: AnalyticsEventsManager

    @Inject
    lateinit var alertManager: IAlertManager

    @Inject
    lateinit var brandingDataStore: IBrandingDataStore

    @Inject
    lateinit var settingsManager: SettingsManager

    @Inject
    lateinit var dialogStepRegistry: DialogStepRegistry

    @Inject
    lateinit var lightTokenRepository: LightTokenRepository

    @Inject
    lateinit var tytoStateHolders: TytoStateHolders

    @Inject
    lateinit var chatController: TytoChatController

    @Inject
    lateinit var deviceConnectionIndicatorController : DeviceConnectionIndicatorController

    /**
     * The pending deep link as a string, or null when there is none. It comes from the view or the
     * install referrer and is cleared after initApi hands it off.
     */
    private var deepLink: String? = null
    /**
     * Lets onResume run initApi. It is set synchronously when no referrer lookup is needed,
     * otherwise when the referrer lookup succeeds or fails.
     */
    private var takeViewEnded = false
    /**
     * Kept so onDestroy can dispose it and stop the referrer callback from running init on a
     * destroyed presenter.
     */
    private var installReferrerSubscription: Disposable? = null

    override fun onTakeView(view: View) {
        super.onTakeView(view)

        storageHelper.setIsDeeplinkVisitSuccess(false)

        deviceConnectionIndicatorController.reset()

        // An empty Uri string becomes "" here. Only the else branch below turns that into null.
        deepLink = view.deepLink()?.toString()
        TytoLogger.i(TytoModule.TytoModuleLogin, "Opened with deepLink=$deepLink")

        // On the first run without a deep link, a deferred deep link may come from the install referrer
        if (deepLink == null && storageHelper.isFirstRun && storageHelper.shouldUseInstallReferrer()) {
            // If onResume runs before this resolves, takeViewEnded is still false and nothing
            // happens, so each callback calls init() itself with canProceedWithoutDeepLink set to
            // true.
            installReferrerSubscription = installReferrerWrapper.getInstallReferrer()
                .subscribe({ overridedDeeplink ->
                    takeViewEnded = true
                    if (!overridedDeeplink.isEmpty()) {
                        deepLink = overridedDeeplink
                        analyticsReporter.addFlowState(
                            AnalyticsExtraParamNames.DEEPLINK_CREATION_TYPE.value,
                            "deferred"
                        )
                        TytoLogger.i(TytoModule.TytoModuleLogin, "Opened override with deepLink=$deepLink")
                    }
                    setupDeepLink()
                    init()
                }, {
                    // A referrer failure continues with no link and tags the flow as "launched".
                    takeViewEnded = true
                    analyticsReporter.addFlowState(
                        AnalyticsExtraParamNames.DEEPLINK_CREATION_TYPE.value,
                        "launched"
                    )
                    setupDeepLink()
                    init()
                })
        } else {
            // Turns "" into null so initApi takes the no-link branch instead of handing an empty
            // link to the handler.
            if (deepLink.isNullOrEmpty()) {
                deepLink = null
            } else {
                analyticsReporter.addFlowState(
                    AnalyticsExtraParamNames.DEEPLINK_CREATION_TYPE.value,
                    "launched"
                )
            }
            // Runs before takeViewEnded is set, so the organization URL is already cleared when
            // onResume calls initApi.
            setupDeepLink()
            takeViewEnded = true
        }
        // Cleared on every path right after the check, even while a referrer request may still be
        // pending.
        storageHelper.setShouldUseInstallReferrer(false)
    }

    fun onResume() {
        if (takeViewEnded) {
            // With a dialog showing, settings still load and a pending deep link is still handled.
            // In the no-link case no screen is opened; onReady is only called.
            initApi(!alertManager.hasShowingDialogs())
        }
    }

    fun reportNotificationClickToAnalytics( notificationDataJson: String){
        pushHandler.reportPushNotificationClickToAnalytics(notificationDataJson)
    }

    /**
     * Tells ApiCheckPresenter to skip its init-state check for the splash screen.
     */
    override fun needToCheckInitState(): Boolean {
        return false
    }

    override fun onDestroy() {
        super.onDestroy()

        installReferrerSubscription?.safeDispose()
        installReferrerSubscription = null
    }

    /**
     * Example: with BOOL_WAS_APP_RESTARTED set to "true", every string extra, including that flag,
     * is copied into the state holder. Any other value, such as "false", "yes" or a missing extra,
     * stores an empty map instead.
     */
    fun processAppRestart(intent: Intent?) {
        val wasAppRestarted =
            intent?.getStringExtra("BOOL_WAS_APP_RESTARTED")?.toBoolean() ?: false
        if (!wasAppRestarted) {
            tytoStateHolders.tytoAppRestartStateHolder.data = emptyMap()
            return
        }

        val keySet = intent?.extras?.keySet()
        val map = mutableMapOf<String, String>()
        // Extras whose value is not a string give null or throw inside runCatching, so they are
        // skipped rather than stopping the copy.
        keySet?.forEach {
            runCatching {
                intent?.getStringExtra(it)?.let { stringValue ->
                    map[it] = stringValue
                }
            }
        }
        tytoStateHolders.tytoAppRestartStateHolder.data = map
    }

    private fun init() {
        initApi(true)
    }

    private fun initApi(canProceedWithoutDeepLink: Boolean) {
        // Marked initialized before the settings request starts, whether or not it succeeds.
        InitHelper.isInitialized = true
        TytoLogger.d(TytoModule.TytoModuleLogin, "SplashScreenPresenter.kt:initApi()")
        val disposable = settingsController.loadSettingsIfNeeded().subscribe(
            {
                TytoLogger.d(
                    TytoModule.TytoModuleGeneral,
                    "SplashScreenPresenter.kt:reloadSettings() success"
                )

                // A local copy lets the when branch smart-cast the mutable field to non-null.
                when (val deepLinkCopy = deepLink) {
                    null -> if (canProceedWithoutDeepLink) {
                        // A logged-in user with known screens in the stack only gets the survey
                        // screen, if the view asks for it. Otherwise nothing is opened.
                        if (serviceController.isUserLoggedIn() && serviceController.hasKnownScreensInStack()) {
                            tryOpenSurveyScreen()
                        } else {
                            openLoginScreen()
                        }
                        getView()?.onReady()
                    } else {
                        getView()?.onReady()
                    }
                    else -> {
                        // onReady is not called on this branch. Clearing deepLink makes a later
                        // initApi, for example from the next onResume, take the null branch.
                        setPushTokenAndHandleDeepLink(deepLinkCopy.toString())
                        deepLink = null
                    }
                }
            },
            { error ->
                TytoLogger.e(TytoModule.TytoModuleLogin, "SplashScreenPresenter.kt:init() error $error")
                // On a settings error with no link, nothing is done.
                deepLink ?: return@subscribe
                if (deepLink?.contains("type=") == true && deepLink?.contains("name=") == true) {
                    setPushTokenAndHandleDeepLink(deepLink!!)
                    deepLink = null
                }
            })

        // Registered with the base presenter so the settings subscription is tied to its disposal.
        addDisposable(disposable)
    }

    /**
     * Null extras are ignored. VISIT_FOLLOWUP extras also store userId, patientId and
     * clinicianName, each defaulting to "". All non-null extras go to the chat push manager.
     */
    fun handlePushNotificationClick(extras: Bundle?) {
        if (extras == null) {
            return
        }

        val eventCode = extras.getString("EVENT_CODE")
        if (eventCode == "VISIT_FOLLOWUP") {
            val info = mapOf(
                "userId" to extras.getString("userId", ""),
                "patientId" to extras.getString("patientId", ""),
                "clinicianName" to extras.getString("clinicianName", "")
            )
            storageHelper.postVisitFollowup = info
        }

        chatController.chatPushManager.handleNotificationClick(extras)
    }

    private fun clearOrganizationUrlSettings() {
        storageHelper.organizationUrl = ""
        storageHelper.shouldDispatchOrganization = false
    }

    private fun setPushTokenAndHandleDeepLink(deepLink: String) {
        // The deep link is handled inside the callback, whether the token is null, empty or
        // present, so it runs only once getPushToken invokes the callback.
        platformDelegate.getPushToken { token ->
            if (!token.isNullOrEmpty()) {
                pushHandler.setPushToken(token)
            }
            deepLinkHandler.handleDeepLink(deepLink)
        }
    }

    private fun tryOpenSurveyScreen() {
        if (getView()?.needToOpenSurveyScreen() == true) {
            getView()?.openSurveyScreen()
        }
    }

    /**
     * Routes in priority order: survey screen, auto-login, login with notification, then plain
     * login, which may first store a dashboard patient id.
     */
    private fun openLoginScreen() {
        if (getView()?.needToOpenSurveyScreen() == true) {
            getView()?.openSurveyScreen()
        } else if (getView()?.shouldAutoLogin() == true) {
            TytoLogger.e(TytoModule.TytoModuleLogin, "SplashScreenPresenter openLoginScreen with AUTO_LOGIN")
            dispatcher.dispatchUrl(
                ActivityUrlBuilder("tyto://login")
                    .parameter("SHOULD_TRY_TO_AUTO_LOGIN", "SHOULD_TRY_TO_AUTO_LOGIN")
                    .prepare()
            )
        } else if (getView()?.shouldShowNotification() == true) {
            val bundle = getView()?.bundle()
            // If shouldShowNotification is true but the bundle lacks SHOW_NOTIFICATION, plain
            // login is dispatched and reportClickEvent is skipped.
            if (bundle != null && bundle.containsKey("SHOW_NOTIFICATION")) {
                val notificationTitle =
                    bundle.getString("NOTIFICATION_TITLE", "")
                val notificationMessage =
                    bundle.getString("NOTIFICATION_MESSAGE", "")
                reportClickEvent(bundle)
                TytoLogger.w(
                    TytoModule.TytoModuleLogin,
                    "SplashScreenPresenter  show notification: $notificationTitle $notificationMessage"
                )
                // Title and message are URL-encoded as UTF-8 before being used as parameters. For
                // example, "Hi there" becomes "Hi+there". A missing key gives "".
                val loginUrl =
                    ActivityUrlBuilder("tyto://login").parameter(
                        "SHOW_NOTIFICATION",
                        "SHOW_NOTIFICATION"
                    )
                        .parameter(
                            "NOTIFICATION_MESSAGE",
                            URLEncoder.encode(notificationMessage, "UTF-8")
                        )
                        .parameter(
                            "NOTIFICATION_TITLE",
                            URLEncoder.encode(
                                notificationTitle,
                                "UTF-8"
                            )
                        )
                val notificationActionUrl = bundle.getString("NOTIFICATION_ACTION_URL")
                if (notificationActionUrl != null) {
                    loginUrl.parameter(
                        "NOTIFICATION_ACTION_URL",
                        URLEncoder.encode(notificationActionUrl, "UTF-8")
                    )
                }
                dispatcher.dispatchUrl(loginUrl.prepare())
            } else {
                dispatcher.dispatchUrl("tyto://login")
            }
        } else {
            val userId = getView()?.showDashboardForPatient()
            // A null id stores nothing and login is still dispatched.
            userId?.let { storageHelper.setShowDashboardForPatient(userId) }
            dispatcher.dispatchUrl("tyto://login")
        }
    }

    fun getActivityContext(): Context? {
        return contextProvider.activityContext
    }

    /**
     * Proceeds only if both keys are present, the user id is not -1, the task token is non-empty
     * and an old light token is stored for that profile. The update result is ignored; only errors
     * are logged.
     */
    private fun reportClickEvent(bundle: Bundle) {
        if (bundle.containsKey("CcmFlowModelConsts_USER_ID") &&
            bundle.containsKey("CcmFlowModelConsts_CCM_TASK_TOKEN")
        ) {
            val patientProfileId = bundle.getInt("CcmFlowModelConsts_USER_ID", -1)
            if (patientProfileId != -1) {
                val taskToken = bundle.getString("CcmFlowModelConsts_CCM_TASK_TOKEN", "")
                if (taskToken.isEmpty())
                    return
                // Reads tokens through a LightAuthenticationStorage built on the storage held by
                // storageHelper.
                val storage = LightAuthenticationStorage(storageHelper.lightAuthenticationStorage)
                val oldToken = storage.getLightAuthenticationToken(patientProfileId)
                if (oldToken != null) {
                    lightTokenRepository.updateRequest(oldToken, taskToken).subscribe({
                    }, { error ->
                        TytoLogger.e(
                            TytoModule.TytoModuleGeneral,
                            "Nuget push:reportClickEvent() updateRequest error: ${error.message}"
                        )
                    })
                }
            }
        }
    }

    // Any deep link other than the auth callback resets the stored organization URL
    private fun setupDeepLink() {
        val deepLinkCopy = deepLink
        if (deepLinkCopy.isNullOrEmpty() || deepLinkCopy.startsWith("tyto://tyto.callback.auth/oic_redirect"))
            return

        clearOrganizationUrlSettings()
    }

    /**
     * Methods the splash screen implements, which the presenter queries for launch data and uses
     * to signal readiness or open the survey screen.
     */
    interface View {
        fun needToOpenSurveyScreen(): Boolean
        fun openSurveyScreen()
        fun shouldAutoLogin(): Boolean
        fun shouldShowNotification(): Boolean
        fun showDashboardForPatient(): Int?
        fun bundle(): Bundle?
        fun onReady()
        fun deepLink(): Uri?
        fun getPlatformInfo(): PlatformInfo
    }

}
