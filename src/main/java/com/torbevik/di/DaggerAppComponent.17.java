package com.torbevik.di;

import com.torbevik.domain.offline.AttachmentsStep_MembersInjector;
import com.torbevik.flows.core.step.base.DispatchNavigationStep_MembersInjector;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.flows.feature.onboarding.experience.BaseExperienceStep_MembersInjector;
import com.torbevik.flows.feature.onboarding.experience.FallbackExperienceStep;
import com.torbevik.flows.feature.onboarding.experience.LungsExperienceStep;
import com.torbevik.flows.feature.onboarding.experience.OnboardingExperienceStep;
import com.torbevik.flows.feature.onboarding.experience.OnboardingExperienceStep_MembersInjector;
import com.torbevik.flows.feature.onboarding.hub.FirstTimeUseOnboardingOrientationHubStep;
import com.torbevik.flows.feature.onboarding.hub.FirstTimeUseOnboardingOrientationHubStep_MembersInjector;
import com.torbevik.flows.feature.onboarding.hub.OnboardingOrientationHubStep;
import com.torbevik.flows.feature.onboarding.hub.OnboardingOrientationHubStep_MembersInjector;
import com.torbevik.flows.steps.CheckTdUpgradeBeforeAcademyStep;
import com.torbevik.flows.steps.CheckTdUpgradeBeforeAcademyStep_MembersInjector;
import com.torbevik.flows.steps.choose_exams.ChooseShareExamsAttachmentsPreviewStep;
import com.torbevik.flows.steps.choose_exams.ChooseShareExamsStep;
import com.torbevik.flows.steps.choose_exams.ChooseShareExamsStep_MembersInjector;
import com.torbevik.flows.steps.disclaimer.FeatureDisclaimerStep;
import com.torbevik.flows.steps.disclaimer.FeatureDisclaimerStep_MembersInjector;
import com.torbevik.flows.steps.external_url.ExternalUrlNavigationStep;
import com.torbevik.flows.steps.external_url.ExternalUrlNavigationStep_MembersInjector;
import com.torbevik.flows.steps.scheduled_visit.CheckScheduledVisitStep;
import com.torbevik.flows.steps.scheduled_visit.CheckScheduledVisitStep_MembersInjector;
import com.torbevik.ui.academy_new.base.AcademyNewBaseStep_MembersInjector;

/**
 * Holds the step-level component implementation. That implementation takes all of its bindings
 * from the app-level component.
 */
public final class DaggerAppComponent {

  // Wires app-level dependencies into individual flow steps.
  private static final class StepComponentImpl implements StepComponent {
    /**
     * Every provider read in this class belongs to this outer component. This class holds no
     * bindings of its own.
     */
    private final AppComponentImpl appComponentImpl;

    /**
     * The preview step is filled through the shared AttachmentsStep injector, so it gets that full
     * set of fifteen members. ChooseShareExamsStep has its own smaller set, which includes a
     * settings controller instead of a settings manager.
     */
    private ChooseShareExamsAttachmentsPreviewStep injectChooseShareExamsAttachmentsPreviewStep(
        ChooseShareExamsAttachmentsPreviewStep instance) {
      // Members are set from the most general step type to the most specific: DispatchStep, then
      // DispatchNavigationStep, then the step's own injector. Each get() asks the provider again,
      // so whether two steps share an object depends on that provider's binding and not on this
      // method. If a get() throws, the members set before it stay set, the rest stay unset, and
      // the instance is not returned.
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      AttachmentsStep_MembersInjector.injectDeviceManager(instance, appComponentImpl.provideDeviceManagerProvider.get());
      AttachmentsStep_MembersInjector.injectFlowManager(instance, appComponentImpl.provideFlowManagerProvider.get());
      AttachmentsStep_MembersInjector.injectPatientManager(instance, appComponentImpl.providePatientManagerProvider.get());
      AttachmentsStep_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      AttachmentsStep_MembersInjector.injectUserManager(instance, appComponentImpl.provideUserManagerProvider.get());
      AttachmentsStep_MembersInjector.injectExamManager(instance, appComponentImpl.provideExamManagerProvider.get());
      AttachmentsStep_MembersInjector.injectCheckupManager(instance, appComponentImpl.provideCheckupManagerProvider.get());
      AttachmentsStep_MembersInjector.injectStateHolder(instance, appComponentImpl.provideStateHolderProvider.get());
      // The dialog member comes from the dialog step registry binding. This is a different binding
      // from the step registry set above for navigation.
      AttachmentsStep_MembersInjector.injectDialogRegistry(instance, appComponentImpl.provideDialogStepRegistryProvider.get());
      AttachmentsStep_MembersInjector.injectDataStore(instance, appComponentImpl.provideDataStoreProvider.get());
      // The member named analytics reporter is filled from the analytics manager binding. The same
      // pairing is used by every step in this class that takes an analytics reporter.
      AttachmentsStep_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      AttachmentsStep_MembersInjector.injectDispatchUtilHandler(instance, appComponentImpl.provideDispatchUtilHandlerProvider.get());
      AttachmentsStep_MembersInjector.injectContextProvider(instance, appComponentImpl.provideContextProvider.get());
      AttachmentsStep_MembersInjector.injectInsightsFactory(instance, appComponentImpl.provideInsightsFactoryProvider.get());
      AttachmentsStep_MembersInjector.injectSurveyManager(instance, appComponentImpl.provideSurveyManagerProvider.get());
      AttachmentsStep_MembersInjector.injectPatientsController(instance, appComponentImpl.providePatientControllerProvider.get());
      // The same object passed in is returned, now populated, so a caller can inject and use it in
      // one expression.
      return instance;
    }

    /**
     * This step uses its own injector rather than the AttachmentsStep one. It receives five
     * members after the navigation set, including the settings controller that no other step here
     * takes.
     */
    private ChooseShareExamsStep injectChooseShareExamsStep(ChooseShareExamsStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      ChooseShareExamsStep_MembersInjector.injectExamManager(instance, appComponentImpl.provideExamManagerProvider.get());
      ChooseShareExamsStep_MembersInjector.injectPatientManager(instance, appComponentImpl.providePatientManagerProvider.get());
      ChooseShareExamsStep_MembersInjector.injectSettingsController(instance, appComponentImpl.provideSettingsControllerProvider.get());
      ChooseShareExamsStep_MembersInjector.injectDispatchUtilHandler(instance, appComponentImpl.provideDispatchUtilHandlerProvider.get());
      ChooseShareExamsStep_MembersInjector.injectCheckupManager(instance, appComponentImpl.provideCheckupManagerProvider.get());
      return instance;
    }

    /**
     * After the navigation set, the disclaimer step needs only a disclaimer factory and an
     * insights manager.
     */
    private FeatureDisclaimerStep injectFeatureDisclaimerStep(FeatureDisclaimerStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      FeatureDisclaimerStep_MembersInjector.injectFeatureDisclaimerFactory(instance, appComponentImpl.provideFeatureDisclaimerFactoryProvider.get());
      FeatureDisclaimerStep_MembersInjector.injectInsightsManager(instance, appComponentImpl.provideInsightsManagerProvider.get());
      return instance;
    }

    /**
     * The regular hub gets the full navigation set plus a toolbar manager and state holder. Its
     * first-time-use counterpart gets neither of these.
     */
    private OnboardingOrientationHubStep injectOnboardingOrientationHubStep(
        OnboardingOrientationHubStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      OnboardingOrientationHubStep_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      OnboardingOrientationHubStep_MembersInjector.injectStateHolder(instance, appComponentImpl.provideStateHolderProvider.get());
      return instance;
    }

    /**
     * Only the two DispatchStep members are set before this step's own members. Unlike
     * OnboardingOrientationHubStep, it gets no step registry, dispatcher or flow UI factory from
     * this method, so any use of those members in this step finds them unset.
     */
    private FirstTimeUseOnboardingOrientationHubStep injectFirstTimeUseOnboardingOrientationHubStep(
        FirstTimeUseOnboardingOrientationHubStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      FirstTimeUseOnboardingOrientationHubStep_MembersInjector.injectOnboardingModuleManager(instance, appComponentImpl.provideOnboardingModuleManagerProvider.get());
      FirstTimeUseOnboardingOrientationHubStep_MembersInjector.injectTrainingTracker(instance, appComponentImpl.provideTrainingTrackerProvider.get());
      FirstTimeUseOnboardingOrientationHubStep_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      return instance;
    }

    /**
     * The experience steps share the eleven BaseExperienceStep members. Only this step and the
     * fallback step then add a patient manager.
     */
    private OnboardingExperienceStep injectOnboardingExperienceStep(
        OnboardingExperienceStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      BaseExperienceStep_MembersInjector.injectExamManager(instance, appComponentImpl.provideExamManagerProvider.get());
      BaseExperienceStep_MembersInjector.injectTrainingTracker(instance, appComponentImpl.provideTrainingTrackerProvider.get());
      BaseExperienceStep_MembersInjector.injectDispatchUtilHandler(instance, appComponentImpl.provideDispatchUtilHandlerProvider.get());
      BaseExperienceStep_MembersInjector.injectDeviceManager(instance, appComponentImpl.provideDeviceManagerProvider.get());
      BaseExperienceStep_MembersInjector.injectDataStore(instance, appComponentImpl.provideDataStoreProvider.get());
      BaseExperienceStep_MembersInjector.injectConditionManager(instance, appComponentImpl.provideConditionManagerProvider.get());
      BaseExperienceStep_MembersInjector.injectContextProvider(instance, appComponentImpl.provideContextProvider.get());
      BaseExperienceStep_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      BaseExperienceStep_MembersInjector.injectDialogRegistry(instance, appComponentImpl.provideDialogStepRegistryProvider.get());
      BaseExperienceStep_MembersInjector.injectChatEngine(instance, appComponentImpl.provideChatEngineProvider.get());
      BaseExperienceStep_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      OnboardingExperienceStep_MembersInjector.injectPatientManager(instance, appComponentImpl.providePatientManagerProvider.get());
      return instance;
    }

    private FallbackExperienceStep injectFallbackExperienceStep(FallbackExperienceStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      BaseExperienceStep_MembersInjector.injectExamManager(instance, appComponentImpl.provideExamManagerProvider.get());
      BaseExperienceStep_MembersInjector.injectTrainingTracker(instance, appComponentImpl.provideTrainingTrackerProvider.get());
      BaseExperienceStep_MembersInjector.injectDispatchUtilHandler(instance, appComponentImpl.provideDispatchUtilHandlerProvider.get());
      BaseExperienceStep_MembersInjector.injectDeviceManager(instance, appComponentImpl.provideDeviceManagerProvider.get());
      BaseExperienceStep_MembersInjector.injectDataStore(instance, appComponentImpl.provideDataStoreProvider.get());
      BaseExperienceStep_MembersInjector.injectConditionManager(instance, appComponentImpl.provideConditionManagerProvider.get());
      BaseExperienceStep_MembersInjector.injectContextProvider(instance, appComponentImpl.provideContextProvider.get());
      BaseExperienceStep_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      BaseExperienceStep_MembersInjector.injectDialogRegistry(instance, appComponentImpl.provideDialogStepRegistryProvider.get());
      BaseExperienceStep_MembersInjector.injectChatEngine(instance, appComponentImpl.provideChatEngineProvider.get());
      BaseExperienceStep_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      // The patient manager is set through the OnboardingExperienceStep injector. This line
      // compiles only while FallbackExperienceStep can be passed where that injector expects its
      // type.
      OnboardingExperienceStep_MembersInjector.injectPatientManager(instance, appComponentImpl.providePatientManagerProvider.get());
      return instance;
    }

    /**
     * This step gets the same eleven BaseExperienceStep members as the onboarding and fallback
     * variants, but no patient manager.
     */
    private LungsExperienceStep injectLungsExperienceStep(LungsExperienceStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      BaseExperienceStep_MembersInjector.injectExamManager(instance, appComponentImpl.provideExamManagerProvider.get());
      BaseExperienceStep_MembersInjector.injectTrainingTracker(instance, appComponentImpl.provideTrainingTrackerProvider.get());
      BaseExperienceStep_MembersInjector.injectDispatchUtilHandler(instance, appComponentImpl.provideDispatchUtilHandlerProvider.get());
      BaseExperienceStep_MembersInjector.injectDeviceManager(instance, appComponentImpl.provideDeviceManagerProvider.get());
      BaseExperienceStep_MembersInjector.injectDataStore(instance, appComponentImpl.provideDataStoreProvider.get());
      BaseExperienceStep_MembersInjector.injectConditionManager(instance, appComponentImpl.provideConditionManagerProvider.get());
      BaseExperienceStep_MembersInjector.injectContextProvider(instance, appComponentImpl.provideContextProvider.get());
      BaseExperienceStep_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      BaseExperienceStep_MembersInjector.injectDialogRegistry(instance, appComponentImpl.provideDialogStepRegistryProvider.get());
      BaseExperienceStep_MembersInjector.injectChatEngine(instance, appComponentImpl.provideChatEngineProvider.get());
      BaseExperienceStep_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      return instance;
    }

    /**
     * This step is first injected as an academy step with ten AcademyNewBaseStep members. Its own
     * injector then adds four more: data store, condition manager, context provider and
     * dispatch-util handler.
     */
    private CheckTdUpgradeBeforeAcademyStep injectCheckTdUpgradeBeforeAcademyStep(
        CheckTdUpgradeBeforeAcademyStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      AcademyNewBaseStep_MembersInjector.injectAcademyManager(instance, appComponentImpl.provideAcademyManagerProvider.get());
      // The academy analytics reporter has its own binding and is set alongside the general
      // analytics reporter below. The two are separate members.
      AcademyNewBaseStep_MembersInjector.injectAcademyAnalyticsReporter(instance, appComponentImpl.provideAcademyAnalyticsReporterProvider.get());
      AcademyNewBaseStep_MembersInjector.injectHelpManager(instance, appComponentImpl.provideHelpManagerProvider.get());
      AcademyNewBaseStep_MembersInjector.injectCheckupManager(instance, appComponentImpl.provideCheckupManagerProvider.get());
      AcademyNewBaseStep_MembersInjector.injectDeviceManager(instance, appComponentImpl.provideDeviceManagerProvider.get());
      AcademyNewBaseStep_MembersInjector.injectExamManager(instance, appComponentImpl.provideExamManagerProvider.get());
      AcademyNewBaseStep_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      AcademyNewBaseStep_MembersInjector.injectDialogRegistry(instance, appComponentImpl.provideDialogStepRegistryProvider.get());
      // Among the steps in this class, only the upgrade check receives a network latency manager.
      AcademyNewBaseStep_MembersInjector.injectNetworkLatencyManager(instance, appComponentImpl.provideNetworkLatencyManagerProvider.get());
      AcademyNewBaseStep_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      CheckTdUpgradeBeforeAcademyStep_MembersInjector.injectDataStore(instance, appComponentImpl.provideDataStoreProvider.get());
      CheckTdUpgradeBeforeAcademyStep_MembersInjector.injectConditionManager(instance, appComponentImpl.provideConditionManagerProvider.get());
      CheckTdUpgradeBeforeAcademyStep_MembersInjector.injectContextProvider(instance, appComponentImpl.provideContextProvider.get());
      CheckTdUpgradeBeforeAcademyStep_MembersInjector.injectDispatchUtilHandler(instance, appComponentImpl.provideDispatchUtilHandlerProvider.get());
      return instance;
    }

    /**
     * The external URL step adds only a settings manager after the navigation set.
     */
    private ExternalUrlNavigationStep injectExternalUrlNavigationStep(
        ExternalUrlNavigationStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      ExternalUrlNavigationStep_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      return instance;
    }

    /**
     * Like the first-time-use hub, this step receives only the DispatchStep members before its
     * own. The navigation members are never set here.
     */
    private CheckScheduledVisitStep injectCheckScheduledVisitStep(CheckScheduledVisitStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      // State holders come from their own plural binding, not from the single state-holder binding
      // used by the hub and attachment steps.
      CheckScheduledVisitStep_MembersInjector.injectStateHolders(instance, appComponentImpl.provideTytoStateHoldersProvider.get());
      CheckScheduledVisitStep_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      return instance;
    }
  }
}
