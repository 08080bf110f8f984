package com.torbevik.di;

import com.torbevik.domain.onboarding.FirstTimeUseRegistrationStep;
import com.torbevik.domain.onboarding.FirstTimeUseRegistrationStep_MembersInjector;
import com.torbevik.domain.onboarding.save_biometric.OnBoardingBiometricSaveCredentialsStep;
import com.torbevik.domain.onboarding.save_biometric.UserChangeBiometricSaveCredentialsStep;
import com.torbevik.domain.onboarding.select_password.OnBoardingSelectPasswordStep;
import com.torbevik.domain.onboarding.username.OnBoardingUserNameStep;
import com.torbevik.flows.core.step.base.DispatchNavigationStep_MembersInjector;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.flows.feature.password.PostChangePasswordStep;
import com.torbevik.flows.feature.password.PostChangePasswordStep_MembersInjector;
import com.torbevik.flows.feature.registration.steps.RegistrationStep_MembersInjector;
import com.torbevik.flows.feature.wheezes.InsightsAnalyzingStep;
import com.torbevik.flows.feature.wheezes.InsightsAnalyzingStep_MembersInjector;
import com.torbevik.flows.feature.wheezes.InsightsResultsStep;
import com.torbevik.flows.feature.wheezes.InsightsViewResultsStep;
import com.torbevik.flows.feature.wheezes.InsightsWelcomeStep;
import com.torbevik.flows.feature.wheezes.InsightsWelcomeStep_MembersInjector;
import com.torbevik.flows.steps.BiometricSaveCredentialsStep_MembersInjector;
import com.torbevik.flows.steps.first.AskToShowNewNoteStep;
import com.torbevik.flows.steps.first.AskToShowNewNoteStep_MembersInjector;
import com.torbevik.ui.academy_new.base.AcademyNewBaseStep_MembersInjector;
import com.torbevik.ui.academy_new.check_device_connectivity.AcademyNewCheckDeviceConnectivityStep;
import com.torbevik.ui.academy_new.check_device_not_in_offline.AcademyNewCheckDeviceNotInOfflineExamStep;
import com.torbevik.ui.academy_new.welcome.AcademyNewWelcomeStep;

/**
 * Holds the nested step component that fills the injectable members of flow steps from the
 * application-level graph.
 */
public final class DaggerAppComponent {
  /**
   * Each injectX method here performs members injection on a step instance that already exists.
   * Construction happens elsewhere, and these methods only assign the annotated members and hand
   * the same object back.
   */
  private static final class StepComponentImpl implements StepComponent {
    /**
     * Every dependency is read from this outer component's providers, so step members come from
     * the app-level bindings rather than from bindings declared for steps. Whether two steps
     * receive the same object depends on how each provider is scoped.
     */
    private final AppComponentImpl appComponentImpl;

    /**
     * This step gets the DispatchStep members and then its own. It never gets the three
     * DispatchNavigationStep members, so its navigation goes through the dispatcher injected
     * below.
     */
    private AskToShowNewNoteStep injectAskToShowNewNoteStep(AskToShowNewNoteStep instance) {
      // Supertype members are injected before subtype members, as the JSR-330 injection order
      // requires. Code in a subclass injection method may therefore rely on the flow serializer
      // and exam repository already being set. Moving these lines below the subclass calls breaks
      // that guarantee.
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      AskToShowNewNoteStep_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      AskToShowNewNoteStep_MembersInjector.injectDialogRegistry(instance, appComponentImpl.provideDialogStepRegistryProvider.get());
      AskToShowNewNoteStep_MembersInjector.injectPatientsManager(instance, appComponentImpl.providePatientManagerProvider.get());
      AskToShowNewNoteStep_MembersInjector.injectPatientRepository(instance, appComponentImpl.providePatientRepositoryProvider.get());
      AskToShowNewNoteStep_MembersInjector.injectDataStore(instance, appComponentImpl.provideDataStoreProvider.get());
      // This dispatcher is set through the step's own injector, not through
      // DispatchNavigationStep. It still draws on the same router dispatcher provider that the
      // navigation steps use.
      AskToShowNewNoteStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      AskToShowNewNoteStep_MembersInjector.injectVisitNotesManager(instance, appComponentImpl.provideVisitNotificationNotesManagerProvider.get());
      AskToShowNewNoteStep_MembersInjector.injectFlowManager(instance, appComponentImpl.provideFlowManagerProvider.get());
      return instance;
    }

    /**
     * Injection runs in three layers, in this order: DispatchStep, then DispatchNavigationStep,
     * then RegistrationStep. Each layer may read the members set by the layers before it.
     */
    private OnBoardingUserNameStep injectOnBoardingUserNameStep(OnBoardingUserNameStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      // These two RegistrationStep members are the only ones beyond the navigation base. The
      // select-password step below receives exactly the same set.
      RegistrationStep_MembersInjector.injectPublicManager(instance, appComponentImpl.providePublicManagerProvider.get());
      RegistrationStep_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      return instance;
    }

    private OnBoardingSelectPasswordStep injectOnBoardingSelectPasswordStep(
        OnBoardingSelectPasswordStep instance) {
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
     * This step receives only the DispatchStep members and its own two. It gets no step registry,
     * dispatcher or flow UI factory from this method.
     */
    private FirstTimeUseRegistrationStep injectFirstTimeUseRegistrationStep(
        FirstTimeUseRegistrationStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      // The state holder injected here comes from the same provider that the insights analyzing
      // step uses. Any sharing between the two follows that provider's scope.
      FirstTimeUseRegistrationStep_MembersInjector.injectFirstTimeUseRulesManager(instance, appComponentImpl.provideFirstTimeUseRulesManagerProvider.get());
      FirstTimeUseRegistrationStep_MembersInjector.injectStateHolder(instance, appComponentImpl.provideStateHolderProvider.get());
      return instance;
    }

    /**
     * The onboarding and user-change biometric steps inject an identical member set. A new
     * dependency added to the shared biometric base has to be added to both methods.
     */
    private OnBoardingBiometricSaveCredentialsStep injectOnBoardingBiometricSaveCredentialsStep(
        OnBoardingBiometricSaveCredentialsStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      // The storage helper is the only member beyond the navigation base, and it is set last
      // because it belongs to the most derived injector.
      BiometricSaveCredentialsStep_MembersInjector.injectStorageHelper(instance, appComponentImpl.provideStorageHelperProvider.get());
      return instance;
    }

    private UserChangeBiometricSaveCredentialsStep injectUserChangeBiometricSaveCredentialsStep(
        UserChangeBiometricSaveCredentialsStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      BiometricSaveCredentialsStep_MembersInjector.injectStorageHelper(instance, appComponentImpl.provideStorageHelperProvider.get());
      return instance;
    }

    /**
     * Like the first-time-use step, this one skips the navigation base members. Its own dialog
     * registry and dispatch util handler come after the DispatchStep members.
     */
    private PostChangePasswordStep injectPostChangePasswordStep(PostChangePasswordStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      // The storage helper provider also feeds both biometric steps, so a change to that binding
      // affects all three.
      PostChangePasswordStep_MembersInjector.injectPasswordManager(instance, appComponentImpl.providePasswordManagerProvider.get());
      PostChangePasswordStep_MembersInjector.injectDispatchUtilHandler(instance, appComponentImpl.provideDispatchUtilHandlerProvider.get());
      PostChangePasswordStep_MembersInjector.injectDialogRegistry(instance, appComponentImpl.provideDialogStepRegistryProvider.get());
      PostChangePasswordStep_MembersInjector.injectStorageHelper(instance, appComponentImpl.provideStorageHelperProvider.get());
      return instance;
    }

    /**
     * The four insights-welcome members are set only after the navigation base is complete.
     */
    private InsightsWelcomeStep injectInsightsWelcomeStep(InsightsWelcomeStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      // The data store provider also supplies the ask-to-show-new-note step.
      InsightsWelcomeStep_MembersInjector.injectDataStore(instance, appComponentImpl.provideDataStoreProvider.get());
      InsightsWelcomeStep_MembersInjector.injectUserRepository(instance, appComponentImpl.provideUserRepositoryProvider.get());
      InsightsWelcomeStep_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      InsightsWelcomeStep_MembersInjector.injectInsightsManager(instance, appComponentImpl.provideInsightsManagerProvider.get());
      return instance;
    }

    /**
     * The settings and insights managers here come from the same providers the welcome step uses.
     */
    private InsightsAnalyzingStep injectInsightsAnalyzingStep(InsightsAnalyzingStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      // The exam manager provider also feeds every Academy step through its base injector.
      InsightsAnalyzingStep_MembersInjector.injectExamManager(instance, appComponentImpl.provideExamManagerProvider.get());
      InsightsAnalyzingStep_MembersInjector.injectStateHolder(instance, appComponentImpl.provideStateHolderProvider.get());
      InsightsAnalyzingStep_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      InsightsAnalyzingStep_MembersInjector.injectInsightsManager(instance, appComponentImpl.provideInsightsManagerProvider.get());
      return instance;
    }

    /**
     * The results step gets only the five members of the two dispatch bases. Its own type adds
     * nothing to inject here.
     */
    private InsightsResultsStep injectInsightsResultsStep(InsightsResultsStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      return instance;
    }

    /**
     * Like the results step, the view-results step receives only the five dispatch base members.
     */
    private InsightsViewResultsStep injectInsightsViewResultsStep(InsightsViewResultsStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      return instance;
    }

    /**
     * The Academy steps layer ten AcademyNewBaseStep members on top of the navigation base. The
     * three Academy methods are identical, so a member added to the Academy base must be added to
     * all three.
     */
    private AcademyNewWelcomeStep injectAcademyNewWelcomeStep(AcademyNewWelcomeStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      // Each of these ten members is assigned once per injection, in the same order in every
      // Academy method. A reordering made in one method should be repeated in the others to keep
      // them aligned.
      AcademyNewBaseStep_MembersInjector.injectAcademyManager(instance, appComponentImpl.provideAcademyManagerProvider.get());
      AcademyNewBaseStep_MembersInjector.injectAcademyAnalyticsReporter(instance, appComponentImpl.provideAcademyAnalyticsReporterProvider.get());
      AcademyNewBaseStep_MembersInjector.injectHelpManager(instance, appComponentImpl.provideHelpManagerProvider.get());
      AcademyNewBaseStep_MembersInjector.injectCheckupManager(instance, appComponentImpl.provideCheckupManagerProvider.get());
      AcademyNewBaseStep_MembersInjector.injectDeviceManager(instance, appComponentImpl.provideDeviceManagerProvider.get());
      AcademyNewBaseStep_MembersInjector.injectExamManager(instance, appComponentImpl.provideExamManagerProvider.get());
      AcademyNewBaseStep_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      AcademyNewBaseStep_MembersInjector.injectDialogRegistry(instance, appComponentImpl.provideDialogStepRegistryProvider.get());
      AcademyNewBaseStep_MembersInjector.injectNetworkLatencyManager(instance, appComponentImpl.provideNetworkLatencyManagerProvider.get());
      // The analytics reporter member is filled from the analytics manager provider. This binding
      // is separate from the academy analytics reporter set a few lines above.
      AcademyNewBaseStep_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      return instance;
    }

    /**
     * This method has the same member list and order as the Academy welcome step.
     */
    private AcademyNewCheckDeviceConnectivityStep injectAcademyNewCheckDeviceConnectivityStep(
        AcademyNewCheckDeviceConnectivityStep instance) {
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
      AcademyNewBaseStep_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      return instance;
    }

    /**
     * This method has the same member list and order as the other two Academy steps.
     */
    private AcademyNewCheckDeviceNotInOfflineExamStep injectAcademyNewCheckDeviceNotInOfflineExamStep(
        AcademyNewCheckDeviceNotInOfflineExamStep instance) {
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
      AcademyNewBaseStep_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      return instance;
    }
  }
}
