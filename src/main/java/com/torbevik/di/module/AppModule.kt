/*
 * Builds the application-wide Dagger bindings from the running application: contexts, the action
 * dispatcher, the signaling WebSocket client with its message listeners, the named analytics
 * reporters, platform and location services, and the deep link handler. The module holds one
 * ActivityContextResolver, created when the module is constructed. It is returned for
 * ActivityMonitor, ContextProvider and IActivityMonitor, and passed straight into the network
 * change receiver, so all four share its state. Most providers are @Singleton, so Dagger calls
 * them once per component. The unscoped ones run again for every injection. The native library is
 * loaded in init, before any provider can run.
 */
package com.torbevik.di.module

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessaging
import com.torbevik.TorbeVikApplication
import com.torbevik.core.executor.Executor
import com.torbevik.core.executor.ExecutorImpl
import com.torbevik.core.install_referrer.InstallReferrerWrapper
import com.torbevik.core.install_referrer.InstallReferrerWrapperImpl
import com.torbevik.data.RxBus
import com.torbevik.data.api.user.UserApi
import com.torbevik.data.repository.user.UserRepository
import com.torbevik.domain.academy.AcademyManager
import com.torbevik.domain.analytics.AnalyticsEventsManagerImpl
import com.torbevik.domain.analytics.AnalyticsFlowState
import com.torbevik.domain.analytics.AnalyticsFlowStateImpl
import com.torbevik.domain.analytics.BrazeAnalyticsReporterImpl
import com.torbevik.domain.analytics.CleverTapAnalyticsReporterImpl
import com.torbevik.domain.analytics.LocalAnalyticsReporter
import com.torbevik.domain.analytics.MixPanelAnalyticsReporterImpl
import com.torbevik.domain.data_store.DataStore
import com.torbevik.domain.deeplink.ExternalDeeplinkFlowHandler
import com.torbevik.domain.general_error.GeneralErrorManager
import com.torbevik.domain.interfaces.AnalyticsEventsManager
import com.torbevik.domain.interfaces.AnalyticsReporter
import com.torbevik.domain.interfaces.IActivityMonitor
import com.torbevik.domain.interfaces.LocaleHelper
import com.torbevik.domain.interfaces.NetworkAnalyzer
import com.torbevik.domain.interfaces.PlatformDelegate
import com.torbevik.domain.interfaces.StorageHelper
import com.torbevik.domain.interfaces.TytoBus
import com.torbevik.domain.login.LoginController
import com.torbevik.domain.login.LoginManager
import com.torbevik.domain.models.PlatformInfo
import com.torbevik.domain.multi_providers.MultiProvidersController
import com.torbevik.domain.settings.SettingsController
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.domain.state_holder.StateHolder
import com.torbevik.domain.user.UserManager
import com.torbevik.feature.telemetry.TytoTelemetry
import com.torbevik.feature.telemetry.TytoTelemetryWrapper
import com.torbevik.firebase.FireBaseAnalyticsReporterImpl
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.receiver.NetworkChangeReceiver
import com.torbevik.ui.academy_new.AcademyNewFlowManager
import com.torbevik.ui.academy_new.AcademyNewFlowManagerImpl
import com.torbevik.ui.base.branding.BrandingDataStore
import com.torbevik.ui.base.branding.IBrandingDataStore
import com.torbevik.ui.deeplink.DeepLinkHandler
import com.torbevik.ui.deeplink.IDeepLinkHandler
import com.torbevik.ui.omron.BluetoothAdapterWrapper
import com.torbevik.ui.omron.IBluetoothAdapterWrapper
import com.torbevik.ui.registration.IRegistrationFlowManager
import com.torbevik.ui.registration.RegistrationFlowManager
import com.torbevik.ui.router.ActionDispatcher
import com.torbevik.ui.router.ActivityContextResolver
import com.torbevik.ui.router.ActivityMonitor
import com.torbevik.ui.router.ContextProvider
import com.torbevik.ui.router.IActionDispatcher
import com.torbevik.ui.router.IActionProcessor
import com.torbevik.utils.BadgeManager
import com.torbevik.utils.DeviceUtil
import com.torbevik.utils.RingtoneHelper
import com.torbevik.utils.RingtoneHelperImpl
import com.torbevik.utils.StringLocalizationHelper
import com.torbevik.utils.open_id_connect.OpenIdConnectManager
import com.torbevik.utils.platform_delegate.AndroidPlatformDelegate
import com.torbevik.web_rtc.core.ISignalingServiceWebSocketClient
import com.torbevik.web_rtc.core.SignalingServiceWebSocketClient
import com.torbevik.web_rtc.core.WebSocketClientFactory
import com.torbevik.web_rtc.google_webrtc.socketMessagesListener.DeviceDisconnectMessagesListener
import com.torbevik.web_rtc.google_webrtc.socketMessagesListener.DeviceStatusUpdateMessagesListener
import com.torbevik.web_rtc.google_webrtc.socketMessagesListener.DisconnectFromMSMessagesListener
import com.torbevik.web_rtc.google_webrtc.socketMessagesListener.SocketMessageListener
import com.torbevik.web_rtc.google_webrtc.socketMessagesListener.SocketMessagesListener
import com.torbevik.web_rtc.google_webrtc.socketMessagesListener.SocketPushMessagesListener
import com.torbevik.web_rtc.google_webrtc.socketMessagesListener.SyncDevicesMessagesListener

import dagger.Module
import dagger.Provides

import javax.inject.Named
import javax.inject.Singleton

/**
 * Dagger merges the bindings of every listed module into any component that installs AppModule.
 * The same key bound in two of these modules, or here, fails at compile time as a duplicate
 * binding.
 */
@Module(
    includes = [
        RouterModule::class,
        CommandModule::class,
        CrossPlatformModule::class,
        StorageModule::class,
        WifiModule::class,
        ResourceModule::class,
        ViewModule::class,
        WizardModule::class,
        FlowModule::class,
        DataModule::class,
        DomainModule::class,
        FeedsModule::class,
        ConditionModule::class,
        TextModule::class,
        DeeplinkModule::class
    ]
)
/**
 * The constructor takes an argument, so Dagger cannot create this module itself. The component
 * must be handed a ready instance, and every binding backed by a module field comes from that
 * instance.
 */
internal class AppModule constructor(
    val application: TorbeVikApplication
) {

    // The native library is loaded before the activity monitor is created
    init {
        // System.loadLibrary throws UnsatisfiedLinkError if the library cannot be found. In that
        // case the module cannot be constructed, and the component cannot be built.
        System.loadLibrary("tyto-native-lib")
    }

    /**
     * One instance serves the ActivityMonitor, ContextProvider and IActivityMonitor bindings and
     * the NetworkChangeReceiver. Creating a second resolver for any of them would split the
     * activity state between callers.
     */
    private val activityMonitor = ActivityContextResolver()

    @Singleton
    @Provides
    fun provideApplication(): Application {
        return application
    }

    @Singleton
    @Provides
    fun provideApplicationContext(): Context {
        // The application context, not an activity, is bound as Context. Long-lived singletons
        // that take Context therefore do not keep an activity alive.
        return application.applicationContext
    }

    @Singleton
    @Provides
    fun provideRouterDispatcher(processorSet: Set<@JvmSuppressWildcards IActionProcessor>): IActionDispatcher {
        return ActionDispatcher(processorSet)
    }

    @Provides
    @Singleton
    fun provideISignalingServiceWebSocketClient(
        dialogRegistry: DialogStepRegistry,
        settingsManager: SettingsManager,
        networkAnalyzer: NetworkAnalyzer,
        dispatcher: IActionDispatcher,
        userApi: UserApi,
        tytoBus: TytoBus,
        dataStore: DataStore,
        userRepository: UserRepository
    ): ISignalingServiceWebSocketClient {
        // Listeners are collected before the client exists and registered after it is built. They
        // are added in this order: sync devices, push, device disconnect, disconnect from MS,
        // generic socket message, device status update.
        val listenerList = mutableListOf<SocketMessagesListener>()
        listenerList.add(SyncDevicesMessagesListener(dataStore))
        listenerList.add(
            SocketPushMessagesListener(
                settingsManager,
                dispatcher,
                tytoBus
            )
        )
        listenerList.add(
            DeviceDisconnectMessagesListener(
                dataStore
            )
        )
        listenerList.add(
            DisconnectFromMSMessagesListener(
                userRepository
            )
        )
        listenerList.add(SocketMessageListener(dataStore))
        listenerList.add(DeviceStatusUpdateMessagesListener(dataStore))

        // The Handler is bound to the main looper, so anything the client posts through it runs on
        // the UI thread. The client and its factory are created once, because this provider is
        // @Singleton.
        val serviceWebSocketClient = SignalingServiceWebSocketClient(
            settingsManager,
            WebSocketClientFactory(),
            Handler(Looper.getMainLooper()),
            dialogRegistry,
            networkAnalyzer,
            dispatcher,
            userApi
        )

        // Each listener is registered exactly once, in list order.
        listenerList.forEach {
            serviceWebSocketClient.addSocketMessagesListener(it)
        }

        return serviceWebSocketClient
    }

    @Provides
    @Singleton
    fun provideActivityMonitor(): ActivityMonitor = activityMonitor

    @Provides
    @Singleton
    fun provideContextProvider(): ContextProvider = activityMonitor

    @Provides
    @Singleton
    fun provideFirebaseMessaging(): FirebaseMessaging = FirebaseMessaging.getInstance()

    @Provides
    @Singleton
    fun provideFirebaseAnalytics(context: Context): FirebaseAnalytics = FirebaseAnalytics.getInstance(context)

    @Provides
    @Singleton
    fun provideRingtoneHelper(context: Context): RingtoneHelper = RingtoneHelperImpl(context)

    @Provides
    @Singleton
    fun provideBrandingDataStore(context: Context): IBrandingDataStore = BrandingDataStore(context)

    @Provides
    @Singleton
    fun provideNetworkChangeReceiver(actionDispatcher: IActionDispatcher): BroadcastReceiver =
        NetworkChangeReceiver(actionDispatcher, activityMonitor)

    @Provides
    @Singleton
    fun provideNetworkChangeIntentFilter(): IntentFilter = IntentFilter().apply {
        // The filter matches only CONNECTIVITY_ACTION. It is likewise bound as an unqualified
        // IntentFilter, so any other IntentFilter binding would need a qualifier.
        addAction(ConnectivityManager.CONNECTIVITY_ACTION)
    }

    @Provides
    @Singleton
    fun provideIActivityMonitor(): IActivityMonitor = activityMonitor

    @Provides
    @Singleton
    @Named("Firebase")
    fun provideFirebaseAnalyticsReporter(
        context: Context,
        analyticsFlowState: AnalyticsFlowState
    ): AnalyticsReporter = FireBaseAnalyticsReporterImpl.shared(context, analyticsFlowState)

    @Provides
    @Singleton
    @Named("LocalReporter")
    fun provideLocalAnalyticsReporter(
        context: Context,
        analyticsFlowState: AnalyticsFlowState
    ): AnalyticsReporter = LocalAnalyticsReporter.shared(analyticsFlowState)

    @Provides
    @Singleton
    @Named("CleverTap")
    fun provideCleverTapAnalyticsReporter(
        context: Context,
        analyticsFlowState: AnalyticsFlowState
    ) : AnalyticsReporter = CleverTapAnalyticsReporterImpl.shared(analyticsFlowState)

    @Provides
    @Singleton
    @Named("Braze")
    fun provideBrazeAnalyticsReporter(
        context: Context,
        analyticsFlowState: AnalyticsFlowState
    ) : AnalyticsReporter = BrazeAnalyticsReporterImpl.shared(analyticsFlowState)

    @Provides
    @Singleton
    @Named("MixPanel")
    fun provideMixPanelAnalyticsReporter(
        context: Context,
        analyticsFlowState: AnalyticsFlowState
    ) : AnalyticsReporter = MixPanelAnalyticsReporterImpl(analyticsFlowState)

    @Provides
    @Singleton
    fun provideAnalyticsManager(): AnalyticsEventsManager = AnalyticsEventsManagerImpl()

    @Provides
    @Singleton
    fun provideAnalyticsFlowState(): AnalyticsFlowState = AnalyticsFlowStateImpl()

    @Provides
    @Singleton
    fun providePlatformDelegate(
        context: Context,
        firebaseMessaging: FirebaseMessaging,
        dispatcher: IActionDispatcher,
        locationManager: com.torbevik.core.location.IAndroidLocationManager,
        badgeManager: BadgeManager,
        contextProvider: ContextProvider
    ): PlatformDelegate =
        AndroidPlatformDelegate(
            context,
            firebaseMessaging,
            dispatcher,
            locationManager,
            badgeManager,
            contextProvider
        )

    @Provides
    @Singleton
    fun provideLocaleHelper(context: Context): LocaleHelper =
        StringLocalizationHelper(context)

    @Provides
    @Singleton
    fun provideLocationManager(contextProvider: ContextProvider): com.torbevik.core.location.IAndroidLocationManager =
        com.torbevik.core.location.AndroidLocationManager(
            contextProvider
        )

    @Provides
    @Singleton
    fun provideInstallReferrerWrapper(context: Context) : InstallReferrerWrapper =
        InstallReferrerWrapperImpl(context)

    @Provides
    @Singleton
    fun provideIDeepLinkHandler(
        registrationFlowManager : IRegistrationFlowManager,
        storageHelper : StorageHelper,
        loginController: LoginController,
        settingsManager: SettingsManager,
        dispatcher: IActionDispatcher,
        stateHolder : StateHolder,
        analyticsReporter : AnalyticsEventsManager,
        userManager: UserManager,
        loginManager: LoginManager,
        generalErrorManager: GeneralErrorManager,
        settingsController: SettingsController,
        externalDeeplinkFlowHandler: ExternalDeeplinkFlowHandler,
        multiProvidersController: MultiProvidersController,
        dataStore: DataStore,
        userRepository: UserRepository
    ) : IDeepLinkHandler = DeepLinkHandler(
        registrationFlowManager,
        storageHelper,
        loginController,
        settingsManager,
        settingsController,
        dispatcher,
        stateHolder,
        analyticsReporter,
        userManager,
        loginManager,
        generalErrorManager,
        externalDeeplinkFlowHandler,
        dataStore,
        multiProvidersController,
        userRepository
    )

    @Provides
    fun provideRegistrationFlowManager() : IRegistrationFlowManager = RegistrationFlowManager()

    @Provides
    fun provideAcademyNewFlowManager(
        dispatcher: IActionDispatcher,
        academyManager: AcademyManager
    ) : AcademyNewFlowManager =
        AcademyNewFlowManagerImpl(
            dispatcher,
            academyManager
        )

    @Provides
    fun provideIBluetoothAdapterWrapper() : IBluetoothAdapterWrapper = BluetoothAdapterWrapper()

    @Provides
    @Singleton
    fun provideOpenIdConnectManager() : OpenIdConnectManager = OpenIdConnectManager()

    @Provides
    @Singleton
    fun providePlatformInfo(context: Context) : PlatformInfo = DeviceUtil.getPlatformInfo(context)

    @Provides
    @Singleton
    fun provideBadgeManager(context: Context) : BadgeManager = BadgeManager(context)

    @Provides
    @Singleton
    fun provideTytoBus() : TytoBus = RxBus

    @Provides
    @Singleton
    fun provideExecutor() : Executor = ExecutorImpl()

    @Provides
    @Singleton
    fun provideTytoTelemetryWrapper() : TytoTelemetryWrapper = TytoTelemetryWrapper()

    @Singleton
    @Provides
    fun provideTytoTelemetry(wrapper: TytoTelemetryWrapper) : TytoTelemetry = wrapper
}
