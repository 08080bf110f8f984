package com.torbevik.di;

import com.torbevik.di.module.AppModule_ProvideRegistrationFlowManagerFactory;
import com.torbevik.domain.exam.exam_sent.ExamSentConfirmationStep;
import com.torbevik.domain.exam.exam_sent.ExamSentConfirmationStep_MembersInjector;
import com.torbevik.flows.core.step.base.DispatchNavigationStep_MembersInjector;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.flows.feature.add_family_members.ShowAddPatientOptionsStep;
import com.torbevik.flows.feature.add_family_members.ShowAddPatientOptionsStep_MembersInjector;
import com.torbevik.flows.feature.ccm.health_profile.CcmCustomizedPlanStep;
import com.torbevik.flows.feature.ccm.health_profile.CcmCustomizedPlanStep_MembersInjector;
import com.torbevik.flows.feature.ccm.health_profile.HealthProfileChatStep;
import com.torbevik.flows.feature.ccm.health_profile.HealthProfileChatStep_MembersInjector;
import com.torbevik.flows.feature.instructions.TytoExternalInstructionsStep;
import com.torbevik.flows.feature.multi_provider.list.MultiProvidersListStep;
import com.torbevik.flows.feature.multi_provider.list.MultiProvidersListStep_MembersInjector;
import com.torbevik.flows.feature.multi_provider.sso_integration.MultiProvidersSsoIntegrationStep;
import com.torbevik.flows.feature.multi_provider.sso_integration.MultiProvidersSsoIntegrationStep_MembersInjector;
import com.torbevik.flows.feature.onboarding.add_family_members.OnboardingFamilyMembersStep;
import com.torbevik.flows.feature.onboarding.add_family_members.OnboardingFamilyMembersStep_MembersInjector;
import com.torbevik.flows.steps.service_selection.GetServicesForPatientStep;
import com.torbevik.flows.steps.service_selection.GetServicesForPatientStep_MembersInjector;
import com.torbevik.flows.steps.smart_intake.BaseSmartChatStep_MembersInjector;
import com.torbevik.flows.steps.unidentified_exams.AssignUnidentifiedExamToPatientStep;
import com.torbevik.flows.steps.unidentified_exams.AssignUnidentifiedExamToPatientStep_MembersInjector;
import com.torbevik.flows.steps.unidentified_exams.GoToHomeIfUnidentifiedExamStep;
import com.torbevik.flows.steps.unidentified_exams.UnidentifiedExamsListStep;
import com.torbevik.flows.steps.unidentified_exams.UnidentifiedExamsListStep_MembersInjector;
import com.torbevik.ui.login.InstructionsBottomSheetDialogStep;
import com.torbevik.ui.login.MagicLinkBottomSheetDialogStep;
import com.torbevik.ui.visitIntakeWebView.TytoTeladocInstructionsStep;
import com.torbevik.ui.visitIntakeWebView.VisitIntakeInfoBottomSheetDialogStep;

/**
 * Holds the injection graph for the app. Only the step subcomponent is shown; every value it hands
 * out comes from providers held on the app-level component.
 */
public final class DaggerAppComponent {
  /**
   * Step subcomponent. It owns no providers of its own, and every dependency is read through
   * appComponentImpl. Steps therefore get whatever sharing or scoping those app-level providers
   * apply, and nothing is created per step here.
   */
  private static final class StepComponentImpl implements StepComponent {
    /**
     * The parent graph that all step injections draw from. The inject methods assume it is fully
     * built before any step is injected.
     */
    private final AppComponentImpl appComponentImpl;

    /**
     * Fills fields on an already constructed step rather than building one. It returns the same
     * instance it was given, so a caller can inject and use the step in one expression. This step
     * gets only the DispatchStep base fields plus its own, and no navigation fields.
     */
    private GetServicesForPatientStep injectGetServicesForPatientStep(
        GetServicesForPatientStep instance) {
      // Base-type fields are set before subtype fields in every inject method here. The order runs
      // DispatchStep, then DispatchNavigationStep, then the step's own class. Keep that order when
      // adding a step, so that every field is assigned before the step is used.
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      GetServicesForPatientStep_MembersInjector.injectPatientsManager(instance, appComponentImpl.providePatientManagerProvider.get());
      GetServicesForPatientStep_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      // The service-lines data holder field is filled from the services-manager provider. The
      // field name and the provider name differ, so match them by this line and not by name.
      GetServicesForPatientStep_MembersInjector.injectTytoServiceLinesDataHolder(instance, appComponentImpl.provideTytoServicesManagerProvider.get());
      GetServicesForPatientStep_MembersInjector.injectDispatchUtilHandler(instance, appComponentImpl.provideDispatchUtilHandlerProvider.get());
      return instance;
    }

    /**
     * The navigation-only steps below receive the DispatchStep and DispatchNavigationStep fields
     * and nothing else. Their bodies differ only in the instance type.
     */
    private TytoExternalInstructionsStep injectTytoExternalInstructionsStep(
        TytoExternalInstructionsStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      // Step registry, router dispatcher and flow UI factory are the three fields every
      // DispatchNavigationStep subtype here receives.
      DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      return instance;
    }

    private VisitIntakeInfoBottomSheetDialogStep injectVisitIntakeInfoBottomSheetDialogStep(
        VisitIntakeInfoBottomSheetDialogStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      return instance;
    }

    private MagicLinkBottomSheetDialogStep injectMagicLinkBottomSheetDialogStep(
        MagicLinkBottomSheetDialogStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      return instance;
    }

    private InstructionsBottomSheetDialogStep injectInstructionsBottomSheetDialogStep(
        InstructionsBottomSheetDialogStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      return instance;
    }

    private TytoTeladocInstructionsStep injectTytoTeladocInstructionsStep(
        TytoTeladocInstructionsStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      return instance;
    }

    /**
     * Adds seven step-specific fields after the two base layers. Settings manager, state holder
     * and data store are the same providers used by the other steps here.
     */
    private ExamSentConfirmationStep injectExamSentConfirmationStep(
        ExamSentConfirmationStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      ExamSentConfirmationStep_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      ExamSentConfirmationStep_MembersInjector.injectStateHolder(instance, appComponentImpl.provideStateHolderProvider.get());
      ExamSentConfirmationStep_MembersInjector.injectDataStore(instance, appComponentImpl.provideDataStoreProvider.get());
      ExamSentConfirmationStep_MembersInjector.injectStorageHelper(instance, appComponentImpl.provideStorageHelperProvider.get());
      ExamSentConfirmationStep_MembersInjector.injectActivityMonitor(instance, appComponentImpl.provideActivityMonitorProvider.get());
      ExamSentConfirmationStep_MembersInjector.injectLoginManager(instance, appComponentImpl.provideLoginManagerProvider.get());
      // The service-lines holder comes from the services-manager provider, the same one used for
      // GetServicesForPatientStep.
      ExamSentConfirmationStep_MembersInjector.injectTytoServiceLinesDataHolder(instance, appComponentImpl.provideTytoServicesManagerProvider.get());
      return instance;
    }

    /**
     * Exam manager and unidentified-exams manager both come from app-level providers. This step
     * and AssignUnidentifiedExamToPatientStep therefore see whatever instances those providers
     * return.
     */
    private UnidentifiedExamsListStep injectUnidentifiedExamsListStep(
        UnidentifiedExamsListStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      UnidentifiedExamsListStep_MembersInjector.injectExamManager(instance, appComponentImpl.provideExamManagerProvider.get());
      UnidentifiedExamsListStep_MembersInjector.injectDispatchUtilHandler(instance, appComponentImpl.provideDispatchUtilHandlerProvider.get());
      UnidentifiedExamsListStep_MembersInjector.injectUnidentifiedExamsManager(instance, appComponentImpl.provideUnidentifiedExamsManagerProvider.get());
      return instance;
    }

    /**
     * Shares the exam manager and unidentified-exams manager providers with
     * UnidentifiedExamsListStep.
     */
    private AssignUnidentifiedExamToPatientStep injectAssignUnidentifiedExamToPatientStep(
        AssignUnidentifiedExamToPatientStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      AssignUnidentifiedExamToPatientStep_MembersInjector.injectExamManager(instance, appComponentImpl.provideExamManagerProvider.get());
      // The registration flow manager is not read from a provider field. The module method is
      // called directly with appModule on every injection, so each step injected here triggers a
      // fresh call to that method.
      AssignUnidentifiedExamToPatientStep_MembersInjector.injectRegistrationFlowManager(instance, AppModule_ProvideRegistrationFlowManagerFactory.provideRegistrationFlowManager(appComponentImpl.appModule));
      AssignUnidentifiedExamToPatientStep_MembersInjector.injectUnidentifiedExamsManager(instance, appComponentImpl.provideUnidentifiedExamsManagerProvider.get());
      return instance;
    }

    /**
     * Receives only the DispatchStep base fields. It has no navigation or step-specific fields to
     * fill.
     */
    private GoToHomeIfUnidentifiedExamStep injectGoToHomeIfUnidentifiedExamStep(
        GoToHomeIfUnidentifiedExamStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      return instance;
    }

    /**
     * The state holder provider is shared with ExamSentConfirmationStep and
     * ShowAddPatientOptionsStep.
     */
    private OnboardingFamilyMembersStep injectOnboardingFamilyMembersStep(
        OnboardingFamilyMembersStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      OnboardingFamilyMembersStep_MembersInjector.injectTrainingTracker(instance, appComponentImpl.provideTrainingTrackerProvider.get());
      OnboardingFamilyMembersStep_MembersInjector.injectPatientController(instance, appComponentImpl.providePatientControllerProvider.get());
      OnboardingFamilyMembersStep_MembersInjector.injectStateHolder(instance, appComponentImpl.provideStateHolderProvider.get());
      return instance;
    }

    /**
     * The toolbar manager and training tracker are injected after both base layers.
     */
    private CcmCustomizedPlanStep injectCcmCustomizedPlanStep(CcmCustomizedPlanStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      CcmCustomizedPlanStep_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      CcmCustomizedPlanStep_MembersInjector.injectTrainingTracker(instance, appComponentImpl.provideTrainingTrackerProvider.get());
      return instance;
    }

    /**
     * Sets four layers in order: DispatchStep, DispatchNavigationStep, then the BaseSmartChatStep
     * fields, then HealthProfileChatStep's own. The smart-chat base fields must precede the
     * subtype fields, as with the other base types.
     */
    private HealthProfileChatStep injectHealthProfileChatStep(HealthProfileChatStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      BaseSmartChatStep_MembersInjector.injectDataStore(instance, appComponentImpl.provideDataStoreProvider.get());
      BaseSmartChatStep_MembersInjector.injectUserRepository(instance, appComponentImpl.provideUserRepositoryProvider.get());
      BaseSmartChatStep_MembersInjector.injectDispatchUtilHandler(instance, appComponentImpl.provideDispatchUtilHandlerProvider.get());
      // The analytics reporter field is filled from the analytics-manager provider.
      BaseSmartChatStep_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      // The dialog step registry is a separate provider from the step registry set on the
      // navigation layer just above.
      BaseSmartChatStep_MembersInjector.injectDialogStepRegistry(instance, appComponentImpl.provideDialogStepRegistryProvider.get());
      BaseSmartChatStep_MembersInjector.injectGson(instance, appComponentImpl.provideGsonProvider.get());
      // The patient manager comes from the same provider GetServicesForPatientStep uses for its
      // patients manager.
      HealthProfileChatStep_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      HealthProfileChatStep_MembersInjector.injectPatientManager(instance, appComponentImpl.providePatientManagerProvider.get());
      return instance;
    }

    /**
     * Gets only the DispatchStep base fields. Its dispatcher is set by its own injector from the
     * router dispatcher provider, and it receives no step registry or flow UI factory.
     */
    private ShowAddPatientOptionsStep injectShowAddPatientOptionsStep(
        ShowAddPatientOptionsStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      ShowAddPatientOptionsStep_MembersInjector.injectContextProvider(instance, appComponentImpl.provideContextProvider.get());
      // The patientsController and patientController fields both take their value from the
      // patient-controller provider, each through its own get() call. Whether they end up holding
      // the same object depends on that provider.
      ShowAddPatientOptionsStep_MembersInjector.injectPatientsController(instance, appComponentImpl.providePatientControllerProvider.get());
      // As in AssignUnidentifiedExamToPatientStep, the module method is called directly on
      // appModule, with no provider in between.
      ShowAddPatientOptionsStep_MembersInjector.injectRegistrationFlowManager(instance, AppModule_ProvideRegistrationFlowManagerFactory.provideRegistrationFlowManager(appComponentImpl.appModule));
      ShowAddPatientOptionsStep_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      ShowAddPatientOptionsStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      ShowAddPatientOptionsStep_MembersInjector.injectStateHolder(instance, appComponentImpl.provideStateHolderProvider.get());
      ShowAddPatientOptionsStep_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      ShowAddPatientOptionsStep_MembersInjector.injectDataStore(instance, appComponentImpl.provideDataStoreProvider.get());
      ShowAddPatientOptionsStep_MembersInjector.injectDispatchUtilHandler(instance, appComponentImpl.provideDispatchUtilHandlerProvider.get());
      ShowAddPatientOptionsStep_MembersInjector.injectPatientController(instance, appComponentImpl.providePatientControllerProvider.get());
      // The analytics reporter field is filled from the analytics-manager provider, as for
      // HealthProfileChatStep.
      ShowAddPatientOptionsStep_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      ShowAddPatientOptionsStep_MembersInjector.injectDeepLinkHandler(instance, appComponentImpl.provideIDeepLinkHandlerProvider.get());
      return instance;
    }

    /**
     * Draws on user, dialog-registry, data-store, settings-controller and external-instructions
     * providers after the two base layers.
     */
    private MultiProvidersListStep injectMultiProvidersListStep(MultiProvidersListStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      MultiProvidersListStep_MembersInjector.injectUserManager(instance, appComponentImpl.provideUserManagerProvider.get());
      MultiProvidersListStep_MembersInjector.injectDispatchUtilHandler(instance, appComponentImpl.provideDispatchUtilHandlerProvider.get());
      // The dialog registry field takes the dialog step registry provider's value, the same one
      // HealthProfileChatStep receives.
      MultiProvidersListStep_MembersInjector.injectDialogRegistry(instance, appComponentImpl.provideDialogStepRegistryProvider.get());
      MultiProvidersListStep_MembersInjector.injectDataStore(instance, appComponentImpl.provideDataStoreProvider.get());
      MultiProvidersListStep_MembersInjector.injectSettingsController(instance, appComponentImpl.provideSettingsControllerProvider.get());
      // The instructions manager field is filled from the external-instructions-manager provider.
      MultiProvidersListStep_MembersInjector.injectInstructionsManager(instance, appComponentImpl.provideTytoExternalInstructionsManagerProvider.get());
      return instance;
    }

    /**
     * Adds the security repository and dispatch util handler after both base layers.
     */
    private MultiProvidersSsoIntegrationStep injectMultiProvidersSsoIntegrationStep(
        MultiProvidersSsoIntegrationStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      MultiProvidersSsoIntegrationStep_MembersInjector.injectSecurityRepository(instance, appComponentImpl.provideSecurityRepositoryProvider.get());
      MultiProvidersSsoIntegrationStep_MembersInjector.injectDispatchUtilHandler(instance, appComponentImpl.provideDispatchUtilHandlerProvider.get());
      return instance;
    }
  }
}
