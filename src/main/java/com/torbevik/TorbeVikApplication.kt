/*
 * Builds the app's Dagger graph when the process starts, injects the controllers, managers and
 * repositories below into itself, and runs every injected Initializer. It then sets the crash and
 * analytics switches from stored preferences, logs an app-opened impression and listens for Braze
 * push-open events. The companion object publishes the running instance, the component and the
 * strings override loader as static state that other code reads. onCreate must assign instance and
 * inject before anything touches an injected field. The remaining public methods are helpers for
 * permission prompts, alerts, system settings screens and process restarts that route follow-up
 * navigation through the injected action dispatcher.
 */
package com.torbevik

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.webkit.WebView

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.NotificationManagerCompat
import androidx.multidex.MultiDex

import com.braze.Braze
import com.braze.BrazeActivityLifecycleCallbackListener
import com.braze.enums.BrazePushEventType
import com.clevertap.android.sdk.ActivityLifecycleCallback
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.torbevik.core.base64.Base64Wrapper
import com.torbevik.data.repository.exam.ExamRepository
import com.torbevik.data.repository.light_token.LightTokenRepository
import com.torbevik.data.repository.public_repository.PublicRepository
import com.torbevik.di.AppComponent
import com.torbevik.di.DaggerAppComponent
import com.torbevik.di.module.AppModule
import com.torbevik.di.module.WebRtcModule
import com.torbevik.domain.condition.ConditionManager
import com.torbevik.domain.device.DevicePairingController
import com.torbevik.domain.exam.ExamController
import com.torbevik.domain.feeds.FeedsController
import com.torbevik.domain.general_error.GeneralErrorManager
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.interfaces.AnalyticsEventsManager
import com.torbevik.domain.interfaces.StorageHelper
import com.torbevik.domain.interfaces.TytoBus
import com.torbevik.domain.keep_alive.KeepAliveManager
import com.torbevik.domain.login.LoginController
import com.torbevik.domain.login.LoginManager
import com.torbevik.domain.main.MainController
import com.torbevik.domain.notifications.PushNotificationHandler
import com.torbevik.domain.onboarding.navigation.ToolbarManager
import com.torbevik.domain.online.OnlineSessionController
import com.torbevik.domain.online.start.StartSessionController
import com.torbevik.domain.patient.PatientController
import com.torbevik.domain.service_controller.ServiceController
import com.torbevik.domain.settings.SettingsController
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.domain.state_holder.StateHolder
import com.torbevik.domain.survey.pn.PushNotificationSurveyController
import com.torbevik.domain.user.UserManager
import com.torbevik.domain.visit.join.JoinVisitAlertStep
import com.torbevik.domain.visit.notification.VisitNotificationController
import com.torbevik.domain.waiting_room.WaitingRoomController
import com.torbevik.domain.what_to_do.WhatToDoController
import com.torbevik.feature.chat.domain.TytoChatController
import com.torbevik.flows.core.step.ui.factory.TytoFlowUiFactory
import com.torbevik.flows.feature.academy.AcademyStepController
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.initializer.Initializer
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.receiver.SimStateChangedReceiver
import com.torbevik.ui.academy_new.AcademyNewFlowManager
import com.torbevik.ui.base.ActivityUrlBuilder
import com.torbevik.ui.base.branding.IBrandingDataStore
import com.torbevik.ui.base.localization.Localization
import com.torbevik.ui.deeplink.IDeepLinkHandler
import com.torbevik.ui.helper.toStringMap
import com.torbevik.ui.helper.date.DateUtilHandler
import com.torbevik.ui.livechat.LiveChatFactory
import com.torbevik.ui.main.WhatToDoNextActivity
import com.torbevik.ui.registration.IRegistrationFlowManager
import com.torbevik.ui.router.ActivityMonitor
import com.torbevik.ui.router.ContextProvider
import com.torbevik.ui.router.IActionDispatcher
import com.torbevik.ui.router.IAlertManager
import com.torbevik.ui.splash.SplashScreenActivity
import com.torbevik.utils.IPermissionsListener
import com.torbevik.utils.PermissionUtil
import com.torbevik.utils.TytoStringsOverrideLoader
import com.torbevik.utils.open_id_connect.OpenIdConnectManager

import java.net.URLDecoder
import java.util.HashMap
import java.util.UUID

import javax.inject.Inject

import kotlin.system.exitProcess

/**
 * Declared open, with open initializeComponent() and webRtcModule(), so a subclass can replace the
 * dependency graph or the WebRTC module.
 */
open class TorbeVikApplication : Application() {

    @Inject
    lateinit var activityMonitor: ActivityMonitor

    @Inject
    lateinit var initializerSet: Set<@JvmSuppressWildcards Initializer>

    @Inject
    lateinit var deepLinkHandler: IDeepLinkHandler

    @Inject
    lateinit var dateUtilHandler: DateUtilHandler

    @Inject
    lateinit var pushNotificationHandler: PushNotificationHandler

    @Inject
    lateinit var pushNotificationSurveyController: PushNotificationSurveyController

    @Inject
    lateinit var visitNotificationController: VisitNotificationController

    @Inject
    lateinit var patientsController: PatientController

    @Inject
    lateinit var examController: ExamController

    @Inject
    lateinit var serviceController: ServiceController

    @Inject
    lateinit var startSessionController: StartSessionController

    @Inject
    lateinit var examRepository: ExamRepository

    @Inject
    lateinit var chatController: TytoChatController

    @Inject
    lateinit var onlineSessionController: OnlineSessionController

    @Inject
    lateinit var waitingRoomController: WaitingRoomController

    @Inject
    lateinit var devicePairingController: DevicePairingController

    @Inject
    lateinit var openIdConnectManager: OpenIdConnectManager

    @Inject
    lateinit var storageHelper: StorageHelper

    @Inject
    lateinit var loginManager: LoginManager

    @Inject
    lateinit var loginController: LoginController

    @Inject
    lateinit var keepAliveManager: KeepAliveManager

    @Inject
    lateinit var feedsController: FeedsController

    @Inject
    lateinit var settingsController: SettingsController

    @Inject
    lateinit var whatToDoController: WhatToDoController

    @Inject
    lateinit var networkChangeReceiver: BroadcastReceiver

    @Inject
    lateinit var networkChangeIntentFilter: IntentFilter

    @Inject
    lateinit var contextProvider: ContextProvider

    @Inject
    lateinit var conditionManager: ConditionManager

    @Inject
    lateinit var liveChatFactory: LiveChatFactory

    @Inject
    lateinit var alertManager: IAlertManager

    @Inject
    lateinit var tytoBus: TytoBus

    @Inject
    lateinit var stateHolder: StateHolder

    @Inject
    lateinit var settingsManager: SettingsManager

    @Inject
    lateinit var lightTokenRepository: LightTokenRepository

    @Inject
    lateinit var base64Wrapper: Base64Wrapper

    @Inject
    lateinit var analyticsReporter: AnalyticsEventsManager

    @Inject
    lateinit var generalErrorManager: GeneralErrorManager

    @Inject
    lateinit var joinVisitAlertStep: JoinVisitAlertStep

    @Inject
    lateinit var mainController: MainController

    @Inject
    lateinit var academyStepController: AcademyStepController

    @Inject
    lateinit var dialogRegistry: DialogStepRegistry

    @Inject
    lateinit var publicRepository: PublicRepository

    @Inject
    lateinit var dispatcher: IActionDispatcher

    @Inject
    lateinit var toolbarManager: ToolbarManager

    @Inject
    lateinit var registrationFlowManager: IRegistrationFlowManager

    @Inject
    lateinit var academyNewFlowManager: AcademyNewFlowManager

    @Inject
    lateinit var tytoFlowUiFactory: TytoFlowUiFactory

    @Inject
    lateinit var userManager: UserManager

    @Inject
    lateinit var brandingDataStore: IBrandingDataStore
    val simChangeReceiver = SimStateChangedReceiver()

    override fun onCreate() {
        // Called ahead of super.onCreate() so CleverTap's lifecycle tracking is in place before
        // any activity is created.
        ActivityLifecycleCallback.register(this)
        super.onCreate()
        // Assigned before the component is built so isAppInitialized() turns true early, and so
        // later code that reaches the app through instance, such as handleBrazeNotificationClick()
        // and restartAndRelogin(), finds it set.
        instance = this
        // Forces light theme for the whole app, whatever the system night-mode setting is.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        // The component must exist and inject() must run before any lateinit @Inject field is
        // read; every later step in onCreate uses one, so moving these two lines down would throw
        // UninitializedPropertyAccessException.
        appComponent = initializeComponent()
        appComponent.inject(this)

        analyticsReporter.addFlowState("app_launch", "regular")

        // Runs each bound Initializer once per process; the shown code gives no order among them.
        initializerSet.forEach(Initializer::perform)
        registerActivityLifecycleCallbacks(BrazeActivityLifecycleCallbackListener(true, true))
        TytoLogger.d(TytoModule.TytoModuleGeneral, "TorbeVikApplication.kt:onCreate() ")

        // Set Patient PN handler.
        patientsController.setPNDefaultHandler()

        // Set a StringsOverrideLoader for the TytoStrings method to override the translations.
        tytoStringsOverrideLoader = TytoStringsOverrideLoader(storageHelper)
        // Applies the stored opt-in flags before the first analytics event below, so
        // trackAppOpened() reports only to trackers that are enabled.
        setupCrashlyticsAndGoogleAnalyticsEnabled()
        trackAppOpened()
        // Turns off remote inspection of WebView contents for every WebView in the process.
        WebView.setWebContentsDebuggingEnabled(false)
        handleBrazeNotificationClick()
    }

    /**
     * Reads each tracker's on/off flag from storageHelper and pushes it to Crashlytics or to the
     * analytics manager; here it runs only from onCreate, so a stored change takes effect on the
     * next launch.
     */
    private fun setupCrashlyticsAndGoogleAnalyticsEnabled() {
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(storageHelper.isCrashlyticsEnabled)
        analyticsReporter.setGoogleAnalyticsEnabled(storageHelper.isGoogleAnalyticsEnabled)
        analyticsReporter.setCleverTapAnalyticsEnabled(storageHelper.isCleverTapIntegrationEnabled)
        analyticsReporter.setBrazeAnalyticsEnabled(storageHelper.isBrazeIntegrationEnabled)
        analyticsReporter.setMixPanelAnalyticsEnabled(storageHelper.isMixPanelIntegrationEnabled)
    }

    /**
     * The base context is wrapped with the saved locale before super stores it, so resources
     * resolve in the chosen language from the start; MultiDex is installed afterwards, before
     * onCreate runs.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(Localization.setLocale(base))
        MultiDex.install(this)
    }

    /**
     * Reapplies the saved locale because a configuration change can reset the app's resources to
     * the system locale.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        Localization.setLocale(this)
    }

    /**
     * action and fail are URL-encoded deep links; a null one decodes to "", which is still
     * dispatched. A disabled notification check short-circuits to fail, already-granted
     * CALL_PERMISSIONS short-circuits to action, otherwise the system prompt runs and its result
     * picks one of the two.
     */
    @Deprecated("Use RequestPermissionsStep")
    @Suppress("unused")
    fun requestPermissions(action: String?, fail: String?, params: Map<String, String>) {
        // Without a foreground activity nothing is prompted and neither URL is dispatched.
        val activity = contextProvider.activityContext ?: return

        val decodedAllowedUrl = if (action != null) URLDecoder.decode(action, "UTF-8") else ""
        val decodedBlockedUrl = if (fail != null) URLDecoder.decode(fail, "UTF-8") else ""

        // Only the exact string "true" skips the check: {"skip_notification_check":"true"} gives
        // false, while "TRUE", "1" or an absent key keep it true.
        val isNeedToCheckNotifications =
            if (params.containsKey("skip_notification_check")) {
                java.lang.Boolean.TRUE.toString() != params["skip_notification_check"]
            } else {
                true
            }

        // Blocked notifications fail the request at once, before any runtime permission is asked.
        if (isNeedToCheckNotifications && !NotificationManagerCompat.from(activity).areNotificationsEnabled()) {
            dispatcher.dispatchUrl(decodedBlockedUrl)
            return
        }

        // Checks the current grant state with no request results yet; the last argument is the
        // inverse of the notification-check flag, so it tells the check whether notifications were
        // skipped.
        if (PermissionUtil.isAllPermissionAdded(
                activity,
                null,
                null,
                WhatToDoNextActivity.CALL_PERMISSIONS,
                !isNeedToCheckNotifications,
            )
        ) {
            dispatcher.dispatchUrl(decodedAllowedUrl)
            return
        }

        PermissionUtil.requestPermissions(
            activity,
            WhatToDoNextActivity.PERMISSION_REQUEST_CODE,
            WhatToDoNextActivity.CALL_PERMISSIONS,
            object : IPermissionsListener {
                override fun onPermissionsRequestResult(
                    requestCode: Int,
                    permissions: Array<String>,
                    grantResults: IntArray,
                ) {
                    // Re-evaluates with the arrays the system returned for this request.
                    if (PermissionUtil.isAllPermissionAdded(
                            activity,
                            permissions,
                            grantResults,
                            WhatToDoNextActivity.CALL_PERMISSIONS,
                            !isNeedToCheckNotifications,
                        )
                    ) {
                        dispatcher.dispatchUrl(decodedAllowedUrl)
                    } else {
                        dispatcher.dispatchUrl(decodedBlockedUrl)
                    }
                }
            },
        )
    }

    @Suppress("unused")
    fun popAlertIfNeeded() {
        alertManager.popAlertIfNeeded()
    }

    @Suppress("unused")
    fun clearAlertQueue() {
        alertManager.clearQueue()
    }

    /**
     * Result code 10 is set whenever the key is present, whatever its value; with no foreground
     * activity the call does nothing.
     */
    @Suppress("unused")
    fun finishCurrentActivity(params: Map<String, String>?) {
        val activity = contextProvider.activityContext
        if (params != null && params.containsKey("result_code_ok") && activity != null) {
            activity.setResult(10, Intent())
        }
        activity?.finish()
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the application
     * context; a failure is only logged.
     */
    @Suppress("unused")
    fun startApplicationDetailsSettings() {
        try {
            val intent = Intent()
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.data = Uri.fromParts("package", packageName, null)
            startActivity(intent)
        } catch (e: Exception) {
            TytoLogger.e(
                TytoModule.TytoModuleGeneral,
                "TorbeVikApplication.kt:startApplicationDetailsSettings() Failed to start application details settings: ",
                e
            )
        }
    }

    /**
     * On API 26 and later opens the app's notification settings; on older versions, or if that
     * launch throws, it falls back to the app details screen.
     */
    @Suppress("unused")
    fun startApplicationNotificationsSettings() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
                startActivity(intent)
            } catch (e: Exception) {
                TytoLogger.e(
                    TytoModule.TytoModuleGeneral,
                    "TorbeVikApplication.kt:startApplicationNotificationsSettings() Failed to start application notifications settings: ",
                    e
                )
                startApplicationDetailsSettings()
            }
        } else {
            startApplicationDetailsSettings()
        }
    }

    /**
     * Has two paths, and both end by killing the process after dispatching the splash deep link
     * with auto-login and restart flags. For example, {"a":"b"} yields parameters
     * SHOULD_TRY_TO_AUTO_LOGIN, BOOL_WAS_APP_RESTARTED=true and a=b.
     */
    fun restartAndRelogin(restartAppData: Map<String, String> = emptyMap()) {
        TytoLogger.i(TytoModule.TytoModuleGeneral, "restartApp Action")

        val activityContext = contextProvider.activityContext

        // With no activity, the splash URL is dispatched through the application context and the
        // process exits immediately; the language-change flags below are not set on this path.
        if (activityContext == null) {
            TytoLogger.i(TytoModule.TytoModuleGeneral, "restartApp Action without activity")
            val url = ActivityUrlBuilder("tyto://splash", null)
            url.parameter("SHOULD_TRY_TO_AUTO_LOGIN", "SHOULD_TRY_TO_AUTO_LOGIN")
            url.parameter("BOOL_WAS_APP_RESTARTED", true)
            for (param in restartAppData.entries) {
                url.parameter(param.key, param.value)
            }
            dispatcher.dispatchUrl(url.prepare(), instance)
            System.exit(0)
            return
        }

        TytoLogger.i(TytoModule.TytoModuleGeneral, "restartApp Action with activity")

        // Set only on the activity path, before the delayed restart, so the next launch can tell
        // it was restarted by a language change.
        instance.storageHelper.isRestartedByLanguageChange = true
        instance.storageHelper.isRestartedByLanguageChangeForBio = true

        // Waits 300 ms on the main looper, then dismisses the current screen through the
        // dispatcher, dispatches the splash link and exits; everything after the delay runs on the
        // main thread.
        activityContext.runOnUiThread {
            Handler(Looper.getMainLooper()).postDelayed({
                instance.dispatcher.dispatchUrl(
                    "tyto://general/dismiss",
                    activityContext
                )
                val url = ActivityUrlBuilder("tyto://splash", null)
                url.parameter("SHOULD_TRY_TO_AUTO_LOGIN", "SHOULD_TRY_TO_AUTO_LOGIN")
                url.parameter("BOOL_WAS_APP_RESTARTED", true)
                for (param in restartAppData.entries) {
                    url.parameter(param.key, param.value)
                }
                instance.dispatcher.dispatchUrl(url.prepare(), instance)
                System.exit(0)
            }, 300)
        }
    }

    /**
     * Marks settings as not initialized, launches the splash screen in a fresh task with the back
     * stack cleared, then kills the process; the log is written at error level so the exit shows
     * up in error logs.
     */
    fun restart() {
        settingsController.setNotInitialized()
        val intent = Intent(applicationContext, SplashScreenActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
        TytoLogger.e(
            TytoModule.TytoModuleGeneral,
            "_exitProcess(0) System.exit TorbeVikApplication.kt restart()"
        )
        exitProcess(0)
    }

    fun currentTranslationsLocale() = dateUtilHandler.currentTranslationsLocale()

    /**
     * Falls back to the general settings screen if the location screen cannot open; if both fail,
     * the errors are only logged.
     */
    @Suppress("unused")
    fun openLocationSettings() {
        try {
            val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        } catch (e: Exception) {
            TytoLogger.e(
                TytoModule.TytoModuleGeneral,
                "TorbeVikApplication.kt:openLocationSettings() Failed to start location settings: ",
                e
            )
            // If the location settings can't be opened, try to open general settings
            try {
                val intent = Intent(Settings.ACTION_SETTINGS)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            } catch (settingsException: Exception) {
                TytoLogger.e(
                    TytoModule.TytoModuleGeneral,
                    "TorbeVikApplication.kt:openLocationSettings() Failed to start settings: ",
                    settingsException
                )
            }
        }
    }

    /**
     * Reads the flag from the general params on each call, so it follows the latest settings the
     * manager holds.
     */
    fun isOldAcademy(): Boolean {
        return settingsManager.getGeneralParams().enableOldAcademy
    }

    open fun webRtcModule() = WebRtcModule()

    /**
     * Builds the graph with an AppModule bound to this application; subclasses can return a
     * different component.
     */
    protected open fun initializeComponent(): AppComponent {
        return DaggerAppComponent.builder()
            .appModule(AppModule(this))
            .build()
    }

    private fun trackAppOpened() {
        analyticsReporter.analyticsImpression(
            AnalyticsCategoryNames.PHONE,
            AnalyticsActionNames.APP_OPENED,
            null,
        )
    }

    /**
     * Braze.getInstance is null-guarded; only NOTIFICATION_OPENED events are forwarded, with the
     * payload's extras converted to a string map and copied into a HashMap for the handler.
     */
    private fun handleBrazeNotificationClick() {
        Braze.getInstance(instance)?.subscribeToPushNotificationEvents {
            if (it.eventType == BrazePushEventType.NOTIFICATION_OPENED) {
                pushNotificationHandler.handlePushNotificationClick(HashMap(it.notificationPayload.notificationExtras.toStringMap()))
            }
        }
    }

    companion object {
        /**
         * Generated once when the companion is first loaded, so it stays the same for the life of
         * the process and changes after restart() or restartAndRelogin() kill it.
         */
        private val BootUuid: String = UUID.randomUUID().toString()
        lateinit var instance: TorbeVikApplication

        val isTytoGenericAppFlavor: Boolean
            get() = true

        /**
         * Lets callers check before reading instance, which would throw if read before onCreate
         * assigns it.
         */
        fun isAppInitialized(): Boolean = this::instance.isInitialized

        /**
         * Both are assigned in onCreate; reading either earlier throws
         * UninitializedPropertyAccessException.
         */
        lateinit var tytoStringsOverrideLoader: TytoStringsOverrideLoader
        lateinit var appComponent: AppComponent

        fun getBootUuid() = BootUuid
    }
}
