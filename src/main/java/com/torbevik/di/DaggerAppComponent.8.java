package com.torbevik.di;
import com.torbevik.di.module.AppModule_ProvideRegistrationFlowManagerFactory;
import com.torbevik.domain.onboarding.navigation.NavigationOnboardingStep_MembersInjector;
import com.torbevik.flows.core.step.base.DispatchNavigationStep_MembersInjector;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.flows.feature.ccm.opt_in.CcmOnboardingHubStep;
import com.torbevik.flows.feature.ccm.opt_in.CcmOnboardingHubStep_MembersInjector;
import com.torbevik.flows.feature.ccm.opt_in.CheckAndStartOptInStep;
import com.torbevik.flows.feature.ccm.opt_in.CheckAndStartOptInStep_MembersInjector;
import com.torbevik.flows.feature.ccm.opt_in.OptInEnterCouponStep;
import com.torbevik.flows.feature.ccm.opt_in.OptInGetStartedStep;
import com.torbevik.flows.feature.ccm.opt_in.OptInHowToAddEpicPatientStep;
import com.torbevik.flows.feature.ccm.opt_in.OptInHowToAddEpicPatientStep_MembersInjector;
import com.torbevik.flows.feature.ccm.opt_in.OptInHowToAddPatientOtherOrgStep;
import com.torbevik.flows.feature.ccm.opt_in.OptInPatientSelectionStep;
import com.torbevik.flows.feature.ccm.opt_in.OptInPatientSelectionStep_MembersInjector;
import com.torbevik.flows.feature.pre_pairing_welcome.PrePairingWelcomeStep;
import com.torbevik.flows.feature.pre_pairing_welcome.PrePairingWelcomeStep_MembersInjector;
import com.torbevik.flows.feature.survey.BaseSurveyStep_MembersInjector;
import com.torbevik.flows.feature.survey.CcmAsthmaPlanIntroSurveyStep;
import com.torbevik.flows.feature.survey.CcmAsthmaPlanIntroSurveyStep_MembersInjector;
import com.torbevik.flows.feature.survey.CcmMedicalConditionSurveyStep;
import com.torbevik.flows.feature.survey.CcmSurveyStep;
import com.torbevik.flows.feature.survey.CcmSurveyStep_MembersInjector;
import com.torbevik.flows.feature.survey.PostCcmMedicalConditionSurveyStep;
import com.torbevik.flows.feature.survey.PostCcmMedicalConditionSurveyStep_MembersInjector;
import com.torbevik.flows.feature.survey.PostCcmSurveyStep;
import com.torbevik.flows.feature.survey.PostCcmSurveyStep_MembersInjector;
import com.torbevik.flows.feature.survey.PostRetrievedSurveyStep;
import com.torbevik.flows.feature.survey.PostRetrievedSurveyStep_MembersInjector;
import com.torbevik.flows.feature.survey.RetrievedSurveyStep;
import com.torbevik.ui.academy_new.base.AcademyNewBaseStep_MembersInjector;
import com.torbevik.ui.academy_new.check_device_compatibility.AcademyNewCheckDeviceCompatibilityStep;
import com.torbevik.ui.academy_new.check_device_compatibility.AcademyNewCheckDeviceCompatibilityStep_MembersInjector;
import com.torbevik.ui.academy_new.exams.AcademyNewExamsStep;
import com.torbevik.ui.academy_new.exams.AcademyNewExamsStep_MembersInjector;

/**
 * Holds the step-level wiring. Each inject method sets fields on an already built step and hands
 * back the same instance.
 */
public final class DaggerAppComponent {

  /**
   * Creates no bindings of its own. Every value comes from the parent component, so a binding
   * change there reaches every step wired here.
   */
  private static final class StepComponentImpl implements StepComponent {
    /**
     * Source of every provider and of appModule used below. It is final, so a StepComponentImpl is
     * tied to one parent for its whole life.
     */
    private final AppComponentImpl appComponentImpl;

    /**
     * Members are set from the top of the hierarchy down: DispatchStep first, then
     * DispatchNavigationStep, then AcademyNewBaseStep, then the step's own fields. Keep new
     * supertype fields above subtype ones.
     */
    private AcademyNewExamsStep injectAcademyNewExamsStep(AcademyNewExamsStep instance) {
      // Each get() is called per injection. Whether two steps share an instance depends on how the
      // parent scopes that provider, not on this class.
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      AcademyNewBaseStep_MembersInjector.injectAcademyManager(instance, appComponentImpl.provideAcademyManagerProvider.get());
      AcademyNewBaseStep_MembersInjector.injectAcademyAnalyticsReporter(instance, appComponentImpl.provideAcademyAnalyticsReporterProvider.get());
      AcademyNewBaseStep_MembersInjector.injectHelpManager(instance, appComponentImpl.provideHelpManagerProvider.get());
      AcademyNewBaseStep_MembersInjector.injectCheckupManager(instance, appComponentImpl.provideCheckupManagerProvider.get());
      AcademyNewBaseStep_MembersInjector.injectDeviceManager(instance, appComponentImpl.provideDeviceManagerProvider.get());
      AcademyNewBaseStep_MembersInjector.injectExamManager(instance, appComponentImpl.provideExamManagerProvider.get());
      AcademyNewBaseStep_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      AcademyNewBaseStep_MembersInjector.injectDialogRegistry(instance, appComponentImpl.provideDialogStepRegistryProvider.get());
      AcademyNewBaseStep_MembersInjector.injectNetworkLatencyManager(instance, appComponentImpl.provideNetworkLatencyManagerProvider.get());
      // The analytics reporter field is filled from the analytics manager provider. The Opt-in
      // patient selection step does the same.
      AcademyNewBaseStep_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      // Only this step's own field. The academy, help, checkup and other managers above come
      // through the AcademyNewBaseStep injector.
      AcademyNewExamsStep_MembersInjector.injectServiceController(instance, appComponentImpl.provideServiceControllerProvider.get());
      return instance;
    }

    /**
     * Takes no AcademyNewBaseStep members. Its dialog registry and academy manager are set through
     * its own injector, so editing AcademyNewBaseStep bindings does not reach this step.
     */
    private AcademyNewCheckDeviceCompatibilityStep injectAcademyNewCheckDeviceCompatibilityStep(
        AcademyNewCheckDeviceCompatibilityStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      // Same dialog step registry provider that the Academy exams step receives through its
      // base-step injector.
      AcademyNewCheckDeviceCompatibilityStep_MembersInjector.injectDialogRegistry(instance, appComponentImpl.provideDialogStepRegistryProvider.get());
      AcademyNewCheckDeviceCompatibilityStep_MembersInjector.injectAcademyManager(instance, appComponentImpl.provideAcademyManagerProvider.get());
      return instance;
    }

    /**
     * Navigation members first, then three fields of its own. The state holder provider is also
     * shared with the Opt-in patient selection step and the CCM hub step.
     */
    private PrePairingWelcomeStep injectPrePairingWelcomeStep(PrePairingWelcomeStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      PrePairingWelcomeStep_MembersInjector.injectAcademyRepository(instance, appComponentImpl.provideAcademyRepositoryProvider.get());
      PrePairingWelcomeStep_MembersInjector.injectStateHolder(instance, appComponentImpl.provideStateHolderProvider.get());
      PrePairingWelcomeStep_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      return instance;
    }

    /**
     * Needs only the shared DispatchStep and DispatchNavigationStep members. The Opt-in other-org
     * step and the coupon step below are wired the same way.
     */
    private OptInGetStartedStep injectOptInGetStartedStep(OptInGetStartedStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      return instance;
    }

    /**
     * The opt-in step with the most dependencies: five navigation members plus seven of its own.
     */
    private OptInPatientSelectionStep injectOptInPatientSelectionStep(
        OptInPatientSelectionStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      OptInPatientSelectionStep_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      // Calls the module's provide method directly instead of going through a provider. Every
      // injection therefore runs that method again, with nothing cached at this level.
      OptInPatientSelectionStep_MembersInjector.injectRegistrationFlowManager(instance, AppModule_ProvideRegistrationFlowManagerFactory.provideRegistrationFlowManager(appComponentImpl.appModule));
      OptInPatientSelectionStep_MembersInjector.injectCcmFlowManager(instance, appComponentImpl.provideCcmFlowManagerProvider.get());
      OptInPatientSelectionStep_MembersInjector.injectDataStore(instance, appComponentImpl.provideDataStoreProvider.get());
      OptInPatientSelectionStep_MembersInjector.injectStorageHelper(instance, appComponentImpl.provideStorageHelperProvider.get());
      OptInPatientSelectionStep_MembersInjector.injectStateHolder(instance, appComponentImpl.provideStateHolderProvider.get());
      OptInPatientSelectionStep_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      return instance;
    }

    /**
     * The toolbar manager is set through NavigationOnboardingStep's injector, so this step gets it
     * as an inherited member. It is set before its own storage helper.
     */
    private OptInHowToAddEpicPatientStep injectOptInHowToAddEpicPatientStep(
        OptInHowToAddEpicPatientStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      NavigationOnboardingStep_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      OptInHowToAddEpicPatientStep_MembersInjector.injectStorageHelper(instance, appComponentImpl.provideStorageHelperProvider.get());
      return instance;
    }

    private OptInHowToAddPatientOtherOrgStep injectOptInHowToAddPatientOtherOrgStep(
        OptInHowToAddPatientOtherOrgStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      return instance;
    }

    private OptInEnterCouponStep injectOptInEnterCouponStep(OptInEnterCouponStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      return instance;
    }

    /**
     * The toolbar manager here goes through this step's own injector, not the onboarding base. The
     * provider is the same one the Epic patient step uses.
     */
    private CcmOnboardingHubStep injectCcmOnboardingHubStep(CcmOnboardingHubStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      CcmOnboardingHubStep_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      CcmOnboardingHubStep_MembersInjector.injectStateHolder(instance, appComponentImpl.provideStateHolderProvider.get());
      return instance;
    }

    /**
     * Receives only DispatchStep members. No step registry, dispatcher or flow UI factory is set
     * on it, so anything it uses from those stays unset.
     */
    private CheckAndStartOptInStep injectCheckAndStartOptInStep(CheckAndStartOptInStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      CheckAndStartOptInStep_MembersInjector.injectStorageHelper(instance, appComponentImpl.provideStorageHelperProvider.get());
      return instance;
    }

    /**
     * Shared order for the CCM survey family: DispatchStep, then DispatchNavigationStep, then
     * BaseSurveyStep's survey manager, then CcmSurveyStep's repository.
     */
    private CcmSurveyStep injectCcmSurveyStep(CcmSurveyStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      BaseSurveyStep_MembersInjector.injectSurveyManager(instance, appComponentImpl.provideSurveyManagerProvider.get());
      // The ccm repository field is filled from the tasks repository provider. Changing that
      // binding affects this step, the medical-condition step, the asthma-plan step and the
      // retrieved step.
      CcmSurveyStep_MembersInjector.injectCcmRepository(instance, appComponentImpl.provideTasksRepositoryProvider.get());
      return instance;
    }

    /**
     * Skips DispatchNavigationStep. Its dispatcher is injected through its own injector from the
     * same router dispatcher provider used for navigation steps.
     */
    private PostCcmSurveyStep injectPostCcmSurveyStep(PostCcmSurveyStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      PostCcmSurveyStep_MembersInjector.injectSurveyRepository(instance, appComponentImpl.provideSurveyRepositoryProvider.get());
      PostCcmSurveyStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      PostCcmSurveyStep_MembersInjector.injectDialogRegistry(instance, appComponentImpl.provideDialogStepRegistryProvider.get());
      return instance;
    }

    /**
     * Wired field for field like CcmSurveyStep, with no extra members of its own.
     */
    private CcmMedicalConditionSurveyStep injectCcmMedicalConditionSurveyStep(
        CcmMedicalConditionSurveyStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      BaseSurveyStep_MembersInjector.injectSurveyManager(instance, appComponentImpl.provideSurveyManagerProvider.get());
      CcmSurveyStep_MembersInjector.injectCcmRepository(instance, appComponentImpl.provideTasksRepositoryProvider.get());
      return instance;
    }

    /**
     * CcmSurveyStep's members plus a dialog registry set last through its own injector.
     */
    private CcmAsthmaPlanIntroSurveyStep injectCcmAsthmaPlanIntroSurveyStep(
        CcmAsthmaPlanIntroSurveyStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      BaseSurveyStep_MembersInjector.injectSurveyManager(instance, appComponentImpl.provideSurveyManagerProvider.get());
      CcmSurveyStep_MembersInjector.injectCcmRepository(instance, appComponentImpl.provideTasksRepositoryProvider.get());
      CcmAsthmaPlanIntroSurveyStep_MembersInjector.injectDialogRegistry(instance, appComponentImpl.provideDialogStepRegistryProvider.get());
      return instance;
    }

    /**
     * No navigation members and no BaseSurveyStep injector. Its ccm repository also comes from the
     * tasks repository provider, but through its own injector rather than CcmSurveyStep's.
     */
    private PostCcmMedicalConditionSurveyStep injectPostCcmMedicalConditionSurveyStep(
        PostCcmMedicalConditionSurveyStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      PostCcmMedicalConditionSurveyStep_MembersInjector.injectCcmRepository(instance, appComponentImpl.provideTasksRepositoryProvider.get());
      PostCcmMedicalConditionSurveyStep_MembersInjector.injectSurveyRepository(instance, appComponentImpl.provideSurveyRepositoryProvider.get());
      PostCcmMedicalConditionSurveyStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      // Shares the dispatch util handler provider with the post-retrieved survey step.
      PostCcmMedicalConditionSurveyStep_MembersInjector.injectDispatchUtilHandler(instance, appComponentImpl.provideDispatchUtilHandlerProvider.get());
      return instance;
    }

    /**
     * Uses only supertype injectors and has none of its own. Its fields are exactly those of
     * CcmSurveyStep.
     */
    private RetrievedSurveyStep injectRetrievedSurveyStep(RetrievedSurveyStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      BaseSurveyStep_MembersInjector.injectSurveyManager(instance, appComponentImpl.provideSurveyManagerProvider.get());
      CcmSurveyStep_MembersInjector.injectCcmRepository(instance, appComponentImpl.provideTasksRepositoryProvider.get());
      return instance;
    }

    /**
     * Gets the survey manager through its own injector instead of BaseSurveyStep's. It also
     * receives no navigation members.
     */
    private PostRetrievedSurveyStep injectPostRetrievedSurveyStep(PostRetrievedSurveyStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      PostRetrievedSurveyStep_MembersInjector.injectSurveyManager(instance, appComponentImpl.provideSurveyManagerProvider.get());
      PostRetrievedSurveyStep_MembersInjector.injectDispatchUtilHandler(instance, appComponentImpl.provideDispatchUtilHandlerProvider.get());
      return instance;
    }
  }
}
