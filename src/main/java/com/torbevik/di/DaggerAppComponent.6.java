package com.torbevik.di;

import com.torbevik.flows.core.step.base.DispatchNavigationStep_MembersInjector;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.flows.feature.profile.steps.UpdatePatientStep;
import com.torbevik.flows.feature.profile.steps.UpdatePatientStep_MembersInjector;
import com.torbevik.flows.feature.profile.steps.UpdateUserStep;
import com.torbevik.flows.feature.profile.steps.UpdateUserStep_MembersInjector;
import com.torbevik.flows.feature.registration.steps.CreatePatientStep;
import com.torbevik.flows.feature.registration.steps.CreatePatientStep_MembersInjector;
import com.torbevik.flows.feature.registration.steps.ProfessionalIdStep;
import com.torbevik.flows.feature.registration.steps.RegistrationStep_MembersInjector;
import com.torbevik.flows.feature.registration.steps.SelectPasswordStep;
import com.torbevik.flows.steps.AnalyzingStep;
import com.torbevik.flows.steps.AnalyzingStep_MembersInjector;
import com.torbevik.flows.steps.CacheImageStep;
import com.torbevik.flows.steps.CacheImageStep_MembersInjector;
import com.torbevik.flows.steps.RateAppStep;
import com.torbevik.flows.steps.RateAppStep_MembersInjector;
import com.torbevik.flows.steps.RequestFullScreenIntentPermissionsStep;
import com.torbevik.flows.steps.RequestFullScreenIntentPermissionsStep_MembersInjector;
import com.torbevik.flows.steps.RequestPushNotificationPermissionsStep;
import com.torbevik.flows.steps.RequestPushNotificationPermissionsStep_MembersInjector;
import com.torbevik.flows.steps.ResetToEntryPointStep;
import com.torbevik.flows.steps.ResetToEntryPointStep_MembersInjector;
import com.torbevik.flows.steps.WifiValidationStep;
import com.torbevik.flows.steps.WifiValidationStep_MembersInjector;
import com.torbevik.flows.steps.first.AskResumeVisitStep;
import com.torbevik.flows.steps.first.AskResumeVisitStep_MembersInjector;
import com.torbevik.flows.steps.first.CheckNewVisitNoteStep;
import com.torbevik.flows.steps.first.CheckNewVisitNoteStep_MembersInjector;
import com.torbevik.flows.steps.first.OmronFTUPairStep;
import com.torbevik.flows.steps.first.OmronFTUPairStep_MembersInjector;
import com.torbevik.flows.steps.first.ValidateApprovedEulaStep;
import com.torbevik.flows.steps.first.ValidateApprovedEulaStep_MembersInjector;
import com.torbevik.flows.steps.terms.TermsCategoriesStep;
import com.torbevik.flows.steps.terms.TermsCategoriesStep_MembersInjector;
import com.torbevik.flows.steps.terms.TermsDetailedStep;
import com.torbevik.flows.steps.terms.TermsDetailedStep_MembersInjector;
import com.torbevik.flows.steps.terms.TermsListStep;

/**
 * Holds the step component, which fills the fields of flow steps after they are constructed, using
 * bindings owned by the app component.
 */
public final class DaggerAppComponent {
  // Injects dependencies into individual flow steps by pulling providers from the app component.
  private static final class StepComponentImpl implements StepComponent {
    /**
     * Every provider these methods read comes from this one app component, so all steps draw on
     * the same app-level bindings. Each get() asks its provider again, and whether two steps
     * receive the same object depends on that provider's binding, not on anything here.
     */
    private final AppComponentImpl appComponentImpl;

    /**
     * Order matters in every method below: DispatchStep members go first, then
     * DispatchNavigationStep members, then the members of the narrower type. Keep that order when
     * adding a field so that base members are set before the ones below them. If any get() throws,
     * the step is left half filled: earlier fields are set and later ones are not.
     */
    private SelectPasswordStep injectSelectPasswordStep(SelectPasswordStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      // The password step declares no fields of its own; its last two come from the registration
      // injector. That gives it the same set as ProfessionalIdStep.
      RegistrationStep_MembersInjector.injectPublicManager(instance, appComponentImpl.providePublicManagerProvider.get());
      RegistrationStep_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      // Returns the object it was given, so a caller can inject and use the step in one
      // expression. Every method below does the same.
      return instance;
    }

    /**
     * Has no navigation base members, so it gets no step registry or UI factory. The dispatcher
     * comes through its own injector instead.
     */
    private UpdateUserStep injectUpdateUserStep(UpdateUserStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      UpdateUserStep_MembersInjector.injectUserManager(instance, appComponentImpl.provideUserManagerProvider.get());
      // The patients field is filled from the patient-manager binding; the two names differ but
      // this is the one source.
      UpdateUserStep_MembersInjector.injectPatientsManager(instance, appComponentImpl.providePatientManagerProvider.get());
      UpdateUserStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      UpdateUserStep_MembersInjector.injectDialogRegistry(instance, appComponentImpl.provideDialogStepRegistryProvider.get());
      return instance;
    }

    /**
     * Gets no dispatcher at all, unlike most steps here, only the dialog registry and the patient
     * controller beyond the two base members.
     */
    private UpdatePatientStep injectUpdatePatientStep(UpdatePatientStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      UpdatePatientStep_MembersInjector.injectDialogRegistry(instance, appComponentImpl.provideDialogStepRegistryProvider.get());
      UpdatePatientStep_MembersInjector.injectPatientsController(instance, appComponentImpl.providePatientControllerProvider.get());
      return instance;
    }

    /**
     * Takes the widest set of direct dependencies here: eight in all, with the dispatcher arriving
     * through its own injector rather than the navigation base.
     */
    private CreatePatientStep injectCreatePatientStep(CreatePatientStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      CreatePatientStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      CreatePatientStep_MembersInjector.injectPatientsController(instance, appComponentImpl.providePatientControllerProvider.get());
      CreatePatientStep_MembersInjector.injectSettingsController(instance, appComponentImpl.provideSettingsControllerProvider.get());
      CreatePatientStep_MembersInjector.injectDialogRegistry(instance, appComponentImpl.provideDialogStepRegistryProvider.get());
      CreatePatientStep_MembersInjector.injectPatientRepository(instance, appComponentImpl.providePatientRepositoryProvider.get());
      CreatePatientStep_MembersInjector.injectDispatchUtilHandler(instance, appComponentImpl.provideDispatchUtilHandlerProvider.get());
      return instance;
    }

    /**
     * Same seven dependencies in the same order as the password step; a change to the registration
     * members has to be made in both.
     */
    private ProfessionalIdStep injectProfessionalIdStep(ProfessionalIdStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      RegistrationStep_MembersInjector.injectPublicManager(instance, appComponentImpl.providePublicManagerProvider.get());
      RegistrationStep_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      return instance;
    }

    /**
     * A navigation step that also reads the user repository and the settings controller and shows
     * dialogs.
     */
    private TermsCategoriesStep injectTermsCategoriesStep(TermsCategoriesStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      TermsCategoriesStep_MembersInjector.injectSettingsController(instance, appComponentImpl.provideSettingsControllerProvider.get());
      TermsCategoriesStep_MembersInjector.injectUserRepository(instance, appComponentImpl.provideUserRepositoryProvider.get());
      TermsCategoriesStep_MembersInjector.injectDialogRegistry(instance, appComponentImpl.provideDialogStepRegistryProvider.get());
      return instance;
    }

    /**
     * The analytics-reporter field takes the analytics-manager binding.
     */
    private TermsDetailedStep injectTermsDetailedStep(TermsDetailedStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      TermsDetailedStep_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      return instance;
    }

    /**
     * Only base and navigation members: this step adds no fields of its own.
     */
    private TermsListStep injectTermsListStep(TermsListStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      return instance;
    }

    /**
     * Has no navigation base members; the network analyzer is the one dependency no other step
     * here uses.
     */
    private WifiValidationStep injectWifiValidationStep(WifiValidationStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      WifiValidationStep_MembersInjector.injectSettingsController(instance, appComponentImpl.provideSettingsControllerProvider.get());
      WifiValidationStep_MembersInjector.injectNetworkAnalyzer(instance, appComponentImpl.provideNetworkAnalyzerProvider.get());
      WifiValidationStep_MembersInjector.injectDialogRegistry(instance, appComponentImpl.provideDialogStepRegistryProvider.get());
      return instance;
    }

    /**
     * Besides the dispatcher and main controller, it gets storage helper and data store. This is
     * one of only two steps here that read the data store.
     */
    private ResetToEntryPointStep injectResetToEntryPointStep(ResetToEntryPointStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      ResetToEntryPointStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      ResetToEntryPointStep_MembersInjector.injectController(instance, appComponentImpl.provideMainControllerProvider.get());
      ResetToEntryPointStep_MembersInjector.injectSettingsController(instance, appComponentImpl.provideSettingsControllerProvider.get());
      ResetToEntryPointStep_MembersInjector.injectStorageHelper(instance, appComponentImpl.provideStorageHelperProvider.get());
      ResetToEntryPointStep_MembersInjector.injectDataStore(instance, appComponentImpl.provideDataStoreProvider.get());
      return instance;
    }

    /**
     * Gets the context provider and dialog registry with its own dispatcher, not the navigation
     * base.
     */
    private RequestPushNotificationPermissionsStep injectRequestPushNotificationPermissionsStep(RequestPushNotificationPermissionsStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      RequestPushNotificationPermissionsStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      RequestPushNotificationPermissionsStep_MembersInjector.injectContextProvider(instance, appComponentImpl.provideContextProvider.get());
      RequestPushNotificationPermissionsStep_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      RequestPushNotificationPermissionsStep_MembersInjector.injectDialogRegistry(instance, appComponentImpl.provideDialogStepRegistryProvider.get());
      return instance;
    }

    /**
     * A navigation step whose only own field is the context provider. Compare the push-permission
     * step, which is not a navigation step and also gets analytics and dialogs.
     */
    private RequestFullScreenIntentPermissionsStep injectRequestFullScreenIntentPermissionsStep(RequestFullScreenIntentPermissionsStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      RequestFullScreenIntentPermissionsStep_MembersInjector.injectContextProvider(instance, appComponentImpl.provideContextProvider.get());
      return instance;
    }

    /**
     * Five fields of its own beyond the base pair; the dispatcher is injected last but has no
     * dependency on the others here.
     */
    private RateAppStep injectRateAppStep(RateAppStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      RateAppStep_MembersInjector.injectSettingsController(instance, appComponentImpl.provideSettingsControllerProvider.get());
      RateAppStep_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      RateAppStep_MembersInjector.injectDialogRegistry(instance, appComponentImpl.provideDialogStepRegistryProvider.get());
      RateAppStep_MembersInjector.injectStorageHelper(instance, appComponentImpl.provideStorageHelperProvider.get());
      RateAppStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      return instance;
    }

    /**
     * Gets only a dispatcher and a context provider beyond the base pair.
     */
    private CacheImageStep injectCacheImageStep(CacheImageStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      CacheImageStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      CacheImageStep_MembersInjector.injectContextProvider(instance, appComponentImpl.provideContextProvider.get());
      return instance;
    }

    /**
     * The executor comes from the app-level executor binding; this is the only step here that
     * takes it.
     */
    private AnalyzingStep injectAnalyzingStep(AnalyzingStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      AnalyzingStep_MembersInjector.injectExecutor(instance, appComponentImpl.provideExecutorProvider.get());
      return instance;
    }

    /**
     * Shares the flow manager with the Omron pairing step and the data store with the reset step.
     * It receives the patient-manager binding, not the patient controller.
     */
    private AskResumeVisitStep injectAskResumeVisitStep(AskResumeVisitStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      AskResumeVisitStep_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      AskResumeVisitStep_MembersInjector.injectPatientManager(instance, appComponentImpl.providePatientManagerProvider.get());
      AskResumeVisitStep_MembersInjector.injectDialogRegistry(instance, appComponentImpl.provideDialogStepRegistryProvider.get());
      AskResumeVisitStep_MembersInjector.injectFlowManager(instance, appComponentImpl.provideFlowManagerProvider.get());
      AskResumeVisitStep_MembersInjector.injectDataStore(instance, appComponentImpl.provideDataStoreProvider.get());
      AskResumeVisitStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      return instance;
    }

    /**
     * Has no dispatcher field at all; it gets flow manager and dialog registry alongside settings
     * and storage.
     */
    private OmronFTUPairStep injectOmronFTUPairStep(OmronFTUPairStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      OmronFTUPairStep_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      OmronFTUPairStep_MembersInjector.injectStorageHelper(instance, appComponentImpl.provideStorageHelperProvider.get());
      OmronFTUPairStep_MembersInjector.injectDialogRegistry(instance, appComponentImpl.provideDialogStepRegistryProvider.get());
      OmronFTUPairStep_MembersInjector.injectFlowManager(instance, appComponentImpl.provideFlowManagerProvider.get());
      return instance;
    }

    /**
     * A navigation step that also receives the settings manager, the user manager and the
     * first-time-use rules manager.
     */
    private ValidateApprovedEulaStep injectValidateApprovedEulaStep(ValidateApprovedEulaStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      ValidateApprovedEulaStep_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      ValidateApprovedEulaStep_MembersInjector.injectUserManager(instance, appComponentImpl.provideUserManagerProvider.get());
      ValidateApprovedEulaStep_MembersInjector.injectFirstTimeUseRulesManager(instance, appComponentImpl.provideFirstTimeUseRulesManagerProvider.get());
      return instance;
    }

    /**
     * The smallest set here: the two base members plus the visit-notes field, which is filled from
     * the visit-notification notes binding.
     */
    private CheckNewVisitNoteStep injectCheckNewVisitNoteStep(CheckNewVisitNoteStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      CheckNewVisitNoteStep_MembersInjector.injectVisitNotesManager(instance, appComponentImpl.provideVisitNotificationNotesManagerProvider.get());
      return instance;
    }
  }
}
