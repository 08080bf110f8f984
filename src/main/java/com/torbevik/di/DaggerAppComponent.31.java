package com.torbevik.di;
import com.torbevik.di.module.AppModule_ProvideRegistrationFlowManagerFactory;
import com.torbevik.flows.core.presentation.NavigationStepPresenter_MembersInjector;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;
import com.torbevik.ui.multi_provider.associate_patients.choose.MultiProvidersAssociateChoosePatientPresenter;
import com.torbevik.ui.multi_provider.associate_patients.choose.MultiProvidersAssociateChoosePatientPresenter_MembersInjector;
import com.torbevik.ui.multi_provider.associate_patients.list.MultiProvidersAssociatePatientsPresenter;
import com.torbevik.ui.multi_provider.epic_integration.MultiProvidersEpicIntegrationPresenter;
import com.torbevik.ui.multi_provider.list.MultiProvidersListPresenter;
import com.torbevik.ui.multi_provider.list.MultiProvidersListPresenter_MembersInjector;
import com.torbevik.ui.multi_provider.sso_integration.MultiProvidersSsoIntegrationPresenter;
import com.torbevik.ui.multi_provider.sso_integration.MultiProvidersSsoIntegrationPresenter_MembersInjector;
import com.torbevik.ui.onboarding.family_members.OnboardingFamilyMembersPresenter;
import com.torbevik.ui.onboarding.family_members.OnboardingFamilyMembersPresenter_MembersInjector;
import com.torbevik.ui.smart_checkup.SmartCheckupConsentPresenter;
import com.torbevik.ui.smart_checkup.SmartCheckupConsentPresenter_MembersInjector;
import com.torbevik.ui.training.TrainingVisitWelcomePresenter;
import com.torbevik.ui.training.TrainingVisitWelcomePresenter_MembersInjector;
import com.torbevik.ui.unidentified_exam.assign_patient.AssignUnidentifiedExamToPatientPresenter;
import com.torbevik.ui.unidentified_exam.assign_patient.AssignUnidentifiedExamToPatientPresenter_MembersInjector;
import com.torbevik.ui.unidentified_exam.unidentified_exams_list.UnidentifiedExamsListPresenter;
import com.torbevik.ui.unidentified_exam.unidentified_exams_list.UnidentifiedExamsListPresenter_MembersInjector;
import com.torbevik.ui.visitIntakeWebView.VisitIntakeWebViewPresenter;
import com.torbevik.ui.visitIntakeWebView.VisitIntakeWebViewPresenter_MembersInjector;
import com.torbevik.ui.wheezes.BaseInsightsPresenter_MembersInjector;
import com.torbevik.ui.wizard.cards.WizardCardsPresenter;
import com.torbevik.ui.wizard.cards.WizardCardsPresenter_MembersInjector;
import com.torbevik.ui.wizard.ccm_first_time.CcmFirstTimeWizardPresenter;
import com.torbevik.ui.wizard.ccm_onboarding.CcmOnboardingWizardPresenter;
import com.torbevik.ui.wizard.core.ui.WizardPresenter_MembersInjector;
import com.torbevik.ui.wizard.core.ui.screen.WizardScreenPresenter_MembersInjector;
import com.torbevik.ui.wizard.how_to.FirstTimeUseHowToDoOnboardingWizardPresenter;
import com.torbevik.ui.wizard.prepairing.PrePairingWizardPresenter;
import com.torbevik.ui.wizard.training.TrainingVisitVideoWizardPresenter;
import com.torbevik.ui.wizard.video.WizardVideoPresenter;
import com.torbevik.ui.wizard.video.WizardVideoPresenter_MembersInjector;

public final class DaggerAppComponent {
  /**
   * Holds member-injection routines for fragment-hosted presenters. Every dependency here is read
   * from the enclosing app component, so these routines add no bindings of their own.
   */
  private static final class FragmentComponentImpl implements FragmentComponent {
    /**
     * The single source of every provider used below. It must be set before any inject method
     * runs, or each get() call fails.
     */
    private final AppComponentImpl appComponentImpl;

    /**
     * Fields are set on the instance passed in, which is returned unchanged so a caller can inject
     * and use it in one expression. No new presenter is created here.
     */
    private WizardVideoPresenter injectWizardVideoPresenter(WizardVideoPresenter instance) {
      // Wizard screen presenters start from the WizardScreenPresenter base (action factory,
      // network analyzer, serializer), not from ApiCheckPresenter and NavigationStepPresenter.
      // Moving a screen between these two families means swapping the whole leading block, not
      // just adding lines.
      WizardScreenPresenter_MembersInjector.injectActionFactory(instance, appComponentImpl.provideWizardActionFactoryProvider.get());
      WizardScreenPresenter_MembersInjector.injectNetworkAnalyzer(instance, appComponentImpl.provideNetworkAnalyzerProvider.get());
      WizardScreenPresenter_MembersInjector.injectSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      // Every get() asks the app-level provider again. Whether two presenters receive the same
      // settings manager or dispatcher depends on how that provider is scoped in the app
      // component, not on anything in this class.
      WizardVideoPresenter_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      WizardVideoPresenter_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      WizardVideoPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      return instance;
    }

    /**
     * Cards screens need the most state of the wizard screens: data store, state holder, storage
     * helper and condition manager, on top of the screen base fields.
     */
    private WizardCardsPresenter injectWizardCardsPresenter(WizardCardsPresenter instance) {
      WizardScreenPresenter_MembersInjector.injectActionFactory(instance, appComponentImpl.provideWizardActionFactoryProvider.get());
      WizardScreenPresenter_MembersInjector.injectNetworkAnalyzer(instance, appComponentImpl.provideNetworkAnalyzerProvider.get());
      WizardScreenPresenter_MembersInjector.injectSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      WizardCardsPresenter_MembersInjector.injectDataStore(instance, appComponentImpl.provideDataStoreProvider.get());
      WizardCardsPresenter_MembersInjector.injectStateHolder(instance, appComponentImpl.provideStateHolderProvider.get());
      WizardCardsPresenter_MembersInjector.injectStorageHelper(instance, appComponentImpl.provideStorageHelperProvider.get());
      WizardCardsPresenter_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      WizardCardsPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      WizardCardsPresenter_MembersInjector.injectConditionManager(instance, appComponentImpl.provideConditionManagerProvider.get());
      return instance;
    }

    /**
     * Wizard flow presenters share one shape: toolbar, step registry, analytics, then the wizard
     * action factory. The routines that follow differ only in the presenter type.
     */
    private PrePairingWizardPresenter injectPrePairingWizardPresenter(
        PrePairingWizardPresenter instance) {
      // Order matters: the fields of the shared base presenters are set before the screen-specific
      // ones. A base constructor or base logic that reads these fields then never sees a subclass
      // field filled in ahead of its own. Keep new calls in this base-first order.
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      // The wizard action factory is the same provider the wizard screen presenters use. Flows and
      // their screens therefore draw on one binding.
      WizardPresenter_MembersInjector.injectActionFactory(instance, appComponentImpl.provideWizardActionFactoryProvider.get());
      return instance;
    }

    private TrainingVisitVideoWizardPresenter injectTrainingVisitVideoWizardPresenter(
        TrainingVisitVideoWizardPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      WizardPresenter_MembersInjector.injectActionFactory(instance, appComponentImpl.provideWizardActionFactoryProvider.get());
      return instance;
    }

    private FirstTimeUseHowToDoOnboardingWizardPresenter injectFirstTimeUseHowToDoOnboardingWizardPresenter(
        FirstTimeUseHowToDoOnboardingWizardPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      WizardPresenter_MembersInjector.injectActionFactory(instance, appComponentImpl.provideWizardActionFactoryProvider.get());
      return instance;
    }

    private CcmFirstTimeWizardPresenter injectCcmFirstTimeWizardPresenter(
        CcmFirstTimeWizardPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      WizardPresenter_MembersInjector.injectActionFactory(instance, appComponentImpl.provideWizardActionFactoryProvider.get());
      return instance;
    }

    private CcmOnboardingWizardPresenter injectCcmOnboardingWizardPresenter(
        CcmOnboardingWizardPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      WizardPresenter_MembersInjector.injectActionFactory(instance, appComponentImpl.provideWizardActionFactoryProvider.get());
      return instance;
    }

    private TrainingVisitWelcomePresenter injectTrainingVisitWelcomePresenter(
        TrainingVisitWelcomePresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      // Beyond the navigation base, the training welcome step needs routing, shared state, login
      // and settings. That is the widest set among the non-wizard presenters here.
      TrainingVisitWelcomePresenter_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      TrainingVisitWelcomePresenter_MembersInjector.injectStateHolder(instance, appComponentImpl.provideStateHolderProvider.get());
      TrainingVisitWelcomePresenter_MembersInjector.injectLoginController(instance, appComponentImpl.provideLoginControllerProvider.get());
      TrainingVisitWelcomePresenter_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      // The training flow manager comes from a component method rather than a provider field, so
      // any caching lives inside that method and not here.
      TrainingVisitWelcomePresenter_MembersInjector.injectTrainingFlowManager(instance, appComponentImpl.trainingFlowManager());
      return instance;
    }

    private SmartCheckupConsentPresenter injectSmartCheckupConsentPresenter(
        SmartCheckupConsentPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      // This presenter also goes through the BaseInsightsPresenter injector, so it needs the
      // insights base dependencies (settings, dispatcher, Base64 wrapper, insights manager) even
      // though its own screen is a consent step.
      BaseInsightsPresenter_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      BaseInsightsPresenter_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      BaseInsightsPresenter_MembersInjector.injectBase64Wrapper(instance, appComponentImpl.provideBase64WrapperProvider.get());
      BaseInsightsPresenter_MembersInjector.injectInsightsManager(instance, appComponentImpl.provideInsightsManagerProvider.get());
      // The dialog registry is a separate binding from the step registry set above. Dialog steps
      // and navigation steps are tracked through different objects.
      SmartCheckupConsentPresenter_MembersInjector.injectDialogRegistry(instance, appComponentImpl.provideDialogStepRegistryProvider.get());
      SmartCheckupConsentPresenter_MembersInjector.injectScreenDataManager(instance, appComponentImpl.smartCheckupConsentScreenDataManagerProvider.get());
      SmartCheckupConsentPresenter_MembersInjector.injectDataStore(instance, appComponentImpl.provideDataStoreProvider.get());
      return instance;
    }

    /**
     * Both the unidentified-exams manager and the general exam manager are injected. Listing and
     * acting on exams use two separate services.
     */
    private UnidentifiedExamsListPresenter injectUnidentifiedExamsListPresenter(
        UnidentifiedExamsListPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      UnidentifiedExamsListPresenter_MembersInjector.injectDialogRegistry(instance, appComponentImpl.provideDialogStepRegistryProvider.get());
      UnidentifiedExamsListPresenter_MembersInjector.injectUnidentifiedExamsManager(instance, appComponentImpl.provideUnidentifiedExamsManagerProvider.get());
      UnidentifiedExamsListPresenter_MembersInjector.injectExamManager(instance, appComponentImpl.provideExamManagerProvider.get());
      return instance;
    }

    /**
     * Assigning an exam to a patient needs the patient controller and the exam manager together,
     * plus the dispatch handler to run the resulting work.
     */
    private AssignUnidentifiedExamToPatientPresenter injectAssignUnidentifiedExamToPatientPresenter(
        AssignUnidentifiedExamToPatientPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      AssignUnidentifiedExamToPatientPresenter_MembersInjector.injectPatientController(instance, appComponentImpl.providePatientControllerProvider.get());
      AssignUnidentifiedExamToPatientPresenter_MembersInjector.injectDialogRegistry(instance, appComponentImpl.provideDialogStepRegistryProvider.get());
      AssignUnidentifiedExamToPatientPresenter_MembersInjector.injectExamManager(instance, appComponentImpl.provideExamManagerProvider.get());
      AssignUnidentifiedExamToPatientPresenter_MembersInjector.injectDispatchUtilHandler(instance, appComponentImpl.provideDispatchUtilHandlerProvider.get());
      return instance;
    }

    /**
     * Onboarding pulls in the registration flow manager besides the usual patient and dialog
     * dependencies, so this screen takes part in the registration flow.
     */
    private OnboardingFamilyMembersPresenter injectOnboardingFamilyMembersPresenter(
        OnboardingFamilyMembersPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      OnboardingFamilyMembersPresenter_MembersInjector.injectPatientController(instance, appComponentImpl.providePatientControllerProvider.get());
      // Unlike the other dependencies, this one comes from calling the module method directly, not
      // from a provider held by the component. Each injection therefore runs
      // provideRegistrationFlowManager again on appModule, and this component never caches the
      // result. Whether the value is shared or new depends on what that module method does.
      OnboardingFamilyMembersPresenter_MembersInjector.injectRegistrationFlowManager(instance, AppModule_ProvideRegistrationFlowManagerFactory.provideRegistrationFlowManager(appComponentImpl.appModule));
      OnboardingFamilyMembersPresenter_MembersInjector.injectDialogRegistry(instance, appComponentImpl.provideDialogStepRegistryProvider.get());
      OnboardingFamilyMembersPresenter_MembersInjector.injectDispatchUtilHandler(instance, appComponentImpl.provideDispatchUtilHandlerProvider.get());
      OnboardingFamilyMembersPresenter_MembersInjector.injectOnboardingModuleManager(instance, appComponentImpl.provideOnboardingModuleManagerProvider.get());
      OnboardingFamilyMembersPresenter_MembersInjector.injectDataStore(instance, appComponentImpl.provideDataStoreProvider.get());
      return instance;
    }

    private MultiProvidersListPresenter injectMultiProvidersListPresenter(
        MultiProvidersListPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      MultiProvidersListPresenter_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      return instance;
    }

    /**
     * Gson is injected for this screen and for the visit intake web view. Both take the app-level
     * instance instead of building their own.
     */
    private MultiProvidersSsoIntegrationPresenter injectMultiProvidersSsoIntegrationPresenter(
        MultiProvidersSsoIntegrationPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      MultiProvidersSsoIntegrationPresenter_MembersInjector.injectGson(instance, appComponentImpl.provideGsonProvider.get());
      MultiProvidersSsoIntegrationPresenter_MembersInjector.injectDialogRegistry(instance, appComponentImpl.provideDialogStepRegistryProvider.get());
      return instance;
    }

    /**
     * This presenter declares no injectable members of its own, so only the navigation base fields
     * are set. Adding a field to it needs a matching line here.
     */
    private MultiProvidersEpicIntegrationPresenter injectMultiProvidersEpicIntegrationPresenter(
        MultiProvidersEpicIntegrationPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      return instance;
    }

    /**
     * Same as the Epic integration routine: only the base navigation fields are filled.
     */
    private MultiProvidersAssociatePatientsPresenter injectMultiProvidersAssociatePatientsPresenter(
        MultiProvidersAssociatePatientsPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      return instance;
    }

    /**
     * The data store and patient controller are both needed here, so the choice can be read from
     * shared data and applied to a patient.
     */
    private MultiProvidersAssociateChoosePatientPresenter injectMultiProvidersAssociateChoosePatientPresenter(
        MultiProvidersAssociateChoosePatientPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      MultiProvidersAssociateChoosePatientPresenter_MembersInjector.injectDataStore(instance, appComponentImpl.provideDataStoreProvider.get());
      MultiProvidersAssociateChoosePatientPresenter_MembersInjector.injectPatientController(instance, appComponentImpl.providePatientControllerProvider.get());
      return instance;
    }

    /**
     * The visit intake web view has the largest dependency list in this component: JSON handling,
     * patient and visit data, settings, data store and service lines.
     */
    private VisitIntakeWebViewPresenter injectVisitIntakeWebViewPresenter(
        VisitIntakeWebViewPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      VisitIntakeWebViewPresenter_MembersInjector.injectGson(instance, appComponentImpl.provideGsonProvider.get());
      VisitIntakeWebViewPresenter_MembersInjector.injectDialogRegistry(instance, appComponentImpl.provideDialogStepRegistryProvider.get());
      VisitIntakeWebViewPresenter_MembersInjector.injectPatientManager(instance, appComponentImpl.providePatientManagerProvider.get());
      VisitIntakeWebViewPresenter_MembersInjector.injectVisitRepository(instance, appComponentImpl.provideVisitRepositoryProvider.get());
      VisitIntakeWebViewPresenter_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      VisitIntakeWebViewPresenter_MembersInjector.injectDataStore(instance, appComponentImpl.provideDataStoreProvider.get());
      // The service-lines data holder field is filled from the services manager provider. The
      // value must be assignable to the holder field's type, or this line stops compiling.
      VisitIntakeWebViewPresenter_MembersInjector.injectTytoServiceLinesDataHolder(instance, appComponentImpl.provideTytoServicesManagerProvider.get());
      return instance;
    }
  }
}
