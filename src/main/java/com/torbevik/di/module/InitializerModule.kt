/*
 * Contributes the app's start-up Initializer objects into one Dagger Set<Initializer>
 * multibinding, so code that injects the set receives all of them without knowing their concrete
 * types. Each provider is @Singleton and @IntoSet, so one instance of each initializer joins the
 * set and is reused for the component's life. The providers only construct initializers from graph
 * dependencies such as Application, storage, platform and analytics services, and none of them
 * calls an initializer. When and in what order the initializers run is left to whoever consumes
 * the set, and building the set also builds every provider's dependencies.
 */
package com.torbevik.di.module

import android.app.Application
import android.content.Context
import android.net.wifi.WifiManager

import com.google.gson.Gson
import com.torbevik.core.string_retriever.StringRepository
import com.torbevik.core.string_retriever.StringsRetrieverInitializer
import com.torbevik.domain.academy.AcademyManager
import com.torbevik.domain.checkup.CheckupManager
import com.torbevik.domain.condition.ConditionManager
import com.torbevik.domain.data_store.DataStore
import com.torbevik.domain.device.DeviceManager
import com.torbevik.domain.device.DeviceScanner
import com.torbevik.domain.exam.ExamManager
import com.torbevik.domain.flow.FlowManager
import com.torbevik.domain.general_error.GeneralErrorManager
import com.torbevik.domain.interfaces.AnalyticsEventsManager
import com.torbevik.domain.interfaces.AnalyticsLoggerManager
import com.torbevik.domain.interfaces.PlatformDelegate
import com.torbevik.domain.interfaces.StorageHelper
import com.torbevik.domain.interfaces.TytoBus
import com.torbevik.domain.login.LoginManager
import com.torbevik.domain.models.PlatformInfo
import com.torbevik.domain.network_latency.NetworkLatencyManager
import com.torbevik.domain.online.OnlineSessionManager
import com.torbevik.domain.service_controller.ServiceController
import com.torbevik.domain.settings.SettingsController
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.domain.visit.join.JoinVisitAlertStep
import com.torbevik.feature.telemetry.TytoTelemetryInitializer
import com.torbevik.feature.telemetry.TytoTelemetryWrapper
import com.torbevik.initializer.ActivityLifecycleInitializer
import com.torbevik.initializer.BrazeInitializer
import com.torbevik.initializer.CleverTapInitializer
import com.torbevik.initializer.DaggerCircularDependencyResolverInitializer
import com.torbevik.initializer.IceLinkWebRtcInitializer
import com.torbevik.initializer.Initializer
import com.torbevik.initializer.NetworkConnectivityInitializer
import com.torbevik.initializer.RxJavaInitializer
import com.torbevik.initializer.TytoNotificationsChannelsInitializer
import com.torbevik.initializer.UncaughtExceptionHandlerInitializer
import com.torbevik.initializer.VectorResourceInitializer
import com.torbevik.logs.LogsInitializer
import com.torbevik.ui.router.ActivityMonitor
import com.torbevik.ui.router.ContextProvider
import com.torbevik.ui.router.IActionDispatcher
import com.torbevik.ui.router.OpenExamsDetailsActionProcessor
import com.torbevik.ui.router.OpenVisitInfoActionProcessor
import com.torbevik.ui.router.OpenVisitWebInfoActionProcessor

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

import javax.inject.Singleton

@Module
class InitializerModule {

    /**
     * Needs the Application and the ActivityMonitor binding, so requesting the initializer set
     * also creates that monitor.
     */
    @Singleton
    @IntoSet
    @Provides
    fun provideActivityLifecycleInitializer(application: Application, activityMonitor: ActivityMonitor): Initializer =
        ActivityLifecycleInitializer(application, activityMonitor)

    /**
     * CleverTap and Braze both receive the StorageHelper singleton from StorageModule and the
     * graph's PlatformDelegate, so they read the same stored values.
     */
    @Singleton
    @IntoSet
    @Provides
    fun provideCleverTapInitializer(storageHelper: StorageHelper, platformDelegate: PlatformDelegate): Initializer =
        CleverTapInitializer(storageHelper, platformDelegate)

    /**
     * Its dependencies match the CleverTap provider's, but it yields a different object, so both
     * instances sit in the set as separate entries.
     */
    @Singleton
    @IntoSet
    @Provides
    fun provideBrazeInitializer(storageHelper: StorageHelper, platformDelegate: PlatformDelegate): Initializer =
        BrazeInitializer(storageHelper, platformDelegate)

    /**
     * Takes no dependencies, so Dagger builds it without reaching into the rest of the graph.
     */
    @Singleton
    @IntoSet
    @Provides
    fun provideTytoNotificationsChannelsInitializer(): Initializer = TytoNotificationsChannelsInitializer()

    @Singleton
    @IntoSet
    @Provides
    fun provideNetworkConnectivityStateInitializer(
        application: Application,
        analyticsReporter: AnalyticsEventsManager,
        platformDelegate: PlatformDelegate
    ): Initializer {
        // The WiFi system service is looked up from the Application here rather than injected. The
        // cast gives a WifiManager, and that is what the initializer receives despite the local's
        // name.
        val connectivityManager: WifiManager =
            application.getSystemService(Context.WIFI_SERVICE) as WifiManager
        return NetworkConnectivityInitializer(application, analyticsReporter, connectivityManager, platformDelegate)
    }

    /**
     * Unlike most providers here, it depends on the Context binding rather than Application.
     */
    @Singleton
    @IntoSet
    @Provides
    fun provideIceLinkLoggerInitializer(
        applicationContext: Context
    ): Initializer = IceLinkWebRtcInitializer(applicationContext)

    @Singleton
    @IntoSet
    @Provides
    fun provideVectorResourceInitializer(): Initializer = VectorResourceInitializer()

    @Singleton
    @IntoSet
    @Provides
    fun provideUncaughtExceptionHandlerInitializer(application: Application): Initializer =
        UncaughtExceptionHandlerInitializer(application)

    /**
     * Logging setup gets the Application plus PlatformInfo, the same PlatformInfo binding that the
     * telemetry initializer takes below.
     */
    @Singleton
    @IntoSet
    @Provides
    fun provideLogInitializer(
        application: Application,
        platformInfo: PlatformInfo
    ): Initializer = LogsInitializer(application, platformInfo)

    /**
     * StringRepository is the singleton from ResourceModule, so this initializer and every other
     * consumer of the repository share one instance.
     */
    @Singleton
    @IntoSet
    @Provides
    fun provideStringRetriverInitializer(
        contextProvider: ContextProvider,
        stringRepository: StringRepository,
    ): Initializer {
        return StringsRetrieverInitializer(contextProvider, stringRepository)
    }

    /**
     * Takes twenty-one collaborators, mostly managers and router action processors, and forwards
     * each by name to the initializer. Dagger must satisfy every parameter before this entry can
     * join the set, so requesting Set<Initializer> constructs all of these objects up front.
     * Adding a parameter here also needs the matching constructor argument, and a binding missing
     * from the graph fails at compile time.
     */
    @Singleton
    @IntoSet
    @Provides
    fun provideDaggerCircularDependencyResolverInitializer(
        openExamsDetailsActionProcessor: OpenExamsDetailsActionProcessor,
        openVisitInfoActionProcessor: OpenVisitInfoActionProcessor,
        openVisitWebInfoActionProcessor: OpenVisitWebInfoActionProcessor,
        dispatcher: IActionDispatcher,
        examManager: ExamManager,
        flowManager: FlowManager,
        onlineSessionManager: OnlineSessionManager,
        checkupManager: CheckupManager,
        deviceManager: DeviceManager,
        deviceScanner: DeviceScanner,
        generalErrorManager: GeneralErrorManager,
        serviceController: ServiceController,
        networkLatencyManager: NetworkLatencyManager,
        settingsManager: SettingsManager,
        analyticsReporter: AnalyticsEventsManager,
        joinVisitAlertStep: JoinVisitAlertStep,
        analyticsLoggerManager: AnalyticsLoggerManager,
        academyManager: AcademyManager,
        conditionManager: ConditionManager,
        loginManager: LoginManager,
        settingsController: SettingsController,
    ): Initializer = DaggerCircularDependencyResolverInitializer(
        openExamsDetailsActionProcessor = openExamsDetailsActionProcessor,
        openVisitInfoActionProcessor = openVisitInfoActionProcessor,
        openVisitWebInfoActionProcessor = openVisitWebInfoActionProcessor,
        dispatcher = dispatcher,
        examManager = examManager,
        flowManager = flowManager,
        onlineSessionManager = onlineSessionManager,
        checkupManager = checkupManager,
        deviceManager = deviceManager,
        deviceScanner = deviceScanner,
        generalErrorManager = generalErrorManager,
        serviceController = serviceController,
        networkLatencyManager = networkLatencyManager,
        settingsManager = settingsManager,
        analyticsReporter = analyticsReporter,
        joinVisitAlertStep = joinVisitAlertStep,
        analyticsLoggerManager = analyticsLoggerManager,
        academyManager = academyManager,
        conditionManager = conditionManager,
        loginManager = loginManager,
        settingsController = settingsController,
    )

    /**
     * A no-argument initializer that joins the set like the others.
     */
    @Singleton
    @IntoSet
    @Provides
    fun provideRxJavaInitializer(): Initializer = RxJavaInitializer()

    /**
     * Arguments are passed by position, so their order must match TytoTelemetryInitializer's
     * constructor. Gson and DataStore are the graph's shared bindings.
     */
    @Singleton
    @IntoSet
    @Provides
    fun provideTytoTelemetryInitializer(
        application: Application,
        tytoTelemetry: TytoTelemetryWrapper,
        tytoBus: TytoBus,
        settingsManager: SettingsManager,
        dataStore: DataStore,
        platformInfo: PlatformInfo,
        gson: Gson,
    ): Initializer = TytoTelemetryInitializer(
        application,
        tytoTelemetry,
        tytoBus,
        settingsManager,
        dataStore,
        platformInfo,
        gson,
    )
}
