/*
 * Builds the domain layer's object graph for Dagger: each provider method receives its
 * collaborators as parameters, which Dagger resolves from bindings across the component, and
 * returns a concrete implementation under an interface (or concrete) type key. Most providers are
 * @Singleton, so one instance per scoped component is shared by every consumer. A few are
 * unscoped, which gives each injection site its own instance. SettingsManager, StateHolder,
 * DataStore, IActionDispatcher and DialogStepRegistry are injected almost everywhere, so they form
 * the shared state that managers and controllers coordinate through. Dependencies must form an
 * acyclic graph: the single cycle here (ExamManager → SettingsController → ExamController →
 * ExamManager) is broken with a dagger.Lazy. Push notification handlers are gathered through a set
 * multibinding and fed into one dispatcher.
 */
package com.torbevik.di.module

import android.content.Context

import com.google.gson.Gson
import com.torbevik.core.base64.Base64Wrapper
import com.torbevik.core.base64.Base64WrapperImpl
import com.torbevik.core.executor.Executor
import com.torbevik.core.location.IAndroidLocationManager
import com.torbevik.core.parser.JsonParser
import com.torbevik.core.uri.UriParser
import com.torbevik.core.uri.UriParserImpl
import com.torbevik.data.api.chime.ChimeApi
import com.torbevik.data.api.device.DeviceApi
import com.torbevik.data.api.user.UserApi
import com.torbevik.data.parser.external_instructions.ExternalInstructionsParser
import com.torbevik.data.repository.academy.AcademyRepository
import com.torbevik.data.repository.call_participant.TytoCallParticipantRepository
import com.torbevik.data.repository.clinician.ClinicianRepository
import com.torbevik.data.repository.exam.ExamRepository
import com.torbevik.data.repository.general.GeneralRepository
import com.torbevik.data.repository.message.MessageRepository
import com.torbevik.data.repository.ocr.OcrRepository
import com.torbevik.data.repository.password.PasswordRepository
import com.torbevik.data.repository.patient.PatientRepository
import com.torbevik.data.repository.public_repository.PublicRepository
import com.torbevik.data.repository.security.SecurityRepository
import com.torbevik.data.repository.survey.SurveyRepository
import com.torbevik.data.repository.user.UserRepository
import com.torbevik.data.repository.visit.VisitRepository
import com.torbevik.data.repository.wizard.WizardRepository
import com.torbevik.domain.academy.AcademyManager
import com.torbevik.domain.academy.AcademyManagerImpl
import com.torbevik.domain.academy.analytics.AcademyAnalyticsReporter
import com.torbevik.domain.academy.analytics.AcademyAnalyticsReporterImpl
import com.torbevik.domain.add_guest.TytoCallParticipantManager
import com.torbevik.domain.add_guest.TytoCallParticipantManagerImpl
import com.torbevik.domain.analytics.AnalyticsLoggerManagerImpl
import com.torbevik.domain.analytics.AnalyticsSessionController
import com.torbevik.domain.analytics.AnalyticsSessionControllerImpl
import com.torbevik.domain.ccm.CcmFlowManager
import com.torbevik.domain.ccm.CcmFlowManagerImpl
import com.torbevik.domain.checkup.CheckupManager
import com.torbevik.domain.checkup.CheckupManagerImpl
import com.torbevik.domain.chime.ChimeManager
import com.torbevik.domain.chime.ChimeManagerImpl
import com.torbevik.domain.condition.ConditionManager
import com.torbevik.domain.condition.TytoCondition
import com.torbevik.domain.condition.conditions.TytoEmptyCondition
import com.torbevik.domain.data_store.DataStore
import com.torbevik.domain.deeplink.ExternalDeeplinkFlowHandler
import com.torbevik.domain.device.DeviceManager
import com.torbevik.domain.device.DeviceManagerImpl
import com.torbevik.domain.device.DevicePairingController
import com.torbevik.domain.device.DevicePairingControllerImpl
import com.torbevik.domain.device.DeviceScanner
import com.torbevik.domain.device.DeviceScannerProxy
import com.torbevik.domain.device.log.DeviceLogManager
import com.torbevik.domain.device.log.DeviceLogManagerImpl
import com.torbevik.domain.device_management.TytoDefaultReportUserGeoLocationUseCase
import com.torbevik.domain.device_management.TytoReportUserGeoLocationUseCase
import com.torbevik.domain.disclaimer.FeatureDisclaimerFactory
import com.torbevik.domain.ethnicity.EthnicityMapper
import com.torbevik.domain.exam.ExamController
import com.torbevik.domain.exam.ExamControllerImpl
import com.torbevik.domain.exam.ExamManager
import com.torbevik.domain.exam.ExamManagerImpl
import com.torbevik.domain.exam.forward_exam.ForwardExamServiceLinesManagerFactory
import com.torbevik.domain.exam.forward_exam.ForwardExamServiceLinesManagerFactoryImpl
import com.torbevik.domain.external_instructions.TytoDefaultExternalInstructionsManager
import com.torbevik.domain.external_instructions.TytoExternalInstructionsManager
import com.torbevik.domain.feeds.FeedsController
import com.torbevik.domain.first_time_use.DefaultFirstTimeUseFlowManager
import com.torbevik.domain.first_time_use.DefaultFirstTimeUseRulesManager
import com.torbevik.domain.first_time_use.FirstTimeUseFlowManager
import com.torbevik.domain.first_time_use.FirstTimeUseRulesManager
import com.torbevik.domain.flow.DefaultSmartCheckupFlowManager
import com.torbevik.domain.flow.FlowManager
import com.torbevik.domain.flow.FlowManagerImpl
import com.torbevik.domain.flow.SmartCheckupFlowManager
import com.torbevik.domain.flow.TytoDefaultTeladocFlowManager
import com.torbevik.domain.flow.TytoTeladocFlowManager
import com.torbevik.domain.general_error.GeneralErrorManager
import com.torbevik.domain.general_error.GeneralErrorManagerImpl
import com.torbevik.domain.help.HelpManager
import com.torbevik.domain.help.HelpManagerImpl
import com.torbevik.domain.history.PatientsHistoryController
import com.torbevik.domain.history.PatientsHistoryControllerImpl
import com.torbevik.domain.insights.InsightsFactory
import com.torbevik.domain.insights.InsightsManager
import com.torbevik.domain.insights.InsightsScreenDataFactory
import com.torbevik.domain.insights.TytoInsightsManager
import com.torbevik.domain.insights.TytoInsightsScreenDataFactory
import com.torbevik.domain.interfaces.AnalyticsEventsManager
import com.torbevik.domain.interfaces.AnalyticsLoggerManager
import com.torbevik.domain.interfaces.IActivityMonitor
import com.torbevik.domain.interfaces.LocaleHelper
import com.torbevik.domain.interfaces.NetworkAnalyzer
import com.torbevik.domain.interfaces.PlatformDelegate
import com.torbevik.domain.interfaces.StorageHelper
import com.torbevik.domain.interfaces.TytoBus
import com.torbevik.domain.jni.TytoNativeLibBridge
import com.torbevik.domain.keep_alive.KeepAliveManager
import com.torbevik.domain.keep_alive.KeepAliveManagerImpl
import com.torbevik.domain.login.LoginController
import com.torbevik.domain.login.LoginControllerImpl
import com.torbevik.domain.login.LoginManager
import com.torbevik.domain.login.LoginManagerImpl
import com.torbevik.domain.main.MainController
import com.torbevik.domain.main.MainControllerImpl
import com.torbevik.domain.message.MessageManager
import com.torbevik.domain.message.MessageManagerImpl
import com.torbevik.domain.models.PlatformInfo
import com.torbevik.domain.multi_providers.DefaultMultiProvidersController
import com.torbevik.domain.multi_providers.MultiProvidersController
import com.torbevik.domain.network_latency.NetworkLatencyManager
import com.torbevik.domain.network_latency.NetworkLatencyManagerImpl
import com.torbevik.domain.notifications.PushNotificationHandler
import com.torbevik.domain.notifications.PushNotificationHandlerImpl
import com.torbevik.domain.notifications.handler.TytoPushNotificationHandler
import com.torbevik.domain.notifications.handler.kiosk.KioskPushNotificationHandler
import com.torbevik.domain.notifications.handler.unidentified_exams.TytoUnidentifiedExamPushNotificationHandler
import com.torbevik.domain.onboarding.navigation.ToolbarManager
import com.torbevik.domain.online.OnlineSessionController
import com.torbevik.domain.online.OnlineSessionControllerImpl
import com.torbevik.domain.online.OnlineSessionCsDataChannelController
import com.torbevik.domain.online.OnlineSessionCsDataChannelControllerImpl
import com.torbevik.domain.online.OnlineSessionManager
import com.torbevik.domain.online.OnlineSessionManagerImpl
import com.torbevik.domain.online.poll.PollManager
import com.torbevik.domain.online.poll.PollManagerImpl
import com.torbevik.domain.online.start.StartSessionController
import com.torbevik.domain.online.start.StartSessionControllerImpl
import com.torbevik.domain.pairing.DevicePairingWizardQrController
import com.torbevik.domain.pairing.DevicePairingWizardQrControllerImpl
import com.torbevik.domain.password.PasswordManager
import com.torbevik.domain.password.PasswordManagerImpl
import com.torbevik.domain.patient.PatientController
import com.torbevik.domain.patient.PatientControllerImpl
import com.torbevik.domain.patient.PatientManager
import com.torbevik.domain.patient.PatientManagerImpl
import com.torbevik.domain.practice_mode.PracticeModeManager
import com.torbevik.domain.practice_mode.PracticeModeManagerImpl
import com.torbevik.domain.public_manager.PublicManager
import com.torbevik.domain.public_manager.PublicManagerImpl
import com.torbevik.domain.remote_files.RemoteFilesManager
import com.torbevik.domain.remote_files.RemoteFilesManagerImpl
import com.torbevik.domain.service_controller.ServiceController
import com.torbevik.domain.service_controller.ServiceControllerImpl
import com.torbevik.domain.service_selection.TytoServiceLinesDataHolder
import com.torbevik.domain.service_selection.TytoServiceLinesDataHolderImpl
import com.torbevik.domain.service_type_manager.TytoServiceOptionsManager
import com.torbevik.domain.service_type_manager.TytoServiceOptionsManagerImpl
import com.torbevik.domain.settings.SettingsController
import com.torbevik.domain.settings.SettingsControllerImpl
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.domain.settings.SettingsManagerImpl
import com.torbevik.domain.settings.persistence.DefaultSettingsPersistedManager
import com.torbevik.domain.settings.persistence.SettingsPersistedManager
import com.torbevik.domain.sound.TytoSoundPlayer
import com.torbevik.domain.sound.TytoSoundPlayerImpl
import com.torbevik.domain.state_holder.StateHolder
import com.torbevik.domain.state_holder.states.TytoStateHolders
import com.torbevik.domain.survey.SurveyManager
import com.torbevik.domain.survey.SurveyManagerImpl
import com.torbevik.domain.survey.pn.PushNotificationSurveyController
import com.torbevik.domain.survey.pn.PushNotificationSurveyControllerImpl
import com.torbevik.domain.text.TytoTextManager
import com.torbevik.domain.training.TrainingFlowManager
import com.torbevik.domain.training.TrainingFlowManagerImpl
import com.torbevik.domain.training.TrainingTracker
import com.torbevik.domain.unidentified_exams.UnidentifiedExamsManager
import com.torbevik.domain.unidentified_exams.UnidentifiedExamsManagerImpl
import com.torbevik.domain.user.UserManager
import com.torbevik.domain.user.UserManagerImpl
import com.torbevik.domain.visit.join.JoinVisitAlertStep
import com.torbevik.domain.visit.notes.VisitNotificationNotesManager
import com.torbevik.domain.visit.notes.VisitNotificationNotesManagerImpl
import com.torbevik.domain.visit.notification.VisitNotificationController
import com.torbevik.domain.visit.notification.VisitNotificationControllerImpl
import com.torbevik.domain.waiting_room.WaitingRoomController
import com.torbevik.domain.waiting_room.WaitingRoomControllerImpl
import com.torbevik.domain.what_to_do.WhatToDoController
import com.torbevik.domain.what_to_do.WhatToDoControllerImpl
import com.torbevik.domain.what_to_do.WhatToDoServiceLinesManager
import com.torbevik.domain.what_to_do.WhatToDoServiceLinesManagerImpl
import com.torbevik.domain.wizard.WizardManager
import com.torbevik.domain.wizard.WizardManagerImpl
import com.torbevik.feature.chat.data.TytoChatRepository
import com.torbevik.feature.chat.domain.TytoChatController
import com.torbevik.feature.chat.domain.TytoDefaultChatController
import com.torbevik.feature.clinician_dashboard.domain.TytoClinicianDashboardManager
import com.torbevik.feature.clinician_dashboard.domain.TytoDefaultClinicianDashboardManager
import com.torbevik.feature.night_light.managers.INightLightManager
import com.torbevik.feature.night_light.managers.Mbz265NightLightManager
import com.torbevik.feature.night_light.model.INightLightStorage
import com.torbevik.feature.night_light.model.NightLightStorage
import com.torbevik.feature.pro_visits_consent.domain.TytoDefaultProVisitConsentController
import com.torbevik.feature.pro_visits_consent.domain.TytoProVisitConsentController
import com.torbevik.feature.telemetry.TytoTelemetry
import com.torbevik.flows.feature.academy.AcademyContinueStepController
import com.torbevik.flows.feature.academy.AcademyContinueStepControllerImpl
import com.torbevik.flows.feature.academy.AcademyStepController
import com.torbevik.flows.feature.academy.AcademyStepControllerImpl
import com.torbevik.flows.feature.height_and_weight.DefaultHeightAndWeightHelper
import com.torbevik.flows.feature.onboarding.OnboardingModuleFactory
import com.torbevik.flows.feature.onboarding.OnboardingModuleManager
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.medm.MedMManager
import com.torbevik.medm.MedMManagerImpl
import com.torbevik.ui.academy_new.AcademyNewFlowManager
import com.torbevik.ui.base.branding.IBrandingDataStore
import com.torbevik.ui.ethnicity.DefaultHeightAndEthnicityHelper
import com.torbevik.ui.ethnicity.HeightAndEthnicityHelper
import com.torbevik.ui.helper.date.DateUtilHandler
import com.torbevik.ui.helper.date.DateUtilHandlerImpl
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandlerImpl
import com.torbevik.ui.helper.resources.TytoResourcesStrategyManager
import com.torbevik.ui.helper.resources.TytoResourcesStrategyManagerImpl
import com.torbevik.ui.livechat.LiveChatFactory
import com.torbevik.ui.livechat.LiveChatFactoryImpl
import com.torbevik.ui.main.feeds.core.DynamicTextManager
import com.torbevik.ui.main.feeds.core.DynamicTextManagerImpl
import com.torbevik.ui.main.feeds.core.parser.FeedsParser
import com.torbevik.ui.ocr.OcrHelper
import com.torbevik.ui.ocr.OcrHelperImpl
import com.torbevik.ui.onboarding.experience.ChatEngine
import com.torbevik.ui.patient_history.fragments.PatientsHistoryService
import com.torbevik.ui.patient_history.fragments.PatientsHistoryServiceImpl
import com.torbevik.ui.router.ContextProvider
import com.torbevik.ui.router.IActionDispatcher
import com.torbevik.utils.RingtoneHelper
import com.torbevik.utils.open_id_connect.OpenIdConnectManager
import com.torbevik.web_rtc.chimeNativeSdk.PatientStatusHolder
import com.torbevik.web_rtc.core.ISignalingServiceWebSocketClient

import dagger.Lazy
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

import javax.inject.Singleton

/**
 * Declared open with instance (non-static) provider methods, so generated factories call them on a
 * module instance; the methods marked open can be overridden by a subclass, and such overrides
 * take effect only when that subclass instance is the one the component holds. Being internal, the
 * module is visible only inside its Kotlin module.
 */
@Module
internal open class DomainModule {

    @Provides
    @Singleton
    open fun providePushNotificationHandler(
        securityRepository: SecurityRepository,
        flowManager: FlowManager,
        serviceController: ServiceController,
        patientManager: PatientManager,
        userManager: UserManager,
        settingsManager: SettingsManager,
        stateHolder: StateHolder,
        deviceManager: DeviceManager,
        dispatcher: IActionDispatcher,
        dialogStepRegistry: DialogStepRegistry,
        storageHelper: StorageHelper,
        analyticsReporter: AnalyticsEventsManager,
        tytoBus: TytoBus,
        visitNotificationNotesManager: VisitNotificationNotesManager,
        loginManager: LoginManager,
        base64Wrapper: Base64Wrapper,
        handlers: Set<@JvmSuppressWildcards TytoPushNotificationHandler>,
        dataStore: DataStore
    ): PushNotificationHandler {
        // Arguments are passed by name, so the order of the provider's parameters and the
        // constructor's parameters can differ freely; securityRepository is listed first above but
        // later here. dialogStepRegistry is handed over under the constructor's name
        // dialogRegistry.
        return PushNotificationHandlerImpl(
            flowManager = flowManager,
            serviceController = serviceController,
            patientManager = patientManager,
            userManager = userManager,
            settingsManager = settingsManager,
            stateHolder = stateHolder,
            deviceManager = deviceManager,
            dispatcher = dispatcher,
            dialogRegistry = dialogStepRegistry,
            storageHelper = storageHelper,
            analyticsReporter = analyticsReporter,
            tytoBus = tytoBus,
            visitNotificationNotesManager = visitNotificationNotesManager,
            loginManager = loginManager,
            securityRepository = securityRepository,
            base64Wrapper = base64Wrapper,
            handlers = handlers,
            dataStore = dataStore
        )
    }

    /**
     * UserManager depends on TytoExternalInstructionsManager, which itself depends on
     * SettingsManager. Because PatientManager, OnlineSessionManager, both login-side controllers
     * and others take UserManager, none of UserManager's own dependencies may take any of those
     * back without a Lazy, or Dagger rejects the cycle at compile time.
     */
    @Provides
    @Singleton
    fun provideUserManager(
        userRepository: UserRepository,
        dataStore: DataStore,
        publicManager: PublicManager,
        settingsManager: SettingsManager,
        instructionsManager: TytoExternalInstructionsManager,
        textManager: TytoTextManager
    ): UserManager {
        // Arguments are positional, so they must follow UserManagerImpl's constructor order
        // exactly; swapping two entries of different types fails to compile, but swapping two of
        // the same type would not.
        return UserManagerImpl(
            userRepository,
            dataStore,
            publicManager,
            settingsManager,
            instructionsManager,
            textManager
        )
    }

    /**
     * SettingsManager is the most widely injected binding in this module, so everything it depends
     * on (including TytoServiceLinesDataHolder and SettingsPersistedManager) must stay free of any
     * direct dependency on SettingsManager or its consumers. Otherwise Dagger reports a dependency
     * cycle.
     */
    @Provides
    @Singleton
    fun provideSettingsManager(
        dataStore: DataStore,
        userApi: UserApi,
        storageHelper: StorageHelper,
        publicRepository: PublicRepository,
        brandingDataStore: IBrandingDataStore,
        dispatcher: IActionDispatcher,
        tytoServiceLinesDataHolder: TytoServiceLinesDataHolder,
        gson: Gson,
        persistedSettingsManager: SettingsPersistedManager
    ): SettingsManager {
        // Positional arguments; their order must track the SettingsManagerImpl constructor. The
        // trailing comma is permitted by Kotlin and has no effect.
        return SettingsManagerImpl(
            dataStore,
            userApi,
            storageHelper,
            publicRepository,
            brandingDataStore,
            dispatcher,
            tytoServiceLinesDataHolder,
            gson,
            persistedSettingsManager,
        )
    }

    /**
     * Supplies the persistence helper that SettingsManager receives. It needs only StorageHelper
     * and Gson, which keeps it out of the SettingsManager dependency chain.
     */
    @Provides
    @Singleton
    fun provideSettingsPersistedManager(
        storageHelper: StorageHelper,
        gson: Gson
    ): SettingsPersistedManager {
        return DefaultSettingsPersistedManager(storageHelper, gson)
    }

    /**
     * Singleton built from SettingsManager and DataStore; no other provider in this module injects
     * RemoteFilesManager.
     */
    @Provides
    @Singleton
    fun provideRemoteFilesManager(
        settingsManager: SettingsManager,
        dataStore: DataStore
    ): RemoteFilesManager {
        return RemoteFilesManagerImpl(settingsManager, dataStore)
    }

    /**
     * Uses the nested ToolbarManager.Base implementation around the shared StateHolder. Within
     * this module its only consumer is OnboardingModuleManager, which therefore gets this same
     * scoped instance.
     */
    @Provides
    @Singleton
    fun provideToolbarManager(stateHolder: StateHolder): ToolbarManager {
        return ToolbarManager.Base(stateHolder)
    }

    /**
     * PatientManager sits beneath DeviceManager, CheckupManager and most controllers in the graph.
     * It can depend on UserManager and SettingsManager, but not on anything that itself requires
     * PatientManager.
     */
    @Provides
    @Singleton
    fun providePatientManager(
        userManager: UserManager,
        patientRepository: PatientRepository,
        settingsManager: SettingsManager,
        dataStore: DataStore
    ): PatientManager {
        return PatientManagerImpl(
            userManager,
            patientRepository,
            settingsManager,
            dataStore
        )
    }

    /**
     * Named arguments map each collaborator to the matching HelpManagerImpl parameter, so
     * reordering the provider parameters is harmless.
     */
    @Provides
    @Singleton
    fun provideHelpManager(
        settingsManager: SettingsManager,
        dispatcher: IActionDispatcher,
        deviceManager: DeviceManager,
        dialogRegistry: DialogStepRegistry
    ): HelpManager {
        return HelpManagerImpl(
            settingsManager = settingsManager,
            dispatcher = dispatcher,
            deviceManager = deviceManager,
            dialogRegistry = dialogRegistry
        )
    }

    /**
     * Pairs the wizard repository with DataStore; the positional order must match
     * WizardManagerImpl.
     */
    @Provides
    @Singleton
    fun provideWizardManager(
        wizardRepository: WizardRepository,
        dataStore: DataStore
    ): WizardManager {
        return WizardManagerImpl(wizardRepository, dataStore)
    }

    /**
     * Singleton pairing controller built from the shared device, settings, state and bus objects.
     * It is created only when something in the component requests DevicePairingController.
     */
    @Provides
    @Singleton
    fun provideDevicePairingController(
        dialogRegistry: DialogStepRegistry,
        analyticsReporter: AnalyticsEventsManager,
        stateHolder: StateHolder,
        deviceManager: DeviceManager,
        settingsManager: SettingsManager,
        storageHelper: StorageHelper,
        dispatcher: IActionDispatcher,
        tytoBus: TytoBus
    ): DevicePairingController {
        return DevicePairingControllerImpl(
            dialogRegistry = dialogRegistry,
            analyticsReporter = analyticsReporter,
            stateHolder = stateHolder,
            deviceManager = deviceManager,
            settingsManager = settingsManager,
            storageHelper = storageHelper,
            dispatcher = dispatcher,
            tytoBus = tytoBus
        )
    }

    /**
     * DeviceManager pulls in DeviceScanner, DeviceLogManager and the signaling WebSocket client.
     * Because DeviceScanner is a separate singleton, DeviceManager and any other holder of
     * DeviceScanner would see the same scanner instance.
     */
    @Provides
    @Singleton
    fun provideDeviceManager(
        patientManager: PatientManager,
        examRepository: ExamRepository,
        deviceScanner: DeviceScanner,
        dataStore: DataStore,
        deviceApi: DeviceApi,
        storageHelper: StorageHelper,
        platformInfo: PlatformInfo,
        settingsManager: SettingsManager,
        networkAnalyzer: NetworkAnalyzer,
        stateHolder: StateHolder,
        dispatcher: IActionDispatcher,
        deviceLogManager: DeviceLogManager,
        contextProvider: ContextProvider,
        analyticsReporter: AnalyticsEventsManager,
        signalingServiceWebSocketClient: ISignalingServiceWebSocketClient,
        dialogRegistry: DialogStepRegistry,
        tytoTelemetry: TytoTelemetry
    ): DeviceManager {
        return DeviceManagerImpl(
            patientManager = patientManager,
            examRepository = examRepository,
            deviceScanner = deviceScanner,
            dataStore = dataStore,
            deviceApi = deviceApi,
            storageHelper = storageHelper,
            platformInfo = platformInfo,
            settingsManager = settingsManager,
            networkAnalyzer = networkAnalyzer,
            stateHolder = stateHolder,
            deviceLogManager = deviceLogManager,
            contextProvider = contextProvider,
            dispatcher = dispatcher,
            analyticsReporter = analyticsReporter,
            signalingServiceWebSocketClient = signalingServiceWebSocketClient,
            dialogRegistry = dialogRegistry,
            tytoTelemetry = tytoTelemetry,
        )
    }

    /**
     * settingsController arrives as dagger.Lazy because SettingsController needs ExamController,
     * and ExamController needs ExamManager. Injecting SettingsController directly would close the
     * cycle ExamManager → SettingsController → ExamController → ExamManager, which Dagger refuses
     * at compile time.
     */
    @Provides
    @Singleton
    fun provideExamManager(
        examRepository: ExamRepository,
        dataStore: DataStore,
        checkupManager: CheckupManager,
        settingsManager: SettingsManager,
        stateHolder: StateHolder,
        settingsController: Lazy<SettingsController>
    ): ExamManager {
        // ExamManagerImpl receives the Lazy wrapper itself. SettingsController, and with it
        // ExamController, is built on the first get() call, and later calls return that same
        // singleton. Calling get() from inside ExamManagerImpl's constructor would need
        // ExamManager before it exists.
        return ExamManagerImpl(
            examRepository = examRepository,
            dataStore = dataStore,
            checkupManager = checkupManager,
            settingsManager = settingsManager,
            stateHolder = stateHolder,
            settingsController = settingsController
        )
    }

    /**
     * LoginManager has the widest dependency list here, taking GeneralErrorManager,
     * AcademyManager, CheckupManager, UnidentifiedExamsManager, OnboardingModuleManager,
     * ChatEngine and the geo-location use case. Building it therefore builds all of those chains
     * first. Anything below it in that tree cannot inject LoginManager without creating a cycle.
     */
    @Provides
    @Singleton
    fun provideLoginManager(
        securityRepository: SecurityRepository,
        settingsManager: SettingsManager,
        dataStore: DataStore,
        storageHelper: StorageHelper,
        tytoNativeLibBridge: TytoNativeLibBridge,
        dispatcher: IActionDispatcher,
        locateHelper: LocaleHelper,
        stateHolder: StateHolder,
        analyticsReporter: AnalyticsEventsManager,
        gson: Gson,
        generalErrorManager: GeneralErrorManager,
        platformInfo: PlatformInfo,
        academyManager: AcademyManager,
        checkupManager: CheckupManager,
        patientManager: PatientManager,
        dialogRegistry: DialogStepRegistry,
        medmManager: MedMManager,
        executor: Executor,
        openIdConnectManager: OpenIdConnectManager,
        unidentifiedExamsManager: UnidentifiedExamsManager,
        onboardingModuleManager: OnboardingModuleManager,
        chatEngine: ChatEngine,
        ocrRepository: OcrRepository,
        tytoStateHolders: TytoStateHolders,
        examRepository: ExamRepository,
        userRepository: UserRepository,
        tytoReportUserGeoLocationUseCase: TytoReportUserGeoLocationUseCase
    ): LoginManager {
        // The provider parameter named locateHelper is forwarded to the constructor parameter
        // localeHelper. With named arguments, only the constructor-side names must match.
        return LoginManagerImpl(
            securityRepository = securityRepository,
            settingsManager = settingsManager,
            dataStore = dataStore,
            storageHelper = storageHelper,
            tytoNativeLibBridge = tytoNativeLibBridge,
            dispatcher = dispatcher,
            localeHelper = locateHelper,
            stateHolder = stateHolder,
            analyticsReporter = analyticsReporter,
            gson = gson,
            generalErrorManager = generalErrorManager,
            platformInfo = platformInfo,
            academyManager = academyManager,
            checkupManager = checkupManager,
            patientManager = patientManager,
            dialogRegistry = dialogRegistry,
            medmManager = medmManager,
            executor = executor,
            openIdConnectManager = openIdConnectManager,
            unidentifiedExamsManager = unidentifiedExamsManager,
            onboardingModuleManager = onboardingModuleManager,
            chatEngine = chatEngine,
            ocrRepository = ocrRepository,
            tytoStateHolders = tytoStateHolders,
            examRepository = examRepository,
            userRepository = userRepository,
            tytoReportUserGeoLocationUseCase = tytoReportUserGeoLocationUseCase
        )
    }

    /**
     * Positional: the repository comes before SettingsManager, matching PublicManagerImpl.
     * UserManager and SettingsController both receive this one instance.
     */
    @Provides
    @Singleton
    fun providePublicManager(
        publicRepository: PublicRepository,
        settingsManager: SettingsManager
    ): PublicManager {
        return PublicManagerImpl(publicRepository, settingsManager)
    }

    /**
     * Wraps the ChimeApi client in a singleton manager; its only input is the API.
     */
    @Provides
    @Singleton
    fun provideChimeManager(chimeApi: ChimeApi): ChimeManager {
        return ChimeManagerImpl(chimeApi)
    }

    /**
     * Dagger binds by return type, not method name, so this supplies TytoServiceOptionsManager
     * despite the provider's name. It is injected into WhatToDoController and both service-lines
     * providers below.
     */
    @Provides
    @Singleton
    open fun provideTytoServiceTypeManager(
        settingsManager: SettingsManager,
        stateHolder: StateHolder,
        dataStore: DataStore
    ): TytoServiceOptionsManager {
        return TytoServiceOptionsManagerImpl(settingsManager, stateHolder, dataStore)
    }

    /**
     * The scanner binding is the DeviceScannerProxy class, a singleton whose inputs are the
     * network analyzer, state, log, settings, data store, analytics, bus and signaling client.
     */
    @Provides
    @Singleton
    fun provideDeviceScanner(
        platformInfo: PlatformInfo,
        networkAnalyzer: NetworkAnalyzer,
        stateHolder: StateHolder,
        deviceLogManager: DeviceLogManager,
        settingsManager: SettingsManager,
        dataStore: DataStore,
        analyticsReporter: AnalyticsEventsManager,
        tytoBus: TytoBus,
        signalingServiceWebSocketClient: ISignalingServiceWebSocketClient
    ): DeviceScanner {
        // Positional arguments: platformInfo is the provider's first parameter but the proxy's
        // last constructor argument. Any change to DeviceScannerProxy's constructor order has to
        // be mirrored here.
        return DeviceScannerProxy(
            networkAnalyzer,
            stateHolder,
            deviceLogManager,
            settingsManager,
            dataStore,
            analyticsReporter,
            tytoBus,
            signalingServiceWebSocketClient,
            platformInfo
        )
    }

    /**
     * PracticeModeManager builds on ExamManager, so creating it also forces ExamManager's chain,
     * though not SettingsController, which stays behind the Lazy.
     */
    @Provides
    @Singleton
    fun providePracticeModeManager(
        examManager: ExamManager,
        deviceManager: DeviceManager,
        dialogRegistry: DialogStepRegistry,
        stateHolder: StateHolder,
        dispatcher: IActionDispatcher,
        storageHelper: StorageHelper,
        patientManager: PatientManager,
        tytoServiceLinesDataHolder: TytoServiceLinesDataHolder
    ): PracticeModeManager {
        return PracticeModeManagerImpl(
            examManager = examManager,
            deviceManager = deviceManager,
            dialogRegistry = dialogRegistry,
            stateHolder = stateHolder,
            dispatcher = dispatcher,
            storageHelper = storageHelper,
            patientManager = patientManager,
            tytoServiceLinesDataHolder = tytoServiceLinesDataHolder
        )
    }

    /**
     * CheckupManager depends on DeviceManager and PatientManager. It is injected into ExamManager,
     * AcademyManager, LoginManager, GeneralErrorManager, ExamController, OnlineSessionController
     * and UnidentifiedExamsManager, all of which share the single instance.
     */
    @Provides
    @Singleton
    fun provideCheckupManager(
        tytoBus: TytoBus,
        deviceManager: DeviceManager,
        patientManager: PatientManager,
        settingsManager: SettingsManager,
        gson: Gson
    ): CheckupManager {
        // Positional order must match the CheckupManagerImpl constructor: tytoBus, deviceManager,
        // patientManager, settingsManager, gson.
        return CheckupManagerImpl(tytoBus, deviceManager, patientManager, settingsManager, gson)
    }

    /**
     * Built only from a Context taken from the graph; DeviceManager and DeviceScanner both receive
     * this same log manager.
     */
    @Provides
    @Singleton
    fun provideDeviceLogManager(
        context: Context
    ): DeviceLogManager {
        return DeviceLogManagerImpl(context)
    }

    @Provides
    @Singleton
    fun provideINightLightStorage(
        storage: NightLightStorage
    ): INightLightStorage {
        return storage
    }

    /**
     * Builds Mbz265NightLightManager from the Context and the interface-typed storage above, so
     * the manager never depends on the concrete NightLightStorage type.
     */
    @Provides
    @Singleton
    fun provideNightLightManager(
        context: Context,
        nightLightStorage: INightLightStorage,
    ): INightLightManager {
        return Mbz265NightLightManager(
            context = context,
            nightLightStorage = nightLightStorage
        )
    }

    /**
     * Wraps the general AnalyticsEventsManager in an academy-specific reporter, which
     * AcademyManager receives.
     */
    @Provides
    @Singleton
    fun provideAcademyAnalyticsReporter(
        analyticsReporter: AnalyticsEventsManager
    ): AcademyAnalyticsReporter {
        return AcademyAnalyticsReporterImpl(
            analyticsReporter = analyticsReporter,
        )
    }

    /**
     * Singleton keep-alive manager that needs only the security repository and SettingsManager.
     */
    @Provides
    @Singleton
    fun provideKeepAliveManager(
        securityRepository: SecurityRepository,
        settingsManager: SettingsManager
    ): KeepAliveManager {
        return KeepAliveManagerImpl(
            securityRepository = securityRepository,
            settingsManager = settingsManager
        )
    }

    /**
     * Open, so a subclass module instance can substitute another PasswordManager; LoginController
     * is its consumer here.
     */
    @Provides
    @Singleton
    open fun providePasswordManager(
        passwordRepository: PasswordRepository,
        dataStore: DataStore,
    ): PasswordManager {
        return PasswordManagerImpl(
            passwordRepository = passwordRepository,
            dataStore = dataStore,
        )
    }

    /**
     * Latency manager driven only by SettingsManager. AcademyManager and OnlineSessionController
     * receive the same instance.
     */
    @Provides
    @Singleton
    fun provideNetworkLatencyManager(
        settingsManager: SettingsManager
    ): NetworkLatencyManager {
        return NetworkLatencyManagerImpl(
            settingsManager = settingsManager
        )
    }

    /**
     * AcademyManager depends on DeviceManager, CheckupManager and the latency manager. It is in
     * turn injected into LoginManager and ExamController, so it must not take either of those back
     * directly.
     */
    @Provides
    @Singleton
    fun provideAcademyManager(
        academyRepository: AcademyRepository,
        networkLatencyManager: NetworkLatencyManager,
        deviceManager: DeviceManager,
        stateHolder: StateHolder,
        settingsManager: SettingsManager,
        gson: Gson,
        dataStore: DataStore,
        examRepository: ExamRepository,
        checkupManager: CheckupManager,
        academyAnalyticsReporter: AcademyAnalyticsReporter,
    ): AcademyManager {
        return AcademyManagerImpl(
            academyRepository = academyRepository,
            networkLatencyManager = networkLatencyManager,
            deviceManager = deviceManager,
            stateHolder = stateHolder,
            settingsManager = settingsManager,
            gson = gson,
            dataStore = dataStore,
            examRepository = examRepository,
            checkupManager = checkupManager,
            academyAnalyticsReporter = academyAnalyticsReporter
        )
    }

    /**
     * The notes manager depends on ExamManager, so constructing it builds ExamManager too. It is
     * shared by the push handler, GeneralErrorManager, MainController and
     * VisitNotificationController.
     */
    @Provides
    @Singleton
    fun provideVisitNotificationNotesManager(
        visitRepository: VisitRepository,
        examManager: ExamManager,
        stateHolder: StateHolder,
        tytoBus: TytoBus,
        settingsManager: SettingsManager,
    ): VisitNotificationNotesManager {
        return VisitNotificationNotesManagerImpl(
            visitRepository = visitRepository,
            examManager = examManager,
            stateHolder = stateHolder,
            tytoBus = tytoBus,
            settingsManager = settingsManager
        )
    }

    /**
     * Survey manager built from the repository, DataStore and Gson, with no other manager
     * dependencies.
     */
    @Provides
    @Singleton
    fun provideSurveyManager(
        surveyRepository: SurveyRepository,
        dataStore: DataStore,
        gson: Gson,
    ): SurveyManager {
        return SurveyManagerImpl(
            surveyRepository = surveyRepository,
            dataStore = dataStore,
            gson = gson
        )
    }

    /**
     * DynamicTextManager takes the ConditionManager binding, which comes from elsewhere in the
     * component, together with DataStore.
     */
    @Provides
    @Singleton
    fun provideDynamicTextManager(
        dataStore: DataStore,
        conditionManager: ConditionManager
    ): DynamicTextManager {
        return DynamicTextManagerImpl(
            dataStore = dataStore,
            conditionManager = conditionManager
        )
    }

    /**
     * GeneralErrorManager aggregates many subsystems (online session, feeds, onboarding, chat
     * engine, messages, clinician dashboard). Because LoginManager depends on it, none of these
     * may inject LoginManager directly.
     */
    @Provides
    @Singleton
    fun provideGeneralErrorManager(
        dialogRegistry: DialogStepRegistry,
        dispatcher: IActionDispatcher,
        settingsManager: SettingsManager,
        platformDelegate: PlatformDelegate,
        dataStore: DataStore,
        storageHelper: StorageHelper,
        stateHolder: StateHolder,
        visitNotificationNotesManager: VisitNotificationNotesManager,
        checkupManager: CheckupManager,
        onlineSessionController: OnlineSessionController,
        localeHelper: LocaleHelper,
        deviceManager: DeviceManager,
        feedsController: FeedsController,
        onboardingModuleManager: OnboardingModuleManager,
        chatEngine: ChatEngine,
        messageManager: MessageManager,
        tytoClinicianDashboardManager: TytoClinicianDashboardManager,
    ): GeneralErrorManager {
        return GeneralErrorManagerImpl(
            dialogRegistry = dialogRegistry,
            dispatcher = dispatcher,
            dataStore = dataStore,
            storageHelper = storageHelper,
            stateHolder = stateHolder,
            settingsManager = settingsManager,
            visitNotificationNotesManager = visitNotificationNotesManager,
            checkupManager = checkupManager,
            onlineSessionController = onlineSessionController,
            localeHelper = localeHelper,
            deviceManager = deviceManager,
            platformDelegate = platformDelegate,
            feedsController = feedsController,
            onboardingModuleManager = onboardingModuleManager,
            chatEngine = chatEngine,
            messageManager = messageManager,
            tytoClinicianDashboardManager = tytoClinicianDashboardManager,
        )
    }

    /**
     * FlowManager is injected by most controllers, so its own dependencies (InsightsManager,
     * JoinVisitAlertStep and their chains) must never require FlowManager. Open, so a subclass
     * module instance may supply another implementation.
     */
    @Provides
    @Singleton
    open fun provideFlowManager(
        settingsManager: SettingsManager,
        insightsManager: InsightsManager,
        dataStore: DataStore,
        joinVisitAlertStep: JoinVisitAlertStep,
        platformDelegate: PlatformDelegate,
        stateHolder: StateHolder,
    ): FlowManager {
        return FlowManagerImpl(
            settingsManager = settingsManager,
            insightsManager = insightsManager,
            dataStore = dataStore,
            joinVisitAlertStep = joinVisitAlertStep,
            platformDelegate = platformDelegate,
            stateHolder = stateHolder
        )
    }

    /**
     * Wraps the shared FlowManager singleton together with settings and state. No provider in this
     * module consumes the result.
     */
    @Provides
    @Singleton
    open fun provideTeladocFlowManager(
        flowManager: FlowManager,
        settingsManager: SettingsManager,
        stateHolder: StateHolder,
    ): TytoTeladocFlowManager {
        return TytoDefaultTeladocFlowManager(
            flowManager = flowManager,
            settingsManager = settingsManager,
            stateHolder = stateHolder
        )
    }

    /**
     * A thin layer over FlowManager; PatientController receives it.
     */
    @Provides
    @Singleton
    open fun provideSmartCheckupFLowManager(
        flowManager: FlowManager
    ): SmartCheckupFlowManager {
        return DefaultSmartCheckupFlowManager(
            flowManager
        )
    }

    /**
     * The first-time-use flow combines FlowManager with the rules manager below. MainController is
     * its consumer here.
     */
    @Provides
    @Singleton
    open fun provideFirstTimeUseFlowManager(
        settingsManager: SettingsManager,
        storageHelper: StorageHelper,
        flowManager: FlowManager,
        firstTimeUseRulesManager: FirstTimeUseRulesManager,
        tytoServiceLinesDataHolder: TytoServiceLinesDataHolder,
    ): FirstTimeUseFlowManager {
        return DefaultFirstTimeUseFlowManager(
            settingsManager = settingsManager,
            storageHelper = storageHelper,
            flowManager = flowManager,
            firstTimeUseRulesManager = firstTimeUseRulesManager,
            tytoServiceLinesDataHolder = tytoServiceLinesDataHolder,
        )
    }

    @Provides
    @Singleton
    fun provideFirstTimeUseRulesManager(
        settingsManager: SettingsManager,
        dataStore: DataStore,
        trainingTracker: TrainingTracker,
        conditions: Map<String, @JvmSuppressWildcards TytoCondition>,
    ): FirstTimeUseRulesManager {
        // Only one entry is read from the map, by its exact key string. If no binding was
        // contributed under that key, TytoEmptyCondition is passed instead, so the rules manager
        // always receives a non-null condition.
        return DefaultFirstTimeUseRulesManager(
            settingsManager = settingsManager,
            dataStore = dataStore,
            trainingTracker = trainingTracker,
            isDLUserWhoNeverLoggedInWithCredentials = conditions["tytoCondition://isDLUserWhoNeverLoggedInWithCredentials"]
                ?: TytoEmptyCondition,
        )
    }

    @Provides
    open fun provideOnlineSessionManager(
        clinicianRepository: ClinicianRepository,
        dataStore: DataStore,
        visitRepository: VisitRepository,
        settingsManager: SettingsManager,
        deviceManager: DeviceManager,
        userManager: UserManager,
        examRepository: ExamRepository,
        flowManager: FlowManager,
        pollManager: PollManager,
        tytoServiceLinesDataHolder: TytoServiceLinesDataHolder,
    ): OnlineSessionManager {
        return OnlineSessionManagerImpl(
            clinicianRepository = clinicianRepository,
            dataStore = dataStore,
            visitRepository = visitRepository,
            settingsManager = settingsManager,
            deviceManager = deviceManager,
            userManager = userManager,
            examRepository = examRepository,
            flowManager = flowManager,
            pollManager = pollManager,
            tytoServiceLinesDataHolder = tytoServiceLinesDataHolder,
        )
    }

    /**
     * Singleton message manager built from the repository and SettingsManager; GeneralErrorManager
     * receives it.
     */
    @Provides
    @Singleton
    fun provideMessageManager(
        messageRepository: MessageRepository,
        settingsManager: SettingsManager,
    ): MessageManager {
        return MessageManagerImpl(
            messageRepository = messageRepository,
            settingsManager = settingsManager,
        )
    }

    /**
     * PollManager depends on ServiceController and VisitRepository. Since it is a singleton, every
     * OnlineSessionManager instance created by the unscoped provider above shares this one poller.
     */
    @Provides
    @Singleton
    fun providePollManager(
        serviceController: ServiceController,
        visitRepository: VisitRepository,
    ): PollManager {
        return PollManagerImpl(
            serviceController = serviceController,
            visitRepository = visitRepository,
        )
    }

    /**
     * Unscoped: each request builds a new TrainingFlowManagerImpl. Each build also resolves
     * SettingsController and PatientController, which are singletons and are created only on first
     * use.
     */
    @Provides
    fun provideTrainingFlowManager(
        settingsController: SettingsController,
        settingsManager: SettingsManager,
        patientsController: PatientController,
        dispatcher: IActionDispatcher,
        dialogRegistry: DialogStepRegistry,
        clinicianRepository: ClinicianRepository,
        dataStore: DataStore,
        contextProvider: ContextProvider,
        academyRepository: AcademyRepository,
        stateHolder: StateHolder,
        tytoServiceLinesDataHolder: TytoServiceLinesDataHolder,
    ): TrainingFlowManager {
        return TrainingFlowManagerImpl(
            settingsController = settingsController,
            settingsManager = settingsManager,
            patientsController = patientsController,
            dispatcher = dispatcher,
            dialogRegistry = dialogRegistry,
            clinicianRepository = clinicianRepository,
            dataStore = dataStore,
            contextProvider = contextProvider,
            academyRepository = academyRepository,
            stateHolder = stateHolder,
            tytoServiceLinesDataHolder = tytoServiceLinesDataHolder,
        )
    }

    /**
     * ServiceController needs DeviceManager and the signaling WebSocket client. It is injected
     * into PollManager, MainController, ExamController, the chat controller, JoinVisitAlertStep
     * and several session controllers, all of which share one instance.
     */
    @Provides
    @Singleton
    open fun provideServiceController(
        analyticsReporter: AnalyticsEventsManager,
        settingsManager: SettingsManager,
        deviceManager: DeviceManager,
        stateHolder: StateHolder,
        signalingServiceWebSocketClient: ISignalingServiceWebSocketClient
    ): ServiceController {
        return ServiceControllerImpl(
            analyticsReporter = analyticsReporter,
            settingsManager = settingsManager,
            deviceManager = deviceManager,
            stateHolder = stateHolder,
            signalingServiceWebSocketClient = signalingServiceWebSocketClient,
        )
    }

    /**
     * Open provider for the login screen logic. It composes LoginManager, PasswordManager and
     * UserManager, so requesting it first builds LoginManager's large dependency tree.
     */
    @Provides
    @Singleton
    open fun provideLoginController(
        storageHelper: StorageHelper,
        executor: Executor,
        stateHolder: StateHolder,
        dispatcher: IActionDispatcher,
        settingsManager: SettingsManager,
        loginManager: LoginManager,
        passwordManager: PasswordManager,
        userManager: UserManager,
        platformDelegate: PlatformDelegate,
        dialogRegistry: DialogStepRegistry,
        gson: Gson,
        analyticsReporter: AnalyticsEventsManager,
        contextProvider: ContextProvider,
    ): LoginController {
        return LoginControllerImpl(
            storageHelper = storageHelper,
            executor = executor,
            stateHolder = stateHolder,
            dispatcher = dispatcher,
            settingsManager = settingsManager,
            loginManager = loginManager,
            passwordManager = passwordManager,
            userManager = userManager,
            platformDelegate = platformDelegate,
            dialogRegistry = dialogRegistry,
            gson = gson,
            analyticsReporter = analyticsReporter,
            contextProvider = contextProvider,
        )
    }

    /**
     * SettingsController depends on ExamController. This is the link that would have closed the
     * cycle with ExamManager if ExamManager did not take SettingsController lazily.
     */
    @Provides
    @Singleton
    open fun provideSettingsController(
        settingsManager: SettingsManager,
        stateHolder: StateHolder,
        publicManager: PublicManager,
        dispatcher: IActionDispatcher,
        dialogRegistry: DialogStepRegistry,
        dataStore: DataStore,
        userManager: UserManager,
        examController: ExamController,
        brandingDataStore: IBrandingDataStore,
        storageHelper: StorageHelper,
        contextProvider: ContextProvider,
    ): SettingsController {
        return SettingsControllerImpl(
            settingsManager = settingsManager,
            stateHolder = stateHolder,
            publicManager = publicManager,
            dispatcher = dispatcher,
            dialogRegistry = dialogRegistry,
            dataStore = dataStore,
            userManager = userManager,
            examController = examController,
            brandingDataStore = brandingDataStore,
            storageHelper = storageHelper,
            contextProvider = contextProvider,
        )
    }

    /**
     * MedMManager, built from settings and analytics, is handed to LoginManager.
     */
    @Provides
    @Singleton
    open fun provideMedMManager(
        settingsManager: SettingsManager,
        analyticsReporter: AnalyticsEventsManager,
    ): MedMManager {
        return MedMManagerImpl(
            settingsManager = settingsManager,
            analyticsReporter = analyticsReporter,
        )
    }

    /**
     * MainController ties together login, first-time-use flow, online session, chat and activity
     * monitoring. PatientController depends on it, so MainController's dependencies must not
     * include PatientController.
     */
    @Provides
    @Singleton
    open fun provideMainController(
        stateHolder: StateHolder,
        visitNotificationNotesManager: VisitNotificationNotesManager,
        settingsManager: SettingsManager,
        dataStore: DataStore,
        dispatcher: IActionDispatcher,
        flowManager: FlowManager,
        firstTimeUseFlowManager: FirstTimeUseFlowManager,
        platformDelegate: PlatformDelegate,
        loginManager: LoginManager,
        userManager: UserManager,
        onlineSessionManager: OnlineSessionManager,
        activityMonitor: IActivityMonitor,
        serviceController: ServiceController,
        patientManager: PatientManager,
        contextProvider: ContextProvider,
        chatController: TytoChatController,
        storageHelper: StorageHelper,
    ): MainController {
        return MainControllerImpl(
            stateHolder = stateHolder,
            visitNotificationNotesManager = visitNotificationNotesManager,
            settingsManager = settingsManager,
            dataStore = dataStore,
            dispatcher = dispatcher,
            flowManager = flowManager,
            firstTimeUseFlowManager = firstTimeUseFlowManager,
            platformDelegate = platformDelegate,
            loginManager = loginManager,
            userManager = userManager,
            onlineSessionManager = onlineSessionManager,
            activityMonitor = activityMonitor,
            serviceController = serviceController,
            patientManager = patientManager,
            contextProvider = contextProvider,
            chatController = chatController,
            storageHelper = storageHelper,
        )
    }

    /**
     * Receives MainController, the pro-visit consent controller, the smart checkup flow and the
     * clinician dashboard manager. It is consumed by TrainingFlowManager and both height helpers.
     */
    @Provides
    @Singleton
    open fun providePatientController(
        stateHolder: StateHolder,
        userManager: UserManager,
        dialogRegistry: DialogStepRegistry,
        patientManager: PatientManager,
        dispatcher: IActionDispatcher,
        settingsManager: SettingsManager,
        deviceManager: DeviceManager,
        flowManager: FlowManager,
        dataStore: DataStore,
        onlineSessionManager: OnlineSessionManager,
        mainController: MainController,
        userRepository: UserRepository,
        proVisitConsentController: TytoProVisitConsentController,
        smartCheckupFlowManager: SmartCheckupFlowManager,
        clinicianDashboardManager: TytoClinicianDashboardManager,
    ): PatientController {
        return PatientControllerImpl(
            stateHolder = stateHolder,
            userManager = userManager,
            dialogRegistry = dialogRegistry,
            patientManager = patientManager,
            dispatcher = dispatcher,
            settingsManager = settingsManager,
            deviceManager = deviceManager,
            flowManager = flowManager,
            dataStore = dataStore,
            onlineSessionManager = onlineSessionManager,
            mainController = mainController,
            userRepository = userRepository,
            proVisitConsentController = proVisitConsentController,
            smartCheckupFlowManager = smartCheckupFlowManager,
            clinicianDashboardManager = clinicianDashboardManager,
        )
    }

    /**
     * Singleton analytics session controller that depends only on the shared StateHolder.
     */
    @Provides
    @Singleton
    fun provideAnalyticsSessionController(
        stateHolder: StateHolder,
    ): AnalyticsSessionController {
        return AnalyticsSessionControllerImpl(
            stateHolder = stateHolder,
        )
    }

    /**
     * History controller built from user, patient, flow and settings managers. The unscoped
     * PatientsHistoryService provider below wraps this same singleton for every request.
     */
    @Provides
    @Singleton
    fun providePatientsHistoryController(
        userManager: UserManager,
        patientManager: PatientManager,
        dispatcher: IActionDispatcher,
        flowManager: FlowManager,
        settingsManager: SettingsManager,
        storageHelper: StorageHelper,
        dialogStepRegistry: DialogStepRegistry,
    ): PatientsHistoryController {
        return PatientsHistoryControllerImpl(
            userManager = userManager,
            patientManager = patientManager,
            dispatcher = dispatcher,
            flowManager = flowManager,
            settingsManager = settingsManager,
            storageHelper = storageHelper,
            dialogStepRegistry = dialogStepRegistry,
        )
    }

    /**
     * The QR pairing controller shares DeviceManager, ServiceController and the bus with the other
     * pairing controller, but is a separate singleton.
     */
    @Provides
    @Singleton
    fun provideDevicePairingWizardQrController(
        stateHolder: StateHolder,
        deviceManager: DeviceManager,
        analyticsReporter: AnalyticsEventsManager,
        settingsManager: SettingsManager,
        dialogRegistry: DialogStepRegistry,
        dispatcher: IActionDispatcher,
        serviceController: ServiceController,
        tytoBus: TytoBus,
    ): DevicePairingWizardQrController {
        return DevicePairingWizardQrControllerImpl(
            stateHolder = stateHolder,
            deviceManager = deviceManager,
            analyticsReporter = analyticsReporter,
            settingsManager = settingsManager,
            dialogRegistry = dialogRegistry,
            dispatcher = dispatcher,
            serviceController = serviceController,
            tytoBus = tytoBus,
        )
    }

    /**
     * Open provider combining PracticeModeManager, the service-lines holder and the service
     * options manager with its own unscoped OnlineSessionManager instance.
     */
    @Provides
    @Singleton
    open fun provideWhatToDoController(
        patientManager: PatientManager,
        stateHolder: StateHolder,
        dispatcher: IActionDispatcher,
        onlineSessionManager: OnlineSessionManager,
        flowManager: FlowManager,
        dataStore: DataStore,
        settingsManager: SettingsManager,
        practiceModeManager: PracticeModeManager,
        storageHelper: StorageHelper,
        dialogRegistry: DialogStepRegistry,
        tytoServiceLinesDataHolder: TytoServiceLinesDataHolder,
        tytoServiceOptionsManager: TytoServiceOptionsManager,
    ): WhatToDoController {
        return WhatToDoControllerImpl(
            patientManager = patientManager,
            stateHolder = stateHolder,
            dispatcher = dispatcher,
            onlineSessionManager = onlineSessionManager,
            flowManager = flowManager,
            dataStore = dataStore,
            settingsManager = settingsManager,
            practiceModeManager = practiceModeManager,
            storageHelper = storageHelper,
            dialogRegistry = dialogRegistry,
            tytoServiceLinesDataHolder = tytoServiceLinesDataHolder,
            tytoServiceOptionsManager = tytoServiceOptionsManager,
        )
    }

    /**
     * ExamController is the node that SettingsController depends on. The constructor call uses
     * named arguments, so unidentifiedExamsManager and tytoServiceLinesDataHolder appear in a
     * different order than in the provider's parameters without effect.
     */
    @Provides
    @Singleton
    fun provideExamController(
        patientManager: PatientManager,
        stateHolder: StateHolder,
        dispatcher: IActionDispatcher,
        onlineSessionManager: OnlineSessionManager,
        flowManager: FlowManager,
        checkupManager: CheckupManager,
        deviceManager: DeviceManager,
        activityMonitor: IActivityMonitor,
        academyManager: AcademyManager,
        settingsManager: SettingsManager,
        serviceController: ServiceController,
        examManager: ExamManager,
        dataStore: DataStore,
        analyticsReporter: AnalyticsEventsManager,
        academyNewFlowManager: AcademyNewFlowManager,
        callParticipantManager: TytoCallParticipantManager,
        tytoServiceLinesDataHolder: TytoServiceLinesDataHolder,
        unidentifiedExamsManager: UnidentifiedExamsManager,
    ): ExamController {
        return ExamControllerImpl(
            patientManager = patientManager,
            stateHolder = stateHolder,
            dispatcher = dispatcher,
            onlineSessionManager = onlineSessionManager,
            flowManager = flowManager,
            checkupManager = checkupManager,
            deviceManager = deviceManager,
            activityMonitor = activityMonitor,
            academyManager = academyManager,
            settingsManager = settingsManager,
            serviceController = serviceController,
            examManager = examManager,
            dataStore = dataStore,
            analyticsReporter = analyticsReporter,
            academyNewFlowManager = academyNewFlowManager,
            callParticipantManager = callParticipantManager,
            unidentifiedExamsManager = unidentifiedExamsManager,
            tytoServiceLinesDataHolder = tytoServiceLinesDataHolder,
        )
    }

    /**
     * Start-session controller with its own OnlineSessionManager instance from the unscoped
     * provider.
     */
    @Provides
    @Singleton
    fun provideStartSessionController(
        dispatcher: IActionDispatcher,
        patientManager: PatientManager,
        onlineSessionManager: OnlineSessionManager,
        stateHolder: StateHolder,
        flowManager: FlowManager,
        deviceManager: DeviceManager,
    ): StartSessionController {
        return StartSessionControllerImpl(
            dispatcher = dispatcher,
            patientManager = patientManager,
            onlineSessionManager = onlineSessionManager,
            stateHolder = stateHolder,
            flowManager = flowManager,
            deviceManager = deviceManager,
        )
    }

    /**
     * Built from state, settings and the shared VisitNotificationNotesManager, received here under
     * the name visitNotesManager.
     */
    @Provides
    @Singleton
    fun provideVisitNotificationController(
        stateHolder: StateHolder,
        settingsManager: SettingsManager,
        visitNotesManager: VisitNotificationNotesManager,
    ): VisitNotificationController {
        return VisitNotificationControllerImpl(
            stateHolder = stateHolder,
            settingsManager = settingsManager,
            visitNotesManager = visitNotesManager,
        )
    }

    /**
     * Survey handling for push notifications, using the survey repository directly rather than
     * SurveyManager.
     */
    @Provides
    @Singleton
    fun providePushNotificationSurveyController(
        storageHelper: StorageHelper,
        flowManager: FlowManager,
        dispatcher: IActionDispatcher,
        serviceController: ServiceController,
        surveyRepository: SurveyRepository,
    ): PushNotificationSurveyController {
        return PushNotificationSurveyControllerImpl(
            storageHelper = storageHelper,
            flowManager = flowManager,
            dispatcher = dispatcher,
            serviceController = serviceController,
            surveyRepository = surveyRepository,
        )
    }

    /**
     * Waiting room controller that reads both ExamManager and VisitRepository alongside its own
     * OnlineSessionManager instance.
     */
    @Provides
    @Singleton
    fun provideWaitingRoomController(
        stateHolder: StateHolder,
        serviceController: ServiceController,
        onlineSessionManager: OnlineSessionManager,
        dispatcher: IActionDispatcher,
        flowManager: FlowManager,
        storageHelper: StorageHelper,
        dataStore: DataStore,
        settingsManager: SettingsManager,
        patientManager: PatientManager,
        platformDelegate: PlatformDelegate,
        dialogRegistry: DialogStepRegistry,
        deviceManager: DeviceManager,
        examManager: ExamManager,
        visitRepository: VisitRepository,
    ): WaitingRoomController {
        return WaitingRoomControllerImpl(
            stateHolder = stateHolder,
            serviceController = serviceController,
            onlineSessionManager = onlineSessionManager,
            dispatcher = dispatcher,
            flowManager = flowManager,
            storageHelper = storageHelper,
            dataStore = dataStore,
            settingsManager = settingsManager,
            patientManager = patientManager,
            platformDelegate = platformDelegate,
            dialogRegistry = dialogRegistry,
            deviceManager = deviceManager,
            examManager = examManager,
            visitRepository = visitRepository,
        )
    }

    /**
     * OnlineSessionController is the consumer of the singleton CS data channel controller.
     * GeneralErrorManager depends on it, so it cannot take GeneralErrorManager back. The provider
     * parameter sDataChannelController is passed under the constructor name
     * csDataChannelController.
     */
    @Provides
    @Singleton
    fun provideOnlineSessionController(
        patientManager: PatientManager,
        stateHolder: StateHolder,
        dispatcher: IActionDispatcher,
        onlineSessionManager: OnlineSessionManager,
        flowManager: FlowManager,
        settingsManager: SettingsManager,
        checkupManager: CheckupManager,
        serviceController: ServiceController,
        deviceManager: DeviceManager,
        networkLatencyManager: NetworkLatencyManager,
        patientStatusHolder: PatientStatusHolder,
        sDataChannelController: OnlineSessionCsDataChannelController,
        callParticipantManager: TytoCallParticipantManager,
        dialogRegistry: DialogStepRegistry,
        dispatchUtilHandler: DispatchUtilHandler,
    ): OnlineSessionController {
        return OnlineSessionControllerImpl(
            patientManager = patientManager,
            stateHolder = stateHolder,
            dispatcher = dispatcher,
            onlineSessionManager = onlineSessionManager,
            flowManager = flowManager,
            settingsManager = settingsManager,
            checkupManager = checkupManager,
            serviceController = serviceController,
            deviceManager = deviceManager,
            networkLatencyManager = networkLatencyManager,
            patientStatusHolder = patientStatusHolder,
            csDataChannelController = sDataChannelController,
            callParticipantManager = callParticipantManager,
            dialogRegistry = dialogRegistry,
            dispatchUtilHandler = dispatchUtilHandler,
        )
    }

    /**
     * No-argument singleton; OnlineSessionController is its consumer in this module.
     */
    @Provides
    @Singleton
    fun provideOnlineSessionCsDataChannelController(): OnlineSessionCsDataChannelController {
        return OnlineSessionCsDataChannelControllerImpl()
    }

    /**
     * Bound under the concrete JoinVisitAlertStep class rather than an interface, so consumers
     * such as FlowManager must request that class. It uses Base64Wrapper and LocaleHelper along
     * with visit and service dependencies.
     */
    @Provides
    @Singleton
    fun provideJoinVisitAlertStep(
        analyticsReporter: AnalyticsEventsManager,
        serviceController: ServiceController,
        dispatcher: IActionDispatcher,
        stateHolder: StateHolder,
        localeHelper: LocaleHelper,
        visitRepository: VisitRepository,
        base64Wrapper: Base64Wrapper,
    ): JoinVisitAlertStep {
        return JoinVisitAlertStep(
            analyticsReporter = analyticsReporter,
            serviceController = serviceController,
            dispatcher = dispatcher,
            stateHolder = stateHolder,
            localeHelper = localeHelper,
            visitRepository = visitRepository,
            base64Wrapper = base64Wrapper,
        )
    }

    /**
     * No-argument singletons, one for each of the two academy step controllers; nothing in this
     * module injects them.
     */
    @Provides
    @Singleton
    fun provideAcademyStepController(): AcademyStepController {
        return AcademyStepControllerImpl()
    }

    @Provides
    @Singleton
    fun provideAcademyContinueStepController(): AcademyContinueStepController {
        return AcademyContinueStepControllerImpl()
    }

    /**
     * Unscoped: each request creates a new service, but each one wraps the same singleton
     * PatientsHistoryController and SettingsController.
     */
    @Provides
    fun providePatientsHistoryService(
        controller: PatientsHistoryController,
        settingsController: SettingsController
    ): PatientsHistoryService {
        return PatientsHistoryServiceImpl(
            controller,
            settingsController
        )
    }

    /**
     * No-argument singleton CCM flow manager.
     */
    @Provides
    @Singleton
    fun provideCcmFlowManager(): CcmFlowManager {
        return CcmFlowManagerImpl()
    }

    /**
     * Open provider; the analytics logger writes through GeneralRepository and has no other
     * dependencies.
     */
    @Provides
    @Singleton
    open fun provideAnalyticsLoggerManager(
        generalRepository: GeneralRepository
    ): AnalyticsLoggerManager {
        return AnalyticsLoggerManagerImpl(
            generalRepository = generalRepository
        )
    }

    /**
     * The live-chat factory depends on SettingsController, so creating it builds ExamController
     * and its chain if they do not yet exist.
     */
    @Provides
    @Singleton
    open fun provideLiveChatFactory(
        settingsManager: SettingsManager,
        settingsController: SettingsController,
        stateHolder: StateHolder,
        analyticsReporter: AnalyticsEventsManager,
        dispatcher: IActionDispatcher,
        chatController: TytoChatController
    ): LiveChatFactory {
        return LiveChatFactoryImpl(
            settingsManager = settingsManager,
            settingsController = settingsController,
            stateHolder = stateHolder,
            analyticsReporter = analyticsReporter,
            dispatcher = dispatcher,
            chatController = chatController
        )
    }

    /**
     * Shared by ExamController and OnlineSessionController, so both see the same call-participant
     * state.
     */
    @Provides
    @Singleton
    open fun provideTytoCallParticipantManager(
        settingsManager: SettingsManager,
        callParticipantRepository: TytoCallParticipantRepository,
    ): TytoCallParticipantManager {
        return TytoCallParticipantManagerImpl(
            settingsManager = settingsManager,
            callParticipantRepository = callParticipantRepository
        )
    }

    /**
     * Open no-argument singleton; the empty parameter list means the sound player receives nothing
     * from the graph.
     */
    @Provides
    @Singleton
    open fun provideSoundPlayer(
     ): TytoSoundPlayer {
        return TytoSoundPlayerImpl()
    }

    /**
     * A single Base64 helper shared by the push handler, JoinVisitAlertStep and the feature
     * disclaimer factory.
     */
    @Provides
    @Singleton
    fun provideBase64Wrapper(): Base64Wrapper {
        return Base64WrapperImpl()
    }

    /**
     * No-argument singleton URI parser.
     */
    @Provides
    @Singleton
    fun provideUriParser(): UriParser {
        return UriParserImpl()
    }

    /**
     * DispatchUtilHandler combines the action dispatcher with the ContextProvider.
     * OnlineSessionController, UnidentifiedExamsManager, MultiProvidersController and both height
     * helpers receive this one instance.
     */
    @Provides
    @Singleton
    fun provideDispatchUtilHandler(
        dispatcher: IActionDispatcher,
        contextProvider: ContextProvider,
    ): DispatchUtilHandler {
        return DispatchUtilHandlerImpl(
            dispatcher = dispatcher,
            contextProvider = contextProvider
        )
    }

    /**
     * Binds DateUtilHandler (the provider's name notwithstanding) to an implementation that reads
     * from SettingsController.
     */
    @Provides
    @Singleton
    fun provideDateUtilHandlerImpl(
        settingsController: SettingsController
    ): DateUtilHandler {
        return DateUtilHandlerImpl(
            settingsController = settingsController
        )
    }

    /**
     * Wraps the shared Gson in the nested JsonParser.Default implementation.
     */
    @Provides
    @Singleton
    fun provideJsonParser(
        gson: Gson,
    ): JsonParser {
        return JsonParser.Default(
            gson = gson
        )
    }

    /**
     * The singleton service-lines holder captures one TytoResourcesStrategyManager at
     * construction. Since that binding is unscoped, this is the only strategy instance the holder
     * ever uses. It does not depend on SettingsManager, which is what allows SettingsManager to
     * depend on it.
     */
    @Provides
    @Singleton
    fun provideTytoServicesManager(
        analyticsReporter: AnalyticsEventsManager,
        tytoResourcesStrategyManager: TytoResourcesStrategyManager,
        gson: Gson,
    ): TytoServiceLinesDataHolder {
        return TytoServiceLinesDataHolderImpl(
            analyticsReporter,
            tytoResourcesStrategyManager,
            gson,
        )
    }

    /**
     * Unscoped: each injection gets a new service-lines manager built over the shared holder,
     * options manager and settings objects.
     */
    @Provides
    fun provideWhatToDoServiceLinesManager(
        tytoServiceLinesDataHolder: TytoServiceLinesDataHolder,
        tytoServiceOptionsManager: TytoServiceOptionsManager,
        stateHolder: StateHolder,
        settingsController: SettingsController,
        settingsManager: SettingsManager,
    ): WhatToDoServiceLinesManager {
        return WhatToDoServiceLinesManagerImpl(
            tytoServiceLinesDataHolder,
            tytoServiceOptionsManager,
            stateHolder,
            settingsController,
            settingsManager,
        )
    }

    /**
     * Unscoped factory, built from the same five collaborators as the What-to-do service-lines
     * manager above and in the same positional order, which must match its constructor.
     */
    @Provides
    fun provideForwardExamServiceLinesManagerFactory(
        tytoServiceLinesDataHolder: TytoServiceLinesDataHolder,
        tytoServiceOptionsManager: TytoServiceOptionsManager,
        stateHolder: StateHolder,
        settingsController: SettingsController,
        settingsManager: SettingsManager
    ): ForwardExamServiceLinesManagerFactory {
        return ForwardExamServiceLinesManagerFactoryImpl(
            tytoServiceLinesDataHolder,
            tytoServiceOptionsManager,
            stateHolder,
            settingsController,
            settingsManager
        )
    }

    /**
     * Unscoped: a fresh strategy manager is created on every request, including the one made when
     * the singleton service-lines holder is first built.
     */
    @Provides
    fun provideTytoResourcesStrategyManager(): TytoResourcesStrategyManager {
        return TytoResourcesStrategyManagerImpl()
    }

    /**
     * Nested Default implementation built from SettingsManager and the RingtoneHelper binding.
     */
    @Provides
    @Singleton
    fun provideInsightsFactory(
        settingsManager: SettingsManager,
        ringtoneHelper: RingtoneHelper
    ): InsightsFactory {
        return InsightsFactory.Default(settingsManager, ringtoneHelper)
    }

    /**
     * Feature disclaimer factory using the training tracker, DeviceManager, settings and Base64
     * helper.
     */
    @Provides
    @Singleton
    fun provideFeatureDisclaimerFactory(
        deviceManager: DeviceManager,
        trainingTracker: TrainingTracker,
        settingsManager: SettingsManager,
        base64Wrapper: Base64Wrapper
    ): FeatureDisclaimerFactory {
        // Positional order differs from the provider's parameter order: trainingTracker comes
        // before deviceManager here, matching FeatureDisclaimerFactory.Default's constructor
        // rather than the parameter list.
        return FeatureDisclaimerFactory.Default(trainingTracker, deviceManager, settingsManager, base64Wrapper)
    }

    /**
     * Combines the external-instructions parser with settings and text management. UserManager is
     * its consumer, so this manager must not depend on UserManager.
     */
    @Provides
    @Singleton
    fun provideTytoExternalInstructionsManager(
        externalInstructionsParser: ExternalInstructionsParser,
        settingsManager: SettingsManager,
        tytoTextManager: TytoTextManager,
    ): TytoExternalInstructionsManager {
        return TytoDefaultExternalInstructionsManager(
            externalInstructionsParser,
            settingsManager,
            tytoTextManager
        )
    }

    /**
     * A singleton tracker over SettingsManager and AcademyRepository. The first-time-use rules
     * manager, the feature disclaimer factory and the onboarding module factory share it.
     */
    @Provides
    @Singleton
    fun provideTrainingTracker(
        settingsManager: SettingsManager,
        academyRepository: AcademyRepository,
    ): TrainingTracker {
        return TrainingTracker.Default(settingsManager, academyRepository)
    }

    /**
     * Unscoped: each request builds a new helper over the singleton PatientController,
     * EthnicityMapper and DispatchUtilHandler.
     */
    @Provides
    fun provideHeightAndEthnicityHelper(
        patientController: PatientController,
        ethnicityMapper: EthnicityMapper,
        analyticsReporter: AnalyticsEventsManager,
        dispatchUtilHandler: DispatchUtilHandler,
        dialogStepRegistry: DialogStepRegistry
    ): HeightAndEthnicityHelper {
        return DefaultHeightAndEthnicityHelper(
            patientController,
            ethnicityMapper,
            analyticsReporter,
            dispatchUtilHandler,
            dialogStepRegistry
        )
    }

    /**
     * Bound under the concrete DefaultHeightAndWeightHelper type, so consumers must ask for that
     * class. It is unscoped and built from the same collaborators, in the same order, as the
     * height-and-ethnicity helper above.
     */
    @Provides
    fun provideHeightAndWeightHelper(
        patientController: PatientController,
        ethnicityMapper: EthnicityMapper,
        analyticsReporter: AnalyticsEventsManager,
        dispatchUtilHandler: DispatchUtilHandler,
        dialogStepRegistry: DialogStepRegistry
    ): DefaultHeightAndWeightHelper {
        return DefaultHeightAndWeightHelper(
            patientController,
            ethnicityMapper,
            analyticsReporter,
            dispatchUtilHandler,
            dialogStepRegistry
        )
    }

    /**
     * One EthnicityMapper.Default instance, shared by both height helpers.
     */
    @Provides
    @Singleton
    fun provideEthnicityMapper(): EthnicityMapper {
        return EthnicityMapper.Default()
    }

    /**
     * Open provider combining Gson, the feeds parser, the onboarding module factory and the
     * ToolbarManager singleton. LoginManager and GeneralErrorManager receive this instance.
     */
    @Provides
    @Singleton
    open fun provideOnboardingModuleManager(
        gson: Gson,
        feedsParser: FeedsParser,
        onboardingModuleFactory: OnboardingModuleFactory,
        toolbarManager: ToolbarManager
    ): OnboardingModuleManager {
        return OnboardingModuleManager.Default(gson, feedsParser, onboardingModuleFactory, toolbarManager)
    }

    /**
     * Nested Default factory; positional order must match its constructor: dispatcher,
     * stateHolder, dataStore, analyticsReporter, trainingTracker, dialogRegistry.
     */
    @Provides
    @Singleton
    fun provideOnboardingModuleFactory(
        dispatcher: IActionDispatcher,
        stateHolder: StateHolder,
        dataStore: DataStore,
        analyticsReporter: AnalyticsEventsManager,
        trainingTracker: TrainingTracker,
        dialogRegistry: DialogStepRegistry
    ): OnboardingModuleFactory {
        return OnboardingModuleFactory.Default(
            dispatcher,
            stateHolder,
            dataStore,
            analyticsReporter,
            trainingTracker,
            dialogRegistry
        )
    }

    /**
     * UnidentifiedExamsManager depends on ExamManager and CheckupManager. It is shared by
     * LoginManager, ExamController and the push handler contributed below.
     */
    @Provides
    @Singleton
    fun provideUnidentifiedExamsManager(
        settingsManager: SettingsManager,
        checkupManager: CheckupManager,
        deviceManager: DeviceManager,
        examManager: ExamManager,
        dispatchUtilHandler: DispatchUtilHandler,
    ): UnidentifiedExamsManager {
        return UnidentifiedExamsManagerImpl(
            settingsManager = settingsManager,
            checkupManager = checkupManager,
            deviceManager = deviceManager,
            examManager = examManager,
            dispatchUtilHandler = dispatchUtilHandler,
        )
    }

    @Provides
    @IntoSet
    @Singleton
    fun provideTytoUnidentifiedExamPushNotificationHandler(
        unidentifiedExamsManager: UnidentifiedExamsManager
    ): TytoPushNotificationHandler {
        return TytoUnidentifiedExamPushNotificationHandler(
            unidentifiedExamsManager
        )
    }

    @Provides
    @IntoSet
    @Singleton
    fun provideKioskPushNotificationHandler(
        gson: Gson,
        dispatcher: IActionDispatcher,
        settingsManager: SettingsManager,
        storageHelper: StorageHelper
    ): TytoPushNotificationHandler {
        return KioskPushNotificationHandler(
            gson,
            dispatcher,
            settingsManager,
            storageHelper
        )
    }

    /**
     * Nested Default chat engine built from Gson, DeviceManager and analytics. LoginManager and
     * GeneralErrorManager share it.
     */
    @Provides
    @Singleton
    fun provideChatEngine(
        gson: Gson,
        deviceManager: DeviceManager,
        analyticsReporter: AnalyticsEventsManager
    ): ChatEngine {
        return ChatEngine.Default(gson, deviceManager, analyticsReporter)
    }

    /**
     * Unscoped: a new Default deeplink handler over SettingsManager is created on each injection.
     */
    @Provides
    fun provideExternalDeeplinkFlowHandler(
        settingsManager: SettingsManager
    ): ExternalDeeplinkFlowHandler {
        return ExternalDeeplinkFlowHandler.Default(settingsManager)
    }

    /**
     * Unscoped provider whose method name lacks the usual prefix; Dagger keys it by the OcrHelper
     * return type, so the name has no effect on binding.
     */
    @Provides
    fun ocrHelper(
        settingsManager: SettingsManager
    ): OcrHelper {
        return OcrHelperImpl(
            settingsManager
        )
    }

    /**
     * Multi-provider controller depending on LoginManager and UserRepository. Positional order
     * must match DefaultMultiProvidersController's constructor.
     */
    @Provides
    @Singleton
    fun provideMultiProvidersController(
        dialogStepRegistry: DialogStepRegistry,
        dispatcher: IActionDispatcher,
        settingsManager: SettingsManager,
        dataStore: DataStore,
        loginManager: LoginManager,
        userRepository: UserRepository,
        dispatchUtilHandler: DispatchUtilHandler
    ): MultiProvidersController {
        return DefaultMultiProvidersController(
            dialogStepRegistry,
            dispatcher,
            settingsManager,
            dataStore,
            loginManager,
            userRepository,
            dispatchUtilHandler
        )
    }

    /**
     * InsightsManager is consumed by FlowManager, so its dependencies (settings, data store and
     * the screen data factory) must stay free of FlowManager.
     */
    @Provides
    @Singleton
    fun provideInsightsManager(
        settingsManager: SettingsManager,
        dataStore: DataStore,
        insightsScreenDataFactory: InsightsScreenDataFactory
    ): InsightsManager {
        return TytoInsightsManager(
            settingsManager,
            dataStore,
            insightsScreenDataFactory
        )
    }

    /**
     * Screen data factory built from SettingsManager alone and handed to the insights manager
     * above.
     */
    @Provides
    @Singleton
    fun provideInsightsScreenDataFactory(
        settingsManager: SettingsManager,
    ): InsightsScreenDataFactory {
        return TytoInsightsScreenDataFactory(
            settingsManager
        )
    }

    /**
     * The chat controller takes both a raw Context and the ContextProvider. MainController and
     * LiveChatFactory share the one instance.
     */
    @Provides
    @Singleton
    fun provideChatController(
        context: Context,
        chatRepository: TytoChatRepository,
        settingsManager: SettingsManager,
        serviceController: ServiceController,
        contextProvider: ContextProvider,
        storageHelper: StorageHelper,
    ): TytoChatController {
        return TytoDefaultChatController(
            context = context,
            chatRepository = chatRepository,
            settingsManager = settingsManager,
            serviceController = serviceController,
            contextProvider = contextProvider,
            storageHelper = storageHelper
        )
    }

    /**
     * Consent controller built from settings, dialogs and FlowManager; PatientController receives
     * it.
     */
    @Provides
    @Singleton
    fun provideProVisitConsentController(
        settingsManager: SettingsManager,
        dialogRegistry: DialogStepRegistry,
        flowManager: FlowManager,
    ): TytoProVisitConsentController {
        return TytoDefaultProVisitConsentController(
            settingsManager,
            dialogRegistry,
            flowManager,
        )
    }

    /**
     * The geo-location use case combines the location manager binding with UserRepository and
     * SettingsManager. LoginManager is its consumer.
     */
    @Provides
    @Singleton
    fun provideTytoReportUserGeoLocationUseCase(
        locationManager: IAndroidLocationManager,
        userRepository: UserRepository,
        settingsManager: SettingsManager,
    ): TytoReportUserGeoLocationUseCase {
        return TytoDefaultReportUserGeoLocationUseCase(
            locationManager = locationManager,
            userRepository = userRepository,
            settingsManager = settingsManager,
        )
    }

    /**
     * Clinician dashboard manager, shared by GeneralErrorManager and PatientController; positional
     * order is repository first, then SettingsManager.
     */
    @Provides
    @Singleton
    fun provideClinicianDashboardManager(
        clinicianRepository: ClinicianRepository,
        settingsManager: SettingsManager,
    ): TytoClinicianDashboardManager {
        return TytoDefaultClinicianDashboardManager(
            clinicianRepository,
            settingsManager,
        )
    }
}
