package com.torbevik.di;

import com.torbevik.flows.core.step.base.DispatchNavigationStep_MembersInjector;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.flows.feature.ccm.checkups.CcmCheckInsightsConsentStep;
import com.torbevik.flows.feature.ccm.checkups.CcmCheckInsightsConsentStep_MembersInjector;
import com.torbevik.flows.feature.ccm.diary.CcmDiaryCommentStep;
import com.torbevik.flows.feature.ccm.diary.CcmDiaryCommentStep_MembersInjector;
import com.torbevik.flows.feature.ccm.diary.CcmExportDiaryStep;
import com.torbevik.flows.feature.ccm.diary.CcmPreviewExportStep;
import com.torbevik.flows.feature.ccm.firsttime.BloodPressureTrackingStep;
import com.torbevik.flows.feature.ccm.firsttime.BloodPressureTrackingStep_MembersInjector;
import com.torbevik.flows.feature.ccm.firsttime.ShowBrazeCampaignStep;
import com.torbevik.flows.feature.ccm.firsttime.ShowBrazeCampaignStep_MembersInjector;
import com.torbevik.flows.feature.ccm.onboarding.FetchOnboardingSettingsStep;
import com.torbevik.flows.feature.ccm.onboarding.FetchOnboardingSettingsStep_MembersInjector;
import com.torbevik.flows.feature.ccm.opt_out.CcmProgramListStep;
import com.torbevik.flows.feature.ccm.opt_out.CcmProgramListStep_MembersInjector;
import com.torbevik.flows.feature.message.MessagesStep;
import com.torbevik.flows.feature.message.MessagesStep_MembersInjector;
import com.torbevik.flows.feature.pairing_wizard.PairingWizardStep;
import com.torbevik.flows.feature.pairing_wizard.PairingWizardStep_MembersInjector;
import com.torbevik.flows.feature.registration.steps.RegistrationStep_MembersInjector;
import com.torbevik.flows.steps.BiometricSaveCredentialsStep;
import com.torbevik.flows.steps.BiometricSaveCredentialsStep_MembersInjector;
import com.torbevik.flows.steps.OmronPairingStep;
import com.torbevik.flows.steps.OmronPairingStep_MembersInjector;
import com.torbevik.flows.steps.OrganizationEntryByIdStep;
import com.torbevik.flows.steps.OrganizationEntryByIdStep_MembersInjector;
import com.torbevik.flows.steps.OrganizationEntryByOrgCodeStep;
import com.torbevik.flows.steps.OrganizationEntryByOrgCodeStep_MembersInjector;
import com.torbevik.flows.steps.offline.BloodPressureGuidelinesStep;
import com.torbevik.flows.steps.wizard.FirstTimeUseHowToDoOnboardingStep;
import com.torbevik.flows.steps.wizard.FirstTimeUseHowToDoOnboardingStep_MembersInjector;
import com.torbevik.flows.steps.wizard.PrePairingWizardStep;
import com.torbevik.flows.steps.wizard.PrePairingWizardStep_MembersInjector;
import com.torbevik.ui.wizard.core.ui.WizardStep_MembersInjector;

/**
 * Top-level holder for the app component. The nested StepComponentImpl injects step objects that
 * are created outside this class and handed in.
 */
public final class DaggerAppComponent {
  /**
   * Sets the injectable members on a step instance it receives and does not create steps itself.
   * Every value comes from the enclosing AppComponentImpl, so a step sees the same bindings as the
   * rest of the app component.
   */
  private static final class StepComponentImpl implements StepComponent {
    /**
     * The only source of values for every inject method below. Each method reads a provider field
     * or calls a method on it.
     */
    private final AppComponentImpl appComponentImpl;

    /**
     * All inject methods follow one order: DispatchStep members first, then
     * DispatchNavigationStep, then any intermediate base (RegistrationStep or WizardStep), then
     * the step's own fields. Keep new lines in that order so base members are set before subclass
     * ones. Each method returns the same instance it was given. Every field calls get()
     * separately, so whether two fields or two steps share one object depends on how the binding
     * is scoped, not on this code.
     */
    private CcmProgramListStep injectCcmProgramListStep(CcmProgramListStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      // The step's CCM repository field is filled from provideTasksRepositoryProvider, not from a
      // provider named for CCM. Changing which repository this step receives means changing that
      // binding. The same holds for FetchOnboardingSettingsStep and CcmDiaryCommentStep.
      CcmProgramListStep_MembersInjector.injectCcmRepository(instance, appComponentImpl.provideTasksRepositoryProvider.get());
      CcmProgramListStep_MembersInjector.injectPatientsManager(instance, appComponentImpl.providePatientManagerProvider.get());
      CcmProgramListStep_MembersInjector.injectContextProvider(instance, appComponentImpl.provideContextProvider.get());
      CcmProgramListStep_MembersInjector.injectStateHolder(instance, appComponentImpl.provideStateHolderProvider.get());
      CcmProgramListStep_MembersInjector.injectDataStore(instance, appComponentImpl.provideDataStoreProvider.get());
      CcmProgramListStep_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      CcmProgramListStep_MembersInjector.injectDispatchUtilHandler(instance, appComponentImpl.provideDispatchUtilHandlerProvider.get());
      // The analytics reporter slot takes the object from provideAnalyticsManagerProvider.
      // ShowBrazeCampaignStep and PairingWizardStep are wired the same way.
      CcmProgramListStep_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      return instance;
    }

    /**
     * Only the DispatchStep members are set here, with no step registry, dispatcher or flow UI
     * factory. Code in this step cannot rely on those being present.
     */
    private FetchOnboardingSettingsStep injectFetchOnboardingSettingsStep(
        FetchOnboardingSettingsStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      FetchOnboardingSettingsStep_MembersInjector.injectDispatchUtilHandler(instance, appComponentImpl.provideDispatchUtilHandlerProvider.get());
      FetchOnboardingSettingsStep_MembersInjector.injectCcmRepository(instance, appComponentImpl.provideTasksRepositoryProvider.get());
      return instance;
    }

    /**
     * Gets the two DispatchStep members plus a data store and nothing else.
     */
    private CcmCheckInsightsConsentStep injectCcmCheckInsightsConsentStep(
        CcmCheckInsightsConsentStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      CcmCheckInsightsConsentStep_MembersInjector.injectDataStore(instance, appComponentImpl.provideDataStoreProvider.get());
      return instance;
    }

    private CcmDiaryCommentStep injectCcmDiaryCommentStep(CcmDiaryCommentStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      CcmDiaryCommentStep_MembersInjector.injectCcmRepository(instance, appComponentImpl.provideTasksRepositoryProvider.get());
      return instance;
    }

    /**
     * This step receives only the shared base members, as do CcmPreviewExportStep and
     * BloodPressureGuidelinesStep. A field added to one of these classes stays unset until a
     * matching line is added here.
     */
    private CcmExportDiaryStep injectCcmExportDiaryStep(CcmExportDiaryStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      return instance;
    }

    private CcmPreviewExportStep injectCcmPreviewExportStep(CcmPreviewExportStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      return instance;
    }

    private BloodPressureTrackingStep injectBloodPressureTrackingStep(
        BloodPressureTrackingStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      // The dialog registry comes from provideDialogStepRegistryProvider, which is a different
      // provider from the step registry used by navigation steps. Do not swap the two.
      BloodPressureTrackingStep_MembersInjector.injectDialogRegistry(instance, appComponentImpl.provideDialogStepRegistryProvider.get());
      BloodPressureTrackingStep_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      BloodPressureTrackingStep_MembersInjector.injectUserRepository(instance, appComponentImpl.provideUserRepositoryProvider.get());
      BloodPressureTrackingStep_MembersInjector.injectDataStore(instance, appComponentImpl.provideDataStoreProvider.get());
      return instance;
    }

    private ShowBrazeCampaignStep injectShowBrazeCampaignStep(ShowBrazeCampaignStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      ShowBrazeCampaignStep_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      ShowBrazeCampaignStep_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      ShowBrazeCampaignStep_MembersInjector.injectStateHolder(instance, appComponentImpl.provideStateHolderProvider.get());
      // Unlike the other members, the training flow manager is obtained by calling a method on
      // AppComponentImpl instead of reading a provider field. FirstTimeUseHowToDoOnboardingStep
      // obtains it the same way.
      ShowBrazeCampaignStep_MembersInjector.injectTrainingFlowManager(instance, appComponentImpl.trainingFlowManager());
      ShowBrazeCampaignStep_MembersInjector.injectUserManager(instance, appComponentImpl.provideUserManagerProvider.get());
      return instance;
    }

    private BloodPressureGuidelinesStep injectBloodPressureGuidelinesStep(
        BloodPressureGuidelinesStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      return instance;
    }

    private OrganizationEntryByOrgCodeStep injectOrganizationEntryByOrgCodeStep(
        OrganizationEntryByOrgCodeStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      // The RegistrationStep members sit between the navigation members and this step's own login
      // controller. Setting them in this order follows the class hierarchy.
      RegistrationStep_MembersInjector.injectPublicManager(instance, appComponentImpl.providePublicManagerProvider.get());
      RegistrationStep_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      OrganizationEntryByOrgCodeStep_MembersInjector.injectLoginController(instance, appComponentImpl.provideLoginControllerProvider.get());
      return instance;
    }

    /**
     * This step takes only the DispatchStep members from the shared bases. Its dispatcher and
     * public manager are set through its own injector.
     */
    private OrganizationEntryByIdStep injectOrganizationEntryByIdStep(
        OrganizationEntryByIdStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      // The router dispatcher is set through OrganizationEntryByIdStep's own injector, not through
      // DispatchNavigationStep. This step therefore gets no step registry and no flow UI factory.
      OrganizationEntryByIdStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      OrganizationEntryByIdStep_MembersInjector.injectPublicManager(instance, appComponentImpl.providePublicManagerProvider.get());
      return instance;
    }

    private BiometricSaveCredentialsStep injectBiometricSaveCredentialsStep(
        BiometricSaveCredentialsStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      // The only member specific to this step is the storage helper. Everything else is the common
      // navigation set.
      BiometricSaveCredentialsStep_MembersInjector.injectStorageHelper(instance, appComponentImpl.provideStorageHelperProvider.get());
      return instance;
    }

    private OmronPairingStep injectOmronPairingStep(OmronPairingStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      // Beyond the navigation set, only the settings manager is injected here.
      OmronPairingStep_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      return instance;
    }

    private MessagesStep injectMessagesStep(MessagesStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      // Message, exam and flow managers are set after the navigation members. Each is read from
      // its own provider at injection time.
      MessagesStep_MembersInjector.injectMessageManager(instance, appComponentImpl.provideMessageManagerProvider.get());
      MessagesStep_MembersInjector.injectExamManager(instance, appComponentImpl.provideExamManagerProvider.get());
      MessagesStep_MembersInjector.injectFlowManager(instance, appComponentImpl.provideFlowManagerProvider.get());
      return instance;
    }

    private PairingWizardStep injectPairingWizardStep(PairingWizardStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      // The three WizardStep members (wizard manager, settings manager and dispatch util handler)
      // follow the navigation members in every wizard step here. PairingWizardStep,
      // PrePairingWizardStep and FirstTimeUseHowToDoOnboardingStep share this prefix.
      WizardStep_MembersInjector.injectWizardManager(instance, appComponentImpl.provideWizardManagerProvider.get());
      WizardStep_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      WizardStep_MembersInjector.injectDispatchUtilHandler(instance, appComponentImpl.provideDispatchUtilHandlerProvider.get());
      // PairingWizardStep has the longest list: ten step-specific members on top of the eight from
      // its bases, 18 setter calls in total. A new field needs a new line in this block.
      PairingWizardStep_MembersInjector.injectDataStore(instance, appComponentImpl.provideDataStoreProvider.get());
      PairingWizardStep_MembersInjector.injectNetworkAnalyzer(instance, appComponentImpl.provideNetworkAnalyzerProvider.get());
      PairingWizardStep_MembersInjector.injectDeviceManager(instance, appComponentImpl.provideDeviceManagerProvider.get());
      PairingWizardStep_MembersInjector.injectStateHolder(instance, appComponentImpl.provideStateHolderProvider.get());
      PairingWizardStep_MembersInjector.injectDialogRegistry(instance, appComponentImpl.provideDialogStepRegistryProvider.get());
      PairingWizardStep_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      PairingWizardStep_MembersInjector.injectOnboardingModuleManager(instance, appComponentImpl.provideOnboardingModuleManagerProvider.get());
      PairingWizardStep_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      return instance;
    }

    /**
     * Adds a state holder and an academy repository after the wizard base members.
     */
    private PrePairingWizardStep injectPrePairingWizardStep(PrePairingWizardStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      WizardStep_MembersInjector.injectWizardManager(instance, appComponentImpl.provideWizardManagerProvider.get());
      WizardStep_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      WizardStep_MembersInjector.injectDispatchUtilHandler(instance, appComponentImpl.provideDispatchUtilHandlerProvider.get());
      PrePairingWizardStep_MembersInjector.injectStateHolder(instance, appComponentImpl.provideStateHolderProvider.get());
      PrePairingWizardStep_MembersInjector.injectAcademyRepository(instance, appComponentImpl.provideAcademyRepositoryProvider.get());
      return instance;
    }

    /**
     * Adds an academy repository, a user manager and the training flow manager after the wizard
     * base members.
     */
    private FirstTimeUseHowToDoOnboardingStep injectFirstTimeUseHowToDoOnboardingStep(
        FirstTimeUseHowToDoOnboardingStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      WizardStep_MembersInjector.injectWizardManager(instance, appComponentImpl.provideWizardManagerProvider.get());
      WizardStep_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      WizardStep_MembersInjector.injectDispatchUtilHandler(instance, appComponentImpl.provideDispatchUtilHandlerProvider.get());
      FirstTimeUseHowToDoOnboardingStep_MembersInjector.injectAcademyRepository(instance, appComponentImpl.provideAcademyRepositoryProvider.get());
      FirstTimeUseHowToDoOnboardingStep_MembersInjector.injectUserManager(instance, appComponentImpl.provideUserManagerProvider.get());
      // The training flow manager is again obtained through the AppComponentImpl method rather
      // than a provider field, as in ShowBrazeCampaignStep.
      FirstTimeUseHowToDoOnboardingStep_MembersInjector.injectTrainingFlowManager(instance, appComponentImpl.trainingFlowManager());
      return instance;
    }
  }
}
