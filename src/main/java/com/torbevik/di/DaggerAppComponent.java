package com.torbevik.di;
import com.torbevik.device.TytoDeviceConferenceControlService;
import com.torbevik.device.TytoDeviceConferenceControlService_MembersInjector;
import com.torbevik.di.module.WebRtcModule;
import com.torbevik.di.module.WebRtcModule_ProvideDeviceConferenceFactory;
import com.torbevik.di.module.WebRtcModule_ProvideFMDeviceConferenceFactory;
import com.torbevik.di.module.WebRtcModule_ProvideViewPlatformAdapterFactory;
import com.torbevik.flows.core.presentation.NavigationStepPresenter_MembersInjector;
import com.torbevik.ui.academy.AcademySubstepCheckupPresenter;
import com.torbevik.ui.academy.AcademySubstepCheckupPresenter_MembersInjector;
import com.torbevik.ui.academy_new.exams.AcademyNewExamsPresenter;
import com.torbevik.ui.academy_new.exams.AcademyNewExamsPresenter_MembersInjector;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;
import com.torbevik.ui.base.DeviceStateCheckPresenter_MembersInjector;
import com.torbevik.ui.base.DeviceStateNavigationStepPresenter_MembersInjector;
import com.torbevik.ui.exam.examReflection.ExamReflectionPresenter;
import com.torbevik.ui.exam.examReflection.ExamReflectionPresenter_MembersInjector;
import com.torbevik.ui.exam.examReflection.ProfExamReflectionPresenter;
import com.torbevik.ui.exam.examReflection.ProfExamReflectionPresenter_MembersInjector;
import com.torbevik.ui.onboarding.experience.OnboardingExperiencePresenter;
import com.torbevik.ui.onboarding.experience.OnboardingExperiencePresenter_MembersInjector;
import com.torbevik.ui.online_exam.ConferenceSessionPresenter;
import com.torbevik.ui.online_exam.ConferenceSessionPresenter_MembersInjector;
import com.torbevik.web_rtc.FMBasedTytoConference;
import com.torbevik.web_rtc.TytoDeviceConference;
import com.torbevik.web_rtc.VideoToCSTytoConference;

/**
 * The builder is the only entry point. The private constructor means this class is never
 * instantiated.
 */
public final class DaggerAppComponent {
  private DaggerAppComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Conference component that hangs under an activity component. Every binding it hands out comes
   * from the app component, and the activity component is only stored.
   */
  private static final class ctd_ConferenceComponentImpl implements ConferenceComponent {
    private final ctd_ConferenceComponentImpl _ctd_ConferenceComponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final ActivityComponentImpl activityComponentImpl;

    /**
     * Module given at construction. Each conference factory call takes it as its first argument.
     */
    private final WebRtcModule webRtcModule;

    ctd_ConferenceComponentImpl(AppComponentImpl appComponentImpl,
        ActivityComponentImpl activityComponentImpl, WebRtcModule webRtcModule) {
      this.appComponentImpl = appComponentImpl;
      this.activityComponentImpl = activityComponentImpl;
      this.webRtcModule = webRtcModule;
    }

    /**
     * Calls the module method on every use and keeps nothing, so each injection asks the module
     * for a video conference again. Whether callers end up sharing one object depends only on the
     * module.
     */
    VideoToCSTytoConference videoToCSTytoConference() {
      return WebRtcModule_ProvideViewPlatformAdapterFactory.provideViewPlatformAdapter(webRtcModule, appComponentImpl.provideApplicationContextProvider.get(), appComponentImpl.provideSettingsControllerProvider.get(), appComponentImpl.provideGsonProvider.get(), appComponentImpl.provideActivityMonitorProvider.get(), appComponentImpl.provideServiceControllerProvider.get(), appComponentImpl.providePatientManagerProvider.get(), appComponentImpl.provideSettingsManagerProvider.get(), appComponentImpl.provideStorageHelperProvider.get(), appComponentImpl.provideChimeManagerProvider.get());
    }

    /**
     * Called once per injection below, including for the control service. Presenters and the
     * service each get the result of a separate module call; nothing in this component holds one
     * conference between calls.
     */
    TytoDeviceConference namedTytoDeviceConference() {
      return WebRtcModule_ProvideDeviceConferenceFactory.provideDeviceConference(webRtcModule, appComponentImpl.provideSettingsManagerProvider.get(), appComponentImpl.provideApplicationContextProvider.get(), appComponentImpl.provideSettingsControllerProvider.get(), appComponentImpl.provideSettingsControllerProvider.get(), appComponentImpl.provideGsonProvider.get(), appComponentImpl.provideActivityMonitorProvider.get(), appComponentImpl.provideServiceControllerProvider.get(), appComponentImpl.provideISignalingServiceWebSocketClientProvider.get(), appComponentImpl.provideTytoTelemetryProvider.get());
    }

    /**
     * Takes the same inputs as the device conference except telemetry. Only the control service
     * asks for it.
     */
    FMBasedTytoConference namedFMBasedTytoConference() {
      return WebRtcModule_ProvideFMDeviceConferenceFactory.provideFMDeviceConference(webRtcModule, appComponentImpl.provideSettingsManagerProvider.get(), appComponentImpl.provideApplicationContextProvider.get(), appComponentImpl.provideSettingsControllerProvider.get(), appComponentImpl.provideSettingsControllerProvider.get(), appComponentImpl.provideGsonProvider.get(), appComponentImpl.provideActivityMonitorProvider.get(), appComponentImpl.provideServiceControllerProvider.get(), appComponentImpl.provideISignalingServiceWebSocketClientProvider.get());
    }

    /**
     * Each public entry point hands off to a private injector and ignores its return value, so the
     * caller's presenter is filled in place.
     */
    @Override
    public void inject(ConferenceSessionPresenter presenter) {
      injectConferenceSessionPresenter(presenter);
    }

    @Override
    public void inject(ExamReflectionPresenter presenter) {
      injectExamReflectionPresenter(presenter);
    }

    @Override
    public void inject(ProfExamReflectionPresenter presenter) {
      injectProfExamReflectionPresenter(presenter);
    }

    @Override
    public void inject(AcademySubstepCheckupPresenter presenter) {
      injectAcademySubstepCheckupPresenter(presenter);
    }

    @Override
    public void inject(OnboardingExperiencePresenter presenter) {
      injectOnboardingExperiencePresenter(presenter);
    }

    @Override
    public void inject(AcademyNewExamsPresenter presenter) {
      injectAcademyNewExamsPresenter(presenter);
    }

    @Override
    public void inject(TytoDeviceConferenceControlService service) {
      injectTytoDeviceConferenceControlService(service);
    }

    /**
     * Returns the same object it was given, with its fields set. No new presenter is created.
     */
    private ConferenceSessionPresenter injectConferenceSessionPresenter(
        ConferenceSessionPresenter instance) {
      // Fields are set from the top of the class hierarchy down: the base presenter's toolbar
      // manager first, then the device-state base fields, then this presenter's own fields.
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      DeviceStateCheckPresenter_MembersInjector.injectDeviceManager(instance, appComponentImpl.provideDeviceManagerProvider.get());
      DeviceStateCheckPresenter_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      ConferenceSessionPresenter_MembersInjector.injectController(instance, appComponentImpl.provideOnlineSessionControllerProvider.get());
      ConferenceSessionPresenter_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      ConferenceSessionPresenter_MembersInjector.injectActivityMonitor(instance, appComponentImpl.provideActivityMonitorProvider.get());
      ConferenceSessionPresenter_MembersInjector.injectPatientsController(instance, appComponentImpl.providePatientControllerProvider.get());
      ConferenceSessionPresenter_MembersInjector.injectStorageHelper(instance, appComponentImpl.provideStorageHelperProvider.get());
      ConferenceSessionPresenter_MembersInjector.injectSettingsController(instance, appComponentImpl.provideSettingsControllerProvider.get());
      ConferenceSessionPresenter_MembersInjector.injectContextProvider(instance, appComponentImpl.provideContextProvider.get());
      ConferenceSessionPresenter_MembersInjector.injectDialogRegistry(instance, appComponentImpl.provideDialogStepRegistryProvider.get());
      ConferenceSessionPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      ConferenceSessionPresenter_MembersInjector.injectNetworkAnalyzer(instance, appComponentImpl.provideNetworkAnalyzerProvider.get());
      // This presenter gets two conference objects, the video adapter here and the device
      // conference as the last step.
      ConferenceSessionPresenter_MembersInjector.injectViewPlatformAdapter(instance, videoToCSTytoConference());
      ConferenceSessionPresenter_MembersInjector.injectMedMManager(instance, appComponentImpl.provideMedMManagerProvider.get());
      ConferenceSessionPresenter_MembersInjector.injectPatientManager(instance, appComponentImpl.providePatientManagerProvider.get());
      ConferenceSessionPresenter_MembersInjector.injectCsDataChannelController(instance, appComponentImpl.provideOnlineSessionCsDataChannelControllerProvider.get());
      ConferenceSessionPresenter_MembersInjector.injectFlowManager(instance, appComponentImpl.provideFlowManagerProvider.get());
      ConferenceSessionPresenter_MembersInjector.injectCallParticipantManager(instance, appComponentImpl.provideTytoCallParticipantManagerProvider.get());
      ConferenceSessionPresenter_MembersInjector.injectStateHolder(instance, appComponentImpl.provideStateHolderProvider.get());
      ConferenceSessionPresenter_MembersInjector.injectExamManager(instance, appComponentImpl.provideExamManagerProvider.get());
      ConferenceSessionPresenter_MembersInjector.injectVisitRepository(instance, appComponentImpl.provideVisitRepositoryProvider.get());
      ConferenceSessionPresenter_MembersInjector.injectDispatchUtilHandler(instance, appComponentImpl.provideDispatchUtilHandlerProvider.get());
      ConferenceSessionPresenter_MembersInjector.injectTytoTelemetry(instance, appComponentImpl.provideTytoTelemetryProvider.get());
      ConferenceSessionPresenter_MembersInjector.injectTdConference(instance, namedTytoDeviceConference());
      return instance;
    }

    private ExamReflectionPresenter injectExamReflectionPresenter(
        ExamReflectionPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      // The navigation-step base fields come right after the toolbar manager and before anything
      // specific to exam reflection.
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      ExamReflectionPresenter_MembersInjector.injectSettingsController(instance, appComponentImpl.provideSettingsControllerProvider.get());
      ExamReflectionPresenter_MembersInjector.injectContextProvider(instance, appComponentImpl.provideContextProvider.get());
      ExamReflectionPresenter_MembersInjector.injectPatientsController(instance, appComponentImpl.providePatientControllerProvider.get());
      ExamReflectionPresenter_MembersInjector.injectActivityMonitor(instance, appComponentImpl.provideActivityMonitorProvider.get());
      ExamReflectionPresenter_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      ExamReflectionPresenter_MembersInjector.injectHelpManager(instance, appComponentImpl.provideHelpManagerProvider.get());
      ExamReflectionPresenter_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      ExamReflectionPresenter_MembersInjector.injectUserManager(instance, appComponentImpl.provideUserManagerProvider.get());
      ExamReflectionPresenter_MembersInjector.injectDialogRegistry(instance, appComponentImpl.provideDialogStepRegistryProvider.get());
      ExamReflectionPresenter_MembersInjector.injectTdConference(instance, namedTytoDeviceConference());
      return instance;
    }

    /**
     * Same base steps as the exam reflection presenter, but its own fields include the exam
     * repository, device manager and insights manager in place of the help, user and dialog
     * bindings.
     */
    private ProfExamReflectionPresenter injectProfExamReflectionPresenter(
        ProfExamReflectionPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      ProfExamReflectionPresenter_MembersInjector.injectSettingsController(instance, appComponentImpl.provideSettingsControllerProvider.get());
      ProfExamReflectionPresenter_MembersInjector.injectContextProvider(instance, appComponentImpl.provideContextProvider.get());
      ProfExamReflectionPresenter_MembersInjector.injectPatientsController(instance, appComponentImpl.providePatientControllerProvider.get());
      ProfExamReflectionPresenter_MembersInjector.injectActivityMonitor(instance, appComponentImpl.provideActivityMonitorProvider.get());
      ProfExamReflectionPresenter_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      ProfExamReflectionPresenter_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      ProfExamReflectionPresenter_MembersInjector.injectDeviceManager(instance, appComponentImpl.provideDeviceManagerProvider.get());
      ProfExamReflectionPresenter_MembersInjector.injectInsightsManager(instance, appComponentImpl.provideInsightsManagerProvider.get());
      ProfExamReflectionPresenter_MembersInjector.injectTdConference(instance, namedTytoDeviceConference());
      return instance;
    }

    private AcademySubstepCheckupPresenter injectAcademySubstepCheckupPresenter(
        AcademySubstepCheckupPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      AcademySubstepCheckupPresenter_MembersInjector.injectController(instance, appComponentImpl.provideAcademyStepControllerProvider.get());
      AcademySubstepCheckupPresenter_MembersInjector.injectSettingsController(instance, appComponentImpl.provideSettingsControllerProvider.get());
      AcademySubstepCheckupPresenter_MembersInjector.injectPatientsController(instance, appComponentImpl.providePatientControllerProvider.get());
      AcademySubstepCheckupPresenter_MembersInjector.injectTdConference(instance, namedTytoDeviceConference());
      return instance;
    }

    private OnboardingExperiencePresenter injectOnboardingExperiencePresenter(
        OnboardingExperiencePresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      // The device-state navigation base fields (device manager, settings manager, dispatcher,
      // pairing controller) are set before this presenter's own chat, exam and checkup bindings.
      DeviceStateNavigationStepPresenter_MembersInjector.injectDeviceManager(instance, appComponentImpl.provideDeviceManagerProvider.get());
      DeviceStateNavigationStepPresenter_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      DeviceStateNavigationStepPresenter_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DeviceStateNavigationStepPresenter_MembersInjector.injectPairingController(instance, appComponentImpl.provideDevicePairingControllerProvider.get());
      OnboardingExperiencePresenter_MembersInjector.injectChatEngine(instance, appComponentImpl.provideChatEngineProvider.get());
      OnboardingExperiencePresenter_MembersInjector.injectExamManager(instance, appComponentImpl.provideExamManagerProvider.get());
      OnboardingExperiencePresenter_MembersInjector.injectCheckupManager(instance, appComponentImpl.provideCheckupManagerProvider.get());
      OnboardingExperiencePresenter_MembersInjector.injectTdConference(instance, namedTytoDeviceConference());
      return instance;
    }

    private AcademyNewExamsPresenter injectAcademyNewExamsPresenter(
        AcademyNewExamsPresenter instance) {
      // Only the toolbar and navigation-step base fields come first. The device and settings
      // managers are set later by this presenter's own injector.
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      AcademyNewExamsPresenter_MembersInjector.injectPatientsController(instance, appComponentImpl.providePatientControllerProvider.get());
      AcademyNewExamsPresenter_MembersInjector.injectDialogRegistry(instance, appComponentImpl.provideDialogStepRegistryProvider.get());
      // The device conference is set partway through, not last. Each step here sets a separate
      // field.
      AcademyNewExamsPresenter_MembersInjector.injectTdConference(instance, namedTytoDeviceConference());
      AcademyNewExamsPresenter_MembersInjector.injectCheckupManager(instance, appComponentImpl.provideCheckupManagerProvider.get());
      AcademyNewExamsPresenter_MembersInjector.injectActivityMonitor(instance, appComponentImpl.provideActivityMonitorProvider.get());
      AcademyNewExamsPresenter_MembersInjector.injectSettingsController(instance, appComponentImpl.provideSettingsControllerProvider.get());
      AcademyNewExamsPresenter_MembersInjector.injectContextProvider(instance, appComponentImpl.provideContextProvider.get());
      AcademyNewExamsPresenter_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      AcademyNewExamsPresenter_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      AcademyNewExamsPresenter_MembersInjector.injectDeviceManager(instance, appComponentImpl.provideDeviceManagerProvider.get());
      return instance;
    }

    /**
     * A service has no presenter base classes, so all five steps come from the service's own
     * injector.
     */
    private TytoDeviceConferenceControlService injectTytoDeviceConferenceControlService(
        TytoDeviceConferenceControlService instance) {
      TytoDeviceConferenceControlService_MembersInjector.injectDeviceManager(instance, appComponentImpl.provideDeviceManagerProvider.get());
      TytoDeviceConferenceControlService_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      TytoDeviceConferenceControlService_MembersInjector.injectConference(instance, namedTytoDeviceConference());
      // The service gets two conference objects from two separate module calls. The member name
      // marks the FM-based one as not for use, but it is still set on every injection.
      TytoDeviceConferenceControlService_MembersInjector.injectFmBasedTytoConferenceDontUseMe(instance, namedFMBasedTytoConference());
      TytoDeviceConferenceControlService_MembersInjector.injectServiceController(instance, appComponentImpl.provideServiceControllerProvider.get());
      return instance;
    }
  }

  /**
   * Same conference bindings as the activity variant, but it hangs under a service component. It
   * overrides injection only for the session and the two exam reflection presenters.
   */
  private static final class ctd2_ConferenceComponentImpl implements ConferenceComponent {
    private final ctd2_ConferenceComponentImpl _ctd2_ConferenceComponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final ServiceComponentImpl serviceComponentImpl;

    private final WebRtcModule webRtcModule;

    ctd2_ConferenceComponentImpl(AppComponentImpl appComponentImpl,
        ServiceComponentImpl serviceComponentImpl, WebRtcModule webRtcModule) {
      this.appComponentImpl = appComponentImpl;
      this.serviceComponentImpl = serviceComponentImpl;
      this.webRtcModule = webRtcModule;
    }

    /**
     * Each call asks the module for a new video conference. Nothing is kept between injections.
     */
    VideoToCSTytoConference videoToCSTytoConference() {
      return WebRtcModule_ProvideViewPlatformAdapterFactory.provideViewPlatformAdapter(webRtcModule, appComponentImpl.provideApplicationContextProvider.get(), appComponentImpl.provideSettingsControllerProvider.get(), appComponentImpl.provideGsonProvider.get(), appComponentImpl.provideActivityMonitorProvider.get(), appComponentImpl.provideServiceControllerProvider.get(), appComponentImpl.providePatientManagerProvider.get(), appComponentImpl.provideSettingsManagerProvider.get(), appComponentImpl.provideStorageHelperProvider.get(), appComponentImpl.provideChimeManagerProvider.get());
    }

    /**
     * Each call asks the module for a device conference again, like the activity variant.
     */
    TytoDeviceConference namedTytoDeviceConference() {
      return WebRtcModule_ProvideDeviceConferenceFactory.provideDeviceConference(webRtcModule, appComponentImpl.provideSettingsManagerProvider.get(), appComponentImpl.provideApplicationContextProvider.get(), appComponentImpl.provideSettingsControllerProvider.get(), appComponentImpl.provideSettingsControllerProvider.get(), appComponentImpl.provideGsonProvider.get(), appComponentImpl.provideActivityMonitorProvider.get(), appComponentImpl.provideServiceControllerProvider.get(), appComponentImpl.provideISignalingServiceWebSocketClientProvider.get(), appComponentImpl.provideTytoTelemetryProvider.get());
    }

    FMBasedTytoConference namedFMBasedTytoConference() {
      return WebRtcModule_ProvideFMDeviceConferenceFactory.provideFMDeviceConference(webRtcModule, appComponentImpl.provideSettingsManagerProvider.get(), appComponentImpl.provideApplicationContextProvider.get(), appComponentImpl.provideSettingsControllerProvider.get(), appComponentImpl.provideSettingsControllerProvider.get(), appComponentImpl.provideGsonProvider.get(), appComponentImpl.provideActivityMonitorProvider.get(), appComponentImpl.provideServiceControllerProvider.get(), appComponentImpl.provideISignalingServiceWebSocketClientProvider.get());
    }

    @Override
    public void inject(ConferenceSessionPresenter presenter) {
      injectConferenceSessionPresenter(presenter);
    }

    @Override
    public void inject(ExamReflectionPresenter presenter) {
      injectExamReflectionPresenter(presenter);
    }

    @Override
    public void inject(ProfExamReflectionPresenter presenter) {
      injectProfExamReflectionPresenter(presenter);
    }
  }
}
