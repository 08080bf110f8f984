package com.torbevik.di;

import com.torbevik.flows.core.step.base.DispatchNavigationStep_MembersInjector;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.flows.feature.general_impression.RecordVideoStep;
import com.torbevik.flows.feature.general_impression.RecordVideoStep_MembersInjector;
import com.torbevik.flows.feature.general_impression.StartGeneralImpressionStep;
import com.torbevik.flows.feature.general_impression.StartGeneralImpressionStep_MembersInjector;
import com.torbevik.flows.feature.survey.BaseSurveyStep_MembersInjector;
import com.torbevik.flows.feature.survey.CancelledVisitSurveyStep;
import com.torbevik.flows.feature.survey.CancelledVisitSurveyStep_MembersInjector;
import com.torbevik.flows.feature.survey.CcmSurveyInsightsStep;
import com.torbevik.flows.feature.survey.PnSurveyStep;
import com.torbevik.flows.feature.survey.PnSurveyStep_MembersInjector;
import com.torbevik.flows.feature.survey.PostSurveyStep;
import com.torbevik.flows.feature.survey.PostSurveyStep_MembersInjector;
import com.torbevik.flows.feature.survey.PostVisitSurveyStep;
import com.torbevik.flows.feature.survey.PostVisitSurveyStep_MembersInjector;
import com.torbevik.flows.feature.survey.symptoms.SymptomsOfflineSurveyStep;
import com.torbevik.flows.feature.survey.symptoms.SymptomsOfflineSurveyStep_MembersInjector;
import com.torbevik.flows.feature.survey.symptoms.SymptomsSurveyStep;
import com.torbevik.flows.feature.survey.symptoms.SymptomsSurveyStep_MembersInjector;
import com.torbevik.flows.steps.CheckIfPhoneCallRunningStep;
import com.torbevik.flows.steps.CheckIfPhoneCallRunningStep_MembersInjector;
import com.torbevik.flows.steps.billing.BillingPrePaymentStep;
import com.torbevik.flows.steps.billing.BillingPrePaymentStep_MembersInjector;
import com.torbevik.flows.steps.billing.BillingWebViewStep;
import com.torbevik.flows.steps.billing.BillingWebViewStep_MembersInjector;
import com.torbevik.flows.steps.device.GoToTdPairingStep;
import com.torbevik.flows.steps.device.GoToTdPairingStep_MembersInjector;
import com.torbevik.flows.steps.device.TytoDeviceConnectedBlockStep;
import com.torbevik.flows.steps.device.TytoDeviceConnectedBlockStep_MembersInjector;
import com.torbevik.flows.steps.online.CreateOnlineVisitStep;
import com.torbevik.flows.steps.online.CreateOnlineVisitStep_MembersInjector;
import com.torbevik.flows.steps.online.PostVisitSummaryStep;
import com.torbevik.flows.steps.online.PostVisitSummaryStep_MembersInjector;

public final class DaggerAppComponent {
  /**
   * Injects dependencies into each step type from the app component's providers.
   */
  private static final class StepComponentImpl implements StepComponent {
    /**
     * Every dependency a step receives is fetched through this parent component. Whether two steps
     * share one object or each gets a fresh one depends on how each provider there is scoped, not
     * on anything in this class.
     */
    private final AppComponentImpl appComponentImpl;

    /**
     * Fills the billing pre-payment step in place and returns the same object, so a caller may use
     * the return value or ignore it.
     */
    private BillingPrePaymentStep injectBillingPrePaymentStep(BillingPrePaymentStep instance) {
      // Inherited members go in first and the step's own members last. DispatchStep members come
      // first, then DispatchNavigationStep members, then the step's own. Dagger's members
      // injection fills fields from the top of the class hierarchy down, so keep this order when
      // adding a field.
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      // Only the data store and the context provider are specific to this step. The five members
      // above are shared by every step that extends DispatchNavigationStep.
      BillingPrePaymentStep_MembersInjector.injectDataStore(instance, appComponentImpl.provideDataStoreProvider.get());
      BillingPrePaymentStep_MembersInjector.injectContextProvider(instance, appComponentImpl.provideContextProvider.get());
      return instance;
    }

    /**
     * Fills the billing web view step in place and returns it, using the same inherited members as
     * the pre-payment step.
     */
    private BillingWebViewStep injectBillingWebViewStep(BillingWebViewStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      BillingWebViewStep_MembersInjector.injectDataStore(instance, appComponentImpl.provideDataStoreProvider.get());
      BillingWebViewStep_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      BillingWebViewStep_MembersInjector.injectTytoNativeLibBridge(instance, appComponentImpl.provideTytoNativeLibBridgeProvider.get());
      // The dialog registry comes from its own provider and is a separate object from the step
      // registry injected above.
      BillingWebViewStep_MembersInjector.injectDialogRegistry(instance, appComponentImpl.provideDialogStepRegistryProvider.get());
      return instance;
    }

    /**
     * Gets the same dependencies, field for field, as injectSymptomsOfflineSurveyStep.
     */
    private SymptomsSurveyStep injectSymptomsSurveyStep(SymptomsSurveyStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      // The survey manager goes through BaseSurveyStep's injector, between the navigation members
      // and the step's own. This is because BaseSurveyStep declares it, and every survey step that
      // extends BaseSurveyStep receives it this way.
      BaseSurveyStep_MembersInjector.injectSurveyManager(instance, appComponentImpl.provideSurveyManagerProvider.get());
      SymptomsSurveyStep_MembersInjector.injectDialogRegistry(instance, appComponentImpl.provideDialogStepRegistryProvider.get());
      SymptomsSurveyStep_MembersInjector.injectStateHolder(instance, appComponentImpl.provideStateHolderProvider.get());
      SymptomsSurveyStep_MembersInjector.injectSettingsController(instance, appComponentImpl.provideSettingsControllerProvider.get());
      return instance;
    }

    /**
     * Mirrors injectSymptomsSurveyStep. Only the step type and its injector class differ.
     */
    private SymptomsOfflineSurveyStep injectSymptomsOfflineSurveyStep(
        SymptomsOfflineSurveyStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      BaseSurveyStep_MembersInjector.injectSurveyManager(instance, appComponentImpl.provideSurveyManagerProvider.get());
      SymptomsOfflineSurveyStep_MembersInjector.injectDialogRegistry(instance, appComponentImpl.provideDialogStepRegistryProvider.get());
      SymptomsOfflineSurveyStep_MembersInjector.injectStateHolder(instance, appComponentImpl.provideStateHolderProvider.get());
      SymptomsOfflineSurveyStep_MembersInjector.injectSettingsController(instance, appComponentImpl.provideSettingsControllerProvider.get());
      return instance;
    }

    /**
     * The post-visit survey step adds a message manager, a settings manager and an analytics
     * reporter on top of the survey base.
     */
    private PostVisitSurveyStep injectPostVisitSurveyStep(PostVisitSurveyStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      BaseSurveyStep_MembersInjector.injectSurveyManager(instance, appComponentImpl.provideSurveyManagerProvider.get());
      PostVisitSurveyStep_MembersInjector.injectDialogRegistry(instance, appComponentImpl.provideDialogStepRegistryProvider.get());
      PostVisitSurveyStep_MembersInjector.injectMessageManager(instance, appComponentImpl.provideMessageManagerProvider.get());
      PostVisitSurveyStep_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      // The analytics reporter field is filled from the analytics manager provider. Whatever that
      // provider returns must be assignable to the field's declared type.
      PostVisitSurveyStep_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      return instance;
    }

    /**
     * This step has the smallest survey set: the shared members, the survey manager and a dialog
     * registry.
     */
    private CancelledVisitSurveyStep injectCancelledVisitSurveyStep(CancelledVisitSurveyStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      BaseSurveyStep_MembersInjector.injectSurveyManager(instance, appComponentImpl.provideSurveyManagerProvider.get());
      CancelledVisitSurveyStep_MembersInjector.injectDialogRegistry(instance, appComponentImpl.provideDialogStepRegistryProvider.get());
      return instance;
    }

    /**
     * This step has the largest survey set: six members of its own on top of the survey base.
     */
    private PnSurveyStep injectPnSurveyStep(PnSurveyStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      BaseSurveyStep_MembersInjector.injectSurveyManager(instance, appComponentImpl.provideSurveyManagerProvider.get());
      PnSurveyStep_MembersInjector.injectDialogRegistry(instance, appComponentImpl.provideDialogStepRegistryProvider.get());
      PnSurveyStep_MembersInjector.injectStorageHelper(instance, appComponentImpl.provideStorageHelperProvider.get());
      PnSurveyStep_MembersInjector.injectStateHolder(instance, appComponentImpl.provideStateHolderProvider.get());
      PnSurveyStep_MembersInjector.injectPushNotificationSurveyController(instance, appComponentImpl.providePushNotificationSurveyControllerProvider.get());
      PnSurveyStep_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      PnSurveyStep_MembersInjector.injectServiceController(instance, appComponentImpl.provideServiceControllerProvider.get());
      return instance;
    }

    /**
     * This step receives no DispatchNavigationStep or BaseSurveyStep members. Its survey manager
     * and dispatcher are set through its own injector, so a field added to either of those bases
     * will not reach it.
     */
    private PostSurveyStep injectPostSurveyStep(PostSurveyStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      PostSurveyStep_MembersInjector.injectSurveyManager(instance, appComponentImpl.provideSurveyManagerProvider.get());
      PostSurveyStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      PostSurveyStep_MembersInjector.injectStorageHelper(instance, appComponentImpl.provideStorageHelperProvider.get());
      return instance;
    }

    /**
     * Only the dispatch and navigation members are set. No survey manager is injected, even though
     * this step's package is the survey package.
     */
    private CcmSurveyInsightsStep injectCcmSurveyInsightsStep(CcmSurveyInsightsStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      return instance;
    }

    /**
     * The four members from GoToTdPairingStep's injector are set before the block step's own four.
     * This step therefore inherits exactly what injectGoToTdPairingStep sets, and a change there
     * must be repeated here.
     */
    private TytoDeviceConnectedBlockStep injectTytoDeviceConnectedBlockStep(
        TytoDeviceConnectedBlockStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      // The dispatcher set here goes through GoToTdPairingStep's injector rather than
      // DispatchNavigationStep's.
      GoToTdPairingStep_MembersInjector.injectDeviceManager(instance, appComponentImpl.provideDeviceManagerProvider.get());
      GoToTdPairingStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      GoToTdPairingStep_MembersInjector.injectFlowManager(instance, appComponentImpl.provideFlowManagerProvider.get());
      GoToTdPairingStep_MembersInjector.injectContextProvider(instance, appComponentImpl.provideContextProvider.get());
      TytoDeviceConnectedBlockStep_MembersInjector.injectDataStore(instance, appComponentImpl.provideDataStoreProvider.get());
      TytoDeviceConnectedBlockStep_MembersInjector.injectStorageHelper(instance, appComponentImpl.provideStorageHelperProvider.get());
      TytoDeviceConnectedBlockStep_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      TytoDeviceConnectedBlockStep_MembersInjector.injectDialogRegistry(instance, appComponentImpl.provideDialogStepRegistryProvider.get());
      return instance;
    }

    /**
     * Like the block step above, this step does not receive the navigation step registry or the
     * flow UI factory.
     */
    private GoToTdPairingStep injectGoToTdPairingStep(GoToTdPairingStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      GoToTdPairingStep_MembersInjector.injectDeviceManager(instance, appComponentImpl.provideDeviceManagerProvider.get());
      GoToTdPairingStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      GoToTdPairingStep_MembersInjector.injectFlowManager(instance, appComponentImpl.provideFlowManagerProvider.get());
      GoToTdPairingStep_MembersInjector.injectContextProvider(instance, appComponentImpl.provideContextProvider.get());
      return instance;
    }

    /**
     * This step gets only the DispatchStep members from the shared bases. Everything else comes
     * from its own injector.
     */
    private CreateOnlineVisitStep injectCreateOnlineVisitStep(CreateOnlineVisitStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      // The online session manager comes from a direct method call on the parent component, not
      // from a provider's get(). Whether this step and the phone-call step share one instance
      // depends on that method.
      CreateOnlineVisitStep_MembersInjector.injectOnlineSessionManager(instance, appComponentImpl.onlineSessionManager());
      CreateOnlineVisitStep_MembersInjector.injectDialogRegistry(instance, appComponentImpl.provideDialogStepRegistryProvider.get());
      CreateOnlineVisitStep_MembersInjector.injectFlowManager(instance, appComponentImpl.provideFlowManagerProvider.get());
      CreateOnlineVisitStep_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      CreateOnlineVisitStep_MembersInjector.injectStateHolder(instance, appComponentImpl.provideStateHolderProvider.get());
      // The dispatch util handler is injected only into this step among those shown.
      CreateOnlineVisitStep_MembersInjector.injectDispatchUtilHandler(instance, appComponentImpl.provideDispatchUtilHandlerProvider.get());
      return instance;
    }

    /**
     * Adds the CCM flow manager and the patient manager on top of the shared navigation members.
     */
    private PostVisitSummaryStep injectPostVisitSummaryStep(PostVisitSummaryStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      PostVisitSummaryStep_MembersInjector.injectCcmFlowManager(instance, appComponentImpl.provideCcmFlowManagerProvider.get());
      PostVisitSummaryStep_MembersInjector.injectPatientManager(instance, appComponentImpl.providePatientManagerProvider.get());
      return instance;
    }

    /**
     * This step gets only the DispatchStep members from the shared bases, plus a platform delegate
     * and the online session manager.
     */
    private CheckIfPhoneCallRunningStep injectCheckIfPhoneCallRunningStep(
        CheckIfPhoneCallRunningStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      CheckIfPhoneCallRunningStep_MembersInjector.injectStateHolder(instance, appComponentImpl.provideStateHolderProvider.get());
      CheckIfPhoneCallRunningStep_MembersInjector.injectPlatformDelegate(instance, appComponentImpl.providePlatformDelegateProvider.get());
      // The online session manager is obtained the same way as for CreateOnlineVisitStep, through
      // the component method rather than a provider.
      CheckIfPhoneCallRunningStep_MembersInjector.injectOnlineSessionManager(instance, appComponentImpl.onlineSessionManager());
      CheckIfPhoneCallRunningStep_MembersInjector.injectDialogRegistry(instance, appComponentImpl.provideDialogStepRegistryProvider.get());
      return instance;
    }

    /**
     * Adds settings, flow manager, dialog registry and context provider on top of the shared
     * navigation members.
     */
    private StartGeneralImpressionStep injectStartGeneralImpressionStep(
        StartGeneralImpressionStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      StartGeneralImpressionStep_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      StartGeneralImpressionStep_MembersInjector.injectFlowManager(instance, appComponentImpl.provideFlowManagerProvider.get());
      StartGeneralImpressionStep_MembersInjector.injectDialogRegistry(instance, appComponentImpl.provideDialogStepRegistryProvider.get());
      StartGeneralImpressionStep_MembersInjector.injectContextProvider(instance, appComponentImpl.provideContextProvider.get());
      return instance;
    }

    /**
     * Adds only the settings manager to the shared navigation members.
     */
    private RecordVideoStep injectRecordVideoStep(RecordVideoStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      RecordVideoStep_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      return instance;
    }
  }
}
