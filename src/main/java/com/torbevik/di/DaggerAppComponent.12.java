package com.torbevik.di;

import com.torbevik.domain.training.TrainingVisitVideoStep;
import com.torbevik.domain.training.TrainingVisitVideoStep_MembersInjector;
import com.torbevik.domain.training.TrainingVisitWelcomeStep;
import com.torbevik.domain.training.TrainingVisitWelcomeStep_MembersInjector;
import com.torbevik.flows.core.step.base.DispatchNavigationStep_MembersInjector;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.flows.feature.academy.AcademyContinueStepControllerImpl;
import com.torbevik.flows.feature.academy.AcademyContinueStepControllerImpl_MembersInjector;
import com.torbevik.flows.feature.academy.AcademyStepControllerImpl;
import com.torbevik.flows.feature.academy.AcademyStepControllerImpl_MembersInjector;
import com.torbevik.flows.feature.smart_checkup.SmartCheckupConsentStep;
import com.torbevik.flows.feature.smart_checkup.SmartCheckupConsentStep_MembersInjector;
import com.torbevik.flows.steps.CheckCliniciansAvailabilityStep;
import com.torbevik.flows.steps.CheckCliniciansAvailabilityStep_MembersInjector;
import com.torbevik.flows.steps.CheckForExistingVisitStep;
import com.torbevik.flows.steps.CheckForExistingVisitStep_MembersInjector;
import com.torbevik.flows.steps.ChooseProviderStep;
import com.torbevik.flows.steps.ChooseProviderStep_MembersInjector;
import com.torbevik.flows.steps.JoinOnlineVisitAccordingToStatusStep;
import com.torbevik.flows.steps.JoinOnlineVisitAccordingToStatusStep_MembersInjector;
import com.torbevik.flows.steps.UpdateTrainingDoneStep;
import com.torbevik.flows.steps.UpdateTrainingDoneStep_MembersInjector;
import com.torbevik.flows.steps.billing.ChooseHealthInsuranceStep;
import com.torbevik.flows.steps.billing.ChooseHealthInsuranceStep_MembersInjector;
import com.torbevik.flows.steps.consent.GeneralConsentStep;
import com.torbevik.flows.steps.consent.GeneralConsentStep_MembersInjector;
import com.torbevik.flows.steps.consent.HandleConsentStep;
import com.torbevik.flows.steps.consent.HandleConsentStep_MembersInjector;
import com.torbevik.flows.steps.share.ShareWithFriendStep;
import com.torbevik.flows.steps.share.ShareWithFriendStep_MembersInjector;
import com.torbevik.ui.wizard.core.ui.WizardStep_MembersInjector;

/**
 * This outer type holds StepComponentImpl. StepComponentImpl draws every dependency from its
 * AppComponentImpl.
 */
public final class DaggerAppComponent {

  // Injects dependencies from the app component into individual steps and controllers.
  private static final class StepComponentImpl implements StepComponent {
    /**
     * This is the single source of every injected value. It is final, so it is fixed when the
     * component is built and is the same for every inject call.
     */
    private final AppComponentImpl appComponentImpl;

    /**
     * Fills the fields of an already constructed step and returns the same instance. It creates
     * nothing, and each dependency is read from its provider at the moment of the call.
     */
    private TrainingVisitWelcomeStep injectTrainingVisitWelcomeStep(
        TrainingVisitWelcomeStep instance) {
      // Fields declared on DispatchStep are filled first, then those of DispatchNavigationStep,
      // then the step's own. Every inject method keeps this base-to-subclass order, so the step's
      // own members are set only after the inherited ones.
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      // These three members are set only on steps that go through
      // DispatchNavigationStep_MembersInjector. Steps that skip it set their dispatcher through
      // their own injector instead.
      DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      // Step-specific members are set after every inherited one.
      TrainingVisitWelcomeStep_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      // The training flow manager also comes from a method on appComponentImpl rather than a
      // provider field, unlike the other members set here.
      TrainingVisitWelcomeStep_MembersInjector.injectTrainingFlowManager(instance, appComponentImpl.trainingFlowManager());
      TrainingVisitWelcomeStep_MembersInjector.injectStateHolder(instance, appComponentImpl.provideStateHolderProvider.get());
      TrainingVisitWelcomeStep_MembersInjector.injectOnboardingModuleManager(instance, appComponentImpl.provideOnboardingModuleManagerProvider.get());
      return instance;
    }

    /**
     * Sets the base and navigation members, then the data store and user repository.
     */
    private SmartCheckupConsentStep injectSmartCheckupConsentStep(SmartCheckupConsentStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      SmartCheckupConsentStep_MembersInjector.injectDataStore(instance, appComponentImpl.provideDataStoreProvider.get());
      SmartCheckupConsentStep_MembersInjector.injectUserRepository(instance, appComponentImpl.provideUserRepositoryProvider.get());
      return instance;
    }

    /**
     * This step also passes through WizardStep_MembersInjector. It receives its wizard manager,
     * settings manager and dispatch util handler there, after the navigation members and before
     * its own.
     */
    private TrainingVisitVideoStep injectTrainingVisitVideoStep(TrainingVisitVideoStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      // WizardStep members sit between the DispatchNavigationStep members and the
      // TrainingVisitVideoStep members, matching that base-to-subclass order.
      WizardStep_MembersInjector.injectWizardManager(instance, appComponentImpl.provideWizardManagerProvider.get());
      WizardStep_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      WizardStep_MembersInjector.injectDispatchUtilHandler(instance, appComponentImpl.provideDispatchUtilHandlerProvider.get());
      TrainingVisitVideoStep_MembersInjector.injectAcademyRepository(instance, appComponentImpl.provideAcademyRepositoryProvider.get());
      TrainingVisitVideoStep_MembersInjector.injectUserManager(instance, appComponentImpl.provideUserManagerProvider.get());
      TrainingVisitVideoStep_MembersInjector.injectStateHolder(instance, appComponentImpl.provideStateHolderProvider.get());
      // The analytics reporter member is filled from provideAnalyticsManagerProvider. Changing
      // that binding changes what this step reports through, and the same holds for
      // GeneralConsentStep and ChooseProviderStep.
      TrainingVisitVideoStep_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      return instance;
    }

    /**
     * This method has the most members among the academy types. It sets the base and navigation
     * members, then eight controller members.
     */
    private AcademyStepControllerImpl injectAcademyStepControllerImpl(
        AcademyStepControllerImpl instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      AcademyStepControllerImpl_MembersInjector.injectAcademyManager(instance, appComponentImpl.provideAcademyManagerProvider.get());
      AcademyStepControllerImpl_MembersInjector.injectAcademyAnalyticsReporter(instance, appComponentImpl.provideAcademyAnalyticsReporterProvider.get());
      AcademyStepControllerImpl_MembersInjector.injectStateHolder(instance, appComponentImpl.provideStateHolderProvider.get());
      AcademyStepControllerImpl_MembersInjector.injectHelpManager(instance, appComponentImpl.provideHelpManagerProvider.get());
      AcademyStepControllerImpl_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      AcademyStepControllerImpl_MembersInjector.injectUserManager(instance, appComponentImpl.provideUserManagerProvider.get());
      AcademyStepControllerImpl_MembersInjector.injectDeviceManager(instance, appComponentImpl.provideDeviceManagerProvider.get());
      // The dialog registry is filled from provideDialogStepRegistryProvider, which is a separate
      // provider from the step registry set through DispatchNavigationStep_MembersInjector above.
      AcademyStepControllerImpl_MembersInjector.injectDialogRegistry(instance, appComponentImpl.provideDialogStepRegistryProvider.get());
      return instance;
    }

    /**
     * This controller gets only the DispatchStep base members. Its dispatcher is set through its
     * own injector, and it receives no step registry and no flow UI factory.
     */
    private AcademyContinueStepControllerImpl injectAcademyContinueStepControllerImpl(
        AcademyContinueStepControllerImpl instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      // The academy manager is set before the dispatcher here, unlike navigation steps, where the
      // dispatcher comes from the base injector.
      AcademyContinueStepControllerImpl_MembersInjector.injectAcademyManager(instance, appComponentImpl.provideAcademyManagerProvider.get());
      AcademyContinueStepControllerImpl_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      AcademyContinueStepControllerImpl_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      AcademyContinueStepControllerImpl_MembersInjector.injectDataStore(instance, appComponentImpl.provideDataStoreProvider.get());
      return instance;
    }

    /**
     * Sets the base and navigation members, then the patient manager and visit repository.
     */
    private ShareWithFriendStep injectShareWithFriendStep(ShareWithFriendStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      ShareWithFriendStep_MembersInjector.injectPatientManager(instance, appComponentImpl.providePatientManagerProvider.get());
      ShareWithFriendStep_MembersInjector.injectVisitRepository(instance, appComponentImpl.provideVisitRepositoryProvider.get());
      return instance;
    }

    /**
     * This step also gets only the DispatchStep base members plus its own. It has no navigation
     * members, so its dialogs go through the dialog registry instead.
     */
    private UpdateTrainingDoneStep injectUpdateTrainingDoneStep(UpdateTrainingDoneStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      UpdateTrainingDoneStep_MembersInjector.injectDataStore(instance, appComponentImpl.provideDataStoreProvider.get());
      UpdateTrainingDoneStep_MembersInjector.injectDispatchUtilHandler(instance, appComponentImpl.provideDispatchUtilHandlerProvider.get());
      UpdateTrainingDoneStep_MembersInjector.injectDialogRegistry(instance, appComponentImpl.provideDialogStepRegistryProvider.get());
      UpdateTrainingDoneStep_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      UpdateTrainingDoneStep_MembersInjector.injectUserManager(instance, appComponentImpl.provideUserManagerProvider.get());
      return instance;
    }

    /**
     * This step gets only the DispatchStep base members. Its dispatcher comes through its own
     * injector rather than the DispatchNavigationStep one.
     */
    private CheckCliniciansAvailabilityStep injectCheckCliniciansAvailabilityStep(
        CheckCliniciansAvailabilityStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      CheckCliniciansAvailabilityStep_MembersInjector.injectClinicianRepository(instance, appComponentImpl.provideClinicianRepositoryProvider.get());
      CheckCliniciansAvailabilityStep_MembersInjector.injectDataStore(instance, appComponentImpl.provideDataStoreProvider.get());
      CheckCliniciansAvailabilityStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      CheckCliniciansAvailabilityStep_MembersInjector.injectDialogRegistry(instance, appComponentImpl.provideDialogStepRegistryProvider.get());
      CheckCliniciansAvailabilityStep_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      // The service-lines data holder member is filled from provideTytoServicesManagerProvider,
      // the same source ChooseProviderStep uses for its member of that name.
      CheckCliniciansAvailabilityStep_MembersInjector.injectTytoServiceLinesDataHolder(instance, appComponentImpl.provideTytoServicesManagerProvider.get());
      return instance;
    }

    /**
     * Only DispatchStep base members are set here, followed by the step's own dispatcher, session
     * manager and dialog registry.
     */
    private CheckForExistingVisitStep injectCheckForExistingVisitStep(
        CheckForExistingVisitStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      CheckForExistingVisitStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      // The online session manager comes from a method on appComponentImpl, not a provider field.
      // CheckForExistingVisitStep, JoinOnlineVisitAccordingToStatusStep and ChooseProviderStep all
      // obtain it this same way.
      CheckForExistingVisitStep_MembersInjector.injectOnlineSessionManager(instance, appComponentImpl.onlineSessionManager());
      CheckForExistingVisitStep_MembersInjector.injectDialogRegistry(instance, appComponentImpl.provideDialogStepRegistryProvider.get());
      return instance;
    }

    /**
     * Only DispatchStep base members are set here, followed by the step's own members.
     */
    private JoinOnlineVisitAccordingToStatusStep injectJoinOnlineVisitAccordingToStatusStep(
        JoinOnlineVisitAccordingToStatusStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      JoinOnlineVisitAccordingToStatusStep_MembersInjector.injectFlowManager(instance, appComponentImpl.provideFlowManagerProvider.get());
      JoinOnlineVisitAccordingToStatusStep_MembersInjector.injectStateHolder(instance, appComponentImpl.provideStateHolderProvider.get());
      JoinOnlineVisitAccordingToStatusStep_MembersInjector.injectOnlineSessionManager(instance, appComponentImpl.onlineSessionManager());
      JoinOnlineVisitAccordingToStatusStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      return instance;
    }

    /**
     * This step has the most members of any type in this component. Every one of them is read from
     * appComponentImpl at the moment of the call.
     */
    private GeneralConsentStep injectGeneralConsentStep(GeneralConsentStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      GeneralConsentStep_MembersInjector.injectPatientManager(instance, appComponentImpl.providePatientManagerProvider.get());
      GeneralConsentStep_MembersInjector.injectDataStore(instance, appComponentImpl.provideDataStoreProvider.get());
      GeneralConsentStep_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      GeneralConsentStep_MembersInjector.injectUserManager(instance, appComponentImpl.provideUserManagerProvider.get());
      GeneralConsentStep_MembersInjector.injectFlowManager(instance, appComponentImpl.provideFlowManagerProvider.get());
      GeneralConsentStep_MembersInjector.injectPublicManager(instance, appComponentImpl.providePublicManagerProvider.get());
      GeneralConsentStep_MembersInjector.injectDialogRegistry(instance, appComponentImpl.provideDialogStepRegistryProvider.get());
      // The context is taken from provideContextProvider. GeneralConsentStep is the only step here
      // that receives it.
      GeneralConsentStep_MembersInjector.injectContextProvider(instance, appComponentImpl.provideContextProvider.get());
      GeneralConsentStep_MembersInjector.injectMainController(instance, appComponentImpl.provideMainControllerProvider.get());
      GeneralConsentStep_MembersInjector.injectStateHolder(instance, appComponentImpl.provideStateHolderProvider.get());
      GeneralConsentStep_MembersInjector.injectDispatchUtilHandler(instance, appComponentImpl.provideDispatchUtilHandlerProvider.get());
      GeneralConsentStep_MembersInjector.injectSurveyManager(instance, appComponentImpl.provideSurveyManagerProvider.get());
      GeneralConsentStep_MembersInjector.injectPatientsController(instance, appComponentImpl.providePatientControllerProvider.get());
      GeneralConsentStep_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      return instance;
    }

    /**
     * Only DispatchStep base members are set here, followed by the step's own dispatcher, data
     * store and visit repository.
     */
    private HandleConsentStep injectHandleConsentStep(HandleConsentStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      HandleConsentStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      HandleConsentStep_MembersInjector.injectDataStore(instance, appComponentImpl.provideDataStoreProvider.get());
      HandleConsentStep_MembersInjector.injectVisitRepository(instance, appComponentImpl.provideVisitRepositoryProvider.get());
      return instance;
    }

    /**
     * Sets the base and navigation members, then seven step members, including the online session
     * manager obtained from a method.
     */
    private ChooseProviderStep injectChooseProviderStep(ChooseProviderStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      ChooseProviderStep_MembersInjector.injectOnlineSessionManager(instance, appComponentImpl.onlineSessionManager());
      ChooseProviderStep_MembersInjector.injectUserManager(instance, appComponentImpl.provideUserManagerProvider.get());
      ChooseProviderStep_MembersInjector.injectDialogRegistry(instance, appComponentImpl.provideDialogStepRegistryProvider.get());
      ChooseProviderStep_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      ChooseProviderStep_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      ChooseProviderStep_MembersInjector.injectStateHolder(instance, appComponentImpl.provideStateHolderProvider.get());
      ChooseProviderStep_MembersInjector.injectTytoServiceLinesDataHolder(instance, appComponentImpl.provideTytoServicesManagerProvider.get());
      return instance;
    }

    /**
     * Sets the base and navigation members, then only the settings and patient managers.
     */
    private ChooseHealthInsuranceStep injectChooseHealthInsuranceStep(
        ChooseHealthInsuranceStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      ChooseHealthInsuranceStep_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      ChooseHealthInsuranceStep_MembersInjector.injectPatientManager(instance, appComponentImpl.providePatientManagerProvider.get());
      return instance;
    }
  }
}
