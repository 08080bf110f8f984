package com.torbevik.di;
import com.torbevik.device.TytoDeviceConferenceControlService;
import com.torbevik.device.TytoDeviceConferenceControlService_MembersInjector;
import com.torbevik.feature.clinician_dashboard.ui.view.TytoClinicianDashboardView;
import com.torbevik.feature.clinician_dashboard.ui.view.TytoClinicianDashboardView_MembersInjector;
import com.torbevik.flows.core.presentation.NavigationStepPresenter_MembersInjector;
import com.torbevik.flows.core.step.StepStub;
import com.torbevik.flows.core.step.base.DispatchDecisionStep;
import com.torbevik.flows.core.step.base.FlowStep;
import com.torbevik.flows.feature.registration.steps.EmailStep;
import com.torbevik.flows.feature.registration.steps.GenderStep;
import com.torbevik.flows.feature.registration.steps.IdentifyDeviceStep;
import com.torbevik.flows.feature.registration.steps.NameStep;
import com.torbevik.flows.feature.registration.steps.NewPatientStep;
import com.torbevik.flows.feature.registration.steps.PhoneNumberStep;
import com.torbevik.flows.feature.registration.steps.RegistrationEmailVerificationStep;
import com.torbevik.flows.feature.registration.steps.RegistrationWelcomeStep;
import com.torbevik.flows.feature.registration.steps.ScanDataMatrixStep;
import com.torbevik.flows.feature.registration.steps.UsernameStep;
import com.torbevik.ui.academy.AcademySubstepCheckupPresenter;
import com.torbevik.ui.academy.AcademySubstepCheckupPresenter_MembersInjector;
import com.torbevik.ui.academy_new.exams.AcademyNewExamsPresenter;
import com.torbevik.ui.academy_new.exams.AcademyNewExamsPresenter_MembersInjector;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;
import com.torbevik.ui.base.DeviceStateCheckPresenter_MembersInjector;
import com.torbevik.ui.base.DeviceStateNavigationStepPresenter_MembersInjector;
import com.torbevik.ui.dialer.TytoDialerView;
import com.torbevik.ui.dialer.TytoDialerView_MembersInjector;
import com.torbevik.ui.exam.examReflection.ExamReflectionPresenter;
import com.torbevik.ui.exam.examReflection.ExamReflectionPresenter_MembersInjector;
import com.torbevik.ui.exam.examReflection.ProfExamReflectionPresenter;
import com.torbevik.ui.exam.examReflection.ProfExamReflectionPresenter_MembersInjector;
import com.torbevik.ui.onboarding.experience.OnboardingExperiencePresenter;
import com.torbevik.ui.onboarding.experience.OnboardingExperiencePresenter_MembersInjector;
import com.torbevik.ui.online_exam.ConferenceSessionPresenter;
import com.torbevik.ui.online_exam.ConferenceSessionPresenter_MembersInjector;
import com.torbevik.ui.widget.ExoPlayerView;
import com.torbevik.ui.widget.ExoPlayerView_MembersInjector;
import com.torbevik.ui.widget.device_connection.DeviceConnectionIndicatorView;
import com.torbevik.ui.widget.device_connection.DeviceConnectionIndicatorView_MembersInjector;

public final class DaggerAppComponent {

  /**
   * Conference-scoped injector. Most dependencies come from the shared app component. The
   * conference objects come from this class's own methods, so they resolve inside this component
   * rather than at app level.
   */
  private static final class ctd2_ConferenceComponentImpl implements ConferenceComponent {
    /**
     * Every dependency not bound here goes through this reference. Objects injected by this
     * component therefore depend on the app component it was created from.
     */
    private final AppComponentImpl appComponentImpl;

    /**
     * Each public inject delegates to a private method that returns the same instance. The return
     * value is dropped here; it only allows chaining.
     */
    @Override
    public void inject(AcademySubstepCheckupPresenter academySubstepCheckupPresenter) {
      injectAcademySubstepCheckupPresenter(academySubstepCheckupPresenter);
    }

    @Override
    public void inject(OnboardingExperiencePresenter onboardingExperiencePresenter) {
      injectOnboardingExperiencePresenter(onboardingExperiencePresenter);
    }

    @Override
    public void inject(AcademyNewExamsPresenter academyNewExamsPresenter) {
      injectAcademyNewExamsPresenter(academyNewExamsPresenter);
    }

    @Override
    public void inject(TytoDeviceConferenceControlService tytoDeviceConferenceControlService) {
      injectTytoDeviceConferenceControlService(tytoDeviceConferenceControlService);
    }

    /**
     * Fills every injected field of a ConferenceSessionPresenter, supertype fields first. Each
     * field gets its own get() call. Whether two presenters end up sharing one object depends on
     * how that binding is scoped in the app component, not on this method.
     */
    private ConferenceSessionPresenter injectConferenceSessionPresenter(
        ConferenceSessionPresenter instance) {
      // Supertype members (ApiCheckPresenter, then DeviceStateCheckPresenter) are set before the
      // presenter's own fields. This follows Dagger's member-injection order, so anything that
      // reads a base field during a later setter sees it already set. Keep new fields in this
      // order.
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
      // The view platform adapter is resolved by this component's own method, not by an app-level
      // provider. Swapping it means changing the binding in this component.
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
      // namedTytoDeviceConference() is called once per injected object and is not cached in a
      // field here. Any sharing of the conference between presenters comes from that method's
      // binding.
      ConferenceSessionPresenter_MembersInjector.injectTdConference(instance, namedTytoDeviceConference());
      return instance;
    }

    /**
     * Same layout as the other navigation presenters. ApiCheckPresenter and
     * NavigationStepPresenter fields come first, then ExamReflectionPresenter's own, ending with
     * the conference from this component.
     */
    private ExamReflectionPresenter injectExamReflectionPresenter(
        ExamReflectionPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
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
     * Like ExamReflectionPresenter but with exam, device and insights dependencies. The two
     * injector classes are separate, so adding a field to one does not reach the other.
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

    /**
     * The step controller is the academy-specific one; the base step registry and analytics are
     * set first.
     */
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

    /**
     * Four levels of fields are set in order: ApiCheckPresenter, NavigationStepPresenter,
     * DeviceStateNavigationStepPresenter, then OnboardingExperiencePresenter.
     */
    private OnboardingExperiencePresenter injectOnboardingExperiencePresenter(
        OnboardingExperiencePresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      // These device-state fields belong to the DeviceStateNavigationStepPresenter base. They must
      // still be filled here, because each subclass's injector sets the base fields itself.
      DeviceStateNavigationStepPresenter_MembersInjector.injectDeviceManager(instance, appComponentImpl.provideDeviceManagerProvider.get());
      DeviceStateNavigationStepPresenter_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      DeviceStateNavigationStepPresenter_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DeviceStateNavigationStepPresenter_MembersInjector.injectPairingController(instance, appComponentImpl.provideDevicePairingControllerProvider.get());
      // Only from here on are the fields declared on OnboardingExperiencePresenter.
      OnboardingExperiencePresenter_MembersInjector.injectChatEngine(instance, appComponentImpl.provideChatEngineProvider.get());
      OnboardingExperiencePresenter_MembersInjector.injectExamManager(instance, appComponentImpl.provideExamManagerProvider.get());
      OnboardingExperiencePresenter_MembersInjector.injectCheckupManager(instance, appComponentImpl.provideCheckupManagerProvider.get());
      OnboardingExperiencePresenter_MembersInjector.injectTdConference(instance, namedTytoDeviceConference());
      return instance;
    }

    /**
     * Base fields first. After them, the remaining fields follow the order of
     * AcademyNewExamsPresenter's injector, which places the conference before the managers.
     */
    private AcademyNewExamsPresenter injectAcademyNewExamsPresenter(
        AcademyNewExamsPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      AcademyNewExamsPresenter_MembersInjector.injectPatientsController(instance, appComponentImpl.providePatientControllerProvider.get());
      AcademyNewExamsPresenter_MembersInjector.injectDialogRegistry(instance, appComponentImpl.provideDialogStepRegistryProvider.get());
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
     * The service gets both the regular conference and the FM-based one. These are two separately
     * resolved bindings, kept apart by the methods that supply them.
     */
    private TytoDeviceConferenceControlService injectTytoDeviceConferenceControlService(
        TytoDeviceConferenceControlService instance) {
      TytoDeviceConferenceControlService_MembersInjector.injectDeviceManager(instance, appComponentImpl.provideDeviceManagerProvider.get());
      TytoDeviceConferenceControlService_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      // The conference comes from this component, so the service shares whatever scoping
      // namedTytoDeviceConference() applies to presenters injected by the same component.
      TytoDeviceConferenceControlService_MembersInjector.injectConference(instance, namedTytoDeviceConference());
      // A distinct binding from the conference above, supplied by namedFMBasedTytoConference().
      // Swapping the two calls would give each field the other object.
      TytoDeviceConferenceControlService_MembersInjector.injectFmBasedTytoConferenceDontUseMe(instance, namedFMBasedTytoConference());
      TytoDeviceConferenceControlService_MembersInjector.injectServiceController(instance, appComponentImpl.provideServiceControllerProvider.get());
      return instance;
    }
  }

  /**
   * View injector. It has no bindings of its own here, and every field is taken from the app
   * component.
   */
  private static final class ViewComponentImpl implements ViewComponent {
    private final AppComponentImpl appComponentImpl;

    /**
     * Self-reference, so code inside this component can refer to it the same way it refers to
     * appComponentImpl.
     */
    private final ViewComponentImpl viewComponentImpl = this;

    /**
     * The parent reference must be non-null for any inject call to work, since every provider is
     * read through it.
     */
    ViewComponentImpl(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public void inject(DeviceConnectionIndicatorView deviceConnectionIndicatorView) {
      injectDeviceConnectionIndicatorView(deviceConnectionIndicatorView);
    }

    @Override
    public void inject(ExoPlayerView exoPlayerView) {
      injectExoPlayerView(exoPlayerView);
    }

    @Override
    public void inject(TytoDialerView tytoDialerView) {
      injectTytoDialerView(tytoDialerView);
    }

    @Override
    public void inject(TytoClinicianDashboardView tytoClinicianDashboardView) {
      injectTytoClinicianDashboardView(tytoClinicianDashboardView);
    }

    /**
     * All four fields come straight from app-level providers. No conference or other subcomponent
     * binding is involved, so a view can be injected without a conference component.
     */
    private DeviceConnectionIndicatorView injectDeviceConnectionIndicatorView(
        DeviceConnectionIndicatorView instance) {
      DeviceConnectionIndicatorView_MembersInjector.injectController(instance, appComponentImpl.provideDeviceConnectionIndicatorControllerProvider.get());
      DeviceConnectionIndicatorView_MembersInjector.injectSettingsController(instance, appComponentImpl.provideSettingsControllerProvider.get());
      DeviceConnectionIndicatorView_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      DeviceConnectionIndicatorView_MembersInjector.injectDeviceScanner(instance, appComponentImpl.provideDeviceScannerProvider.get());
      return instance;
    }

    /**
     * Only locale and remote-file helpers are injected. Any other player state is up to the view
     * itself.
     */
    private ExoPlayerView injectExoPlayerView(ExoPlayerView instance) {
      ExoPlayerView_MembersInjector.injectLocaleHelper(instance, appComponentImpl.provideLocaleHelperProvider.get());
      ExoPlayerView_MembersInjector.injectRemoteFilesManager(instance, appComponentImpl.provideRemoteFilesManagerProvider.get());
      return instance;
    }

    /**
     * A single field is injected: the sound player from the app component.
     */
    private TytoDialerView injectTytoDialerView(TytoDialerView instance) {
      TytoDialerView_MembersInjector.injectTytoSoundPlayer(instance, appComponentImpl.provideSoundPlayerProvider.get());
      return instance;
    }

    /**
     * The dashboard view takes eleven app-level dependencies, including the event bus. Each is
     * fetched through its own provider get() at inject time, so a view injected later sees
     * whatever those providers return then.
     */
    private TytoClinicianDashboardView injectTytoClinicianDashboardView(
        TytoClinicianDashboardView instance) {
      TytoClinicianDashboardView_MembersInjector.injectDashboardManager(instance, appComponentImpl.provideClinicianDashboardManagerProvider.get());
      TytoClinicianDashboardView_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      TytoClinicianDashboardView_MembersInjector.injectExamManager(instance, appComponentImpl.provideExamManagerProvider.get());
      TytoClinicianDashboardView_MembersInjector.injectDataStore(instance, appComponentImpl.provideDataStoreProvider.get());
      TytoClinicianDashboardView_MembersInjector.injectDispatchUtilHandler(instance, appComponentImpl.provideDispatchUtilHandlerProvider.get());
      TytoClinicianDashboardView_MembersInjector.injectPatientManager(instance, appComponentImpl.providePatientManagerProvider.get());
      TytoClinicianDashboardView_MembersInjector.injectPatientController(instance, appComponentImpl.providePatientControllerProvider.get());
      TytoClinicianDashboardView_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      TytoClinicianDashboardView_MembersInjector.injectFlowManager(instance, appComponentImpl.provideFlowManagerProvider.get());
      TytoClinicianDashboardView_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      TytoClinicianDashboardView_MembersInjector.injectTytoBus(instance, appComponentImpl.provideTytoBusProvider.get());
      return instance;
    }
  }

  /**
   * Step injector for flow and registration steps. Like ViewComponentImpl, it only holds the app
   * component, and each public inject hands the step to its matching private method.
   */
  private static final class StepComponentImpl implements StepComponent {
    private final AppComponentImpl appComponentImpl;

    /**
     * Self-reference, in the same way as in ViewComponentImpl.
     */
    private final StepComponentImpl stepComponentImpl = this;

    /**
     * Every step injected here resolves its dependencies through this app component reference.
     */
    StepComponentImpl(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    /**
     * FlowStep, StepStub and DispatchDecisionStep each have their own overload. Which one runs is
     * chosen by the static type at the call site, so a subclass passed as FlowStep only gets the
     * FlowStep fields.
     */
    @Override
    public void inject(FlowStep flowStep) {
      injectFlowStep(flowStep);
    }

    @Override
    public void inject(StepStub stepStub) {
      injectStepStub(stepStub);
    }

    @Override
    public void inject(DispatchDecisionStep dispatchDecisionStep) {
      injectDispatchDecisionStep(dispatchDecisionStep);
    }

    /**
     * Each registration step has its own overload. A new step type needs both an entry in
     * StepComponent and a matching method here, or it falls back to a supertype overload if one
     * applies.
     */
    @Override
    public void inject(NewPatientStep newPatientStep) {
      injectNewPatientStep(newPatientStep);
    }

    @Override
    public void inject(UsernameStep usernameStep) {
      injectUsernameStep(usernameStep);
    }

    @Override
    public void inject(NameStep nameStep) {
      injectNameStep(nameStep);
    }

    @Override
    public void inject(PhoneNumberStep phoneNumberStep) {
      injectPhoneNumberStep(phoneNumberStep);
    }

    @Override
    public void inject(GenderStep genderStep) {
      injectGenderStep(genderStep);
    }

    @Override
    public void inject(EmailStep emailStep) {
      injectEmailStep(emailStep);
    }

    @Override
    public void inject(ScanDataMatrixStep scanDataMatrixStep) {
      injectScanDataMatrixStep(scanDataMatrixStep);
    }

    @Override
    public void inject(IdentifyDeviceStep identifyDeviceStep) {
      injectIdentifyDeviceStep(identifyDeviceStep);
    }

    @Override
    public void inject(RegistrationWelcomeStep registrationWelcomeStep) {
      injectRegistrationWelcomeStep(registrationWelcomeStep);
    }

    /**
     * Same pattern as the other registration steps. The parameter just wraps onto its own line.
     */
    @Override
    public void inject(
        RegistrationEmailVerificationStep registrationEmailVerificationStep) {
      injectRegistrationEmailVerificationStep(registrationEmailVerificationStep);
    }
  }

}
