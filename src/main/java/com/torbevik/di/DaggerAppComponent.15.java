package com.torbevik.di;

import com.torbevik.domain.exam.AddPatientHistoryItemDetailedDataStep;
import com.torbevik.domain.exam.ExternalExamsStep;
import com.torbevik.domain.exam.ExternalExamsStep_MembersInjector;
import com.torbevik.domain.exam.GetExamAttachmentsStep;
import com.torbevik.domain.exam.OfflineIntegrationSummaryStep;
import com.torbevik.domain.exam.OfflineIntegrationSummaryStep_MembersInjector;
import com.torbevik.domain.exam.exam_sent.GetShareCodeStep;
import com.torbevik.domain.exam.exam_sent.GetShareCodeStep_MembersInjector;
import com.torbevik.domain.exam.forward_exam.ForwardExamStep;
import com.torbevik.domain.exam.forward_exam.ForwardExamStep_MembersInjector;
import com.torbevik.domain.offline.AttachmentsStep_MembersInjector;
import com.torbevik.domain.offline.OfflineExamReflectionStep;
import com.torbevik.domain.offline.OfflineExamReflectionStep_MembersInjector;
import com.torbevik.domain.offline.SmartCheckupAttachmentsStep;
import com.torbevik.domain.visit.CreateVirtualVisitStep;
import com.torbevik.domain.visit.CreateVirtualVisitStep_MembersInjector;
import com.torbevik.domain.visit.join.JoinActiveVisitConfirmationStep;
import com.torbevik.domain.visit.join.JoinActiveVisitConfirmationStep_MembersInjector;
import com.torbevik.flows.core.step.base.DispatchNavigationStep_MembersInjector;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.flows.feature.kiosk.KioskSettingsStep;
import com.torbevik.flows.feature.my_physician.MyPhysiciansStep;
import com.torbevik.flows.feature.my_physician.MyPhysiciansStep_MembersInjector;
import com.torbevik.flows.steps.offline.RestoreRecommendedCheckupsListStep;
import com.torbevik.flows.steps.offline.RestoreRecommendedCheckupsListStep_MembersInjector;

/**
 * Holds the field-injection routines for flow steps. Every dependency is read from the parent app
 * component, so steps injected here see the same bindings that component holds.
 */
public final class DaggerAppComponent {

  /**
   * Step component implementation, which injects dependencies from the app component into individual steps.
   */
  private static final class StepComponentImpl implements StepComponent {
    /**
     * The parent component that supplies every value below. It is final, so the binding source
     * never changes for the life of this step component.
     */
    private final AppComponentImpl appComponentImpl;

    /**
     * Fills the fields of an existing step and returns the same object; it does not create the
     * step. Base-class fields are set first (DispatchStep, then DispatchNavigationStep), then the
     * step's own. Each get() runs at injection time, so later changes in a provider do not reach
     * this instance. If any get() throws, fields set before it stay set and the rest stay unset.
     */
    private RestoreRecommendedCheckupsListStep injectRestoreRecommendedCheckupsListStep(
        RestoreRecommendedCheckupsListStep instance) {
      // Every step in this component starts with these two DispatchStep fields, whatever else it
      // needs.
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      // The navigation trio (step registry, router dispatcher, UI factory) is set only on steps
      // injected through DispatchNavigationStep's injector. Steps that skip these three calls get
      // none of those fields from here.
      DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      RestoreRecommendedCheckupsListStep_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      RestoreRecommendedCheckupsListStep_MembersInjector.injectUserRepository(instance, appComponentImpl.provideUserRepositoryProvider.get());
      RestoreRecommendedCheckupsListStep_MembersInjector.injectStateHolder(instance, appComponentImpl.provideStateHolderProvider.get());
      return instance;
    }

    /**
     * Only the two DispatchStep fields are set. This step takes no navigation or class-specific
     * dependencies from this component.
     */
    private AddPatientHistoryItemDetailedDataStep injectAddPatientHistoryItemDetailedDataStep(
        AddPatientHistoryItemDetailedDataStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      return instance;
    }

    /**
     * Same shape as the patient-history step: only the DispatchStep fields are set.
     */
    private GetExamAttachmentsStep injectGetExamAttachmentsStep(GetExamAttachmentsStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      return instance;
    }

    /**
     * Gets the router dispatcher through its own injector, not through DispatchNavigationStep. It
     * therefore has no step registry or UI factory set here.
     */
    private GetShareCodeStep injectGetShareCodeStep(GetShareCodeStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      GetShareCodeStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      GetShareCodeStep_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      GetShareCodeStep_MembersInjector.injectVisitRepository(instance, appComponentImpl.provideVisitRepositoryProvider.get());
      return instance;
    }

    /**
     * Full navigation base, then dialog registry, session, flow, patient and state dependencies.
     */
    private OfflineIntegrationSummaryStep injectOfflineIntegrationSummaryStep(
        OfflineIntegrationSummaryStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      OfflineIntegrationSummaryStep_MembersInjector.injectDialogRegistry(instance, appComponentImpl.provideDialogStepRegistryProvider.get());
      // Unlike the other values, the online session manager comes from a method on the app
      // component, not from a provider field. Whether steps share one instance depends on that
      // method.
      OfflineIntegrationSummaryStep_MembersInjector.injectOnlineSessionManager(instance, appComponentImpl.onlineSessionManager());
      OfflineIntegrationSummaryStep_MembersInjector.injectFlowManager(instance, appComponentImpl.provideFlowManagerProvider.get());
      OfflineIntegrationSummaryStep_MembersInjector.injectPatientsManager(instance, appComponentImpl.providePatientManagerProvider.get());
      OfflineIntegrationSummaryStep_MembersInjector.injectStateHolder(instance, appComponentImpl.provideStateHolderProvider.get());
      return instance;
    }

    /**
     * Like GetShareCodeStep, this step receives the router dispatcher through its own injector,
     * with no step registry or UI factory.
     */
    private CreateVirtualVisitStep injectCreateVirtualVisitStep(CreateVirtualVisitStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      CreateVirtualVisitStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      CreateVirtualVisitStep_MembersInjector.injectDataStore(instance, appComponentImpl.provideDataStoreProvider.get());
      CreateVirtualVisitStep_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      // Obtained through the component method, as in the offline summary step.
      CreateVirtualVisitStep_MembersInjector.injectOnlineSessionManager(instance, appComponentImpl.onlineSessionManager());
      CreateVirtualVisitStep_MembersInjector.injectStateHolder(instance, appComponentImpl.provideStateHolderProvider.get());
      return instance;
    }

    /**
     * Navigation base plus exam and settings managers.
     */
    private ExternalExamsStep injectExternalExamsStep(ExternalExamsStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      ExternalExamsStep_MembersInjector.injectExamManager(instance, appComponentImpl.provideExamManagerProvider.get());
      ExternalExamsStep_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      return instance;
    }

    /**
     * Has the longest set of class-specific dependencies in this component. All of them are set
     * after the navigation base, in the order listed.
     */
    private ForwardExamStep injectForwardExamStep(ForwardExamStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      ForwardExamStep_MembersInjector.injectPatientsManager(instance, appComponentImpl.providePatientManagerProvider.get());
      ForwardExamStep_MembersInjector.injectPatientsController(instance, appComponentImpl.providePatientControllerProvider.get());
      ForwardExamStep_MembersInjector.injectUserManager(instance, appComponentImpl.provideUserManagerProvider.get());
      ForwardExamStep_MembersInjector.injectDialogRegistry(instance, appComponentImpl.provideDialogStepRegistryProvider.get());
      ForwardExamStep_MembersInjector.injectStateHolder(instance, appComponentImpl.provideStateHolderProvider.get());
      ForwardExamStep_MembersInjector.injectDataStore(instance, appComponentImpl.provideDataStoreProvider.get());
      ForwardExamStep_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      ForwardExamStep_MembersInjector.injectSettingsController(instance, appComponentImpl.provideSettingsControllerProvider.get());
      ForwardExamStep_MembersInjector.injectWhatToDoController(instance, appComponentImpl.provideWhatToDoControllerProvider.get());
      ForwardExamStep_MembersInjector.injectDeviceManager(instance, appComponentImpl.provideDeviceManagerProvider.get());
      ForwardExamStep_MembersInjector.injectFlowManager(instance, appComponentImpl.provideFlowManagerProvider.get());
      ForwardExamStep_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      ForwardExamStep_MembersInjector.injectCallParticipantManager(instance, appComponentImpl.provideTytoCallParticipantManagerProvider.get());
      ForwardExamStep_MembersInjector.injectTytoServiceOptionsManager(instance, appComponentImpl.provideTytoServiceTypeManagerProvider.get());
      // The services-manager binding fills the field named for service-lines data. The provider
      // name and the injector name differ here.
      ForwardExamStep_MembersInjector.injectTytoServiceLinesDataHolder(instance, appComponentImpl.provideTytoServicesManagerProvider.get());
      ForwardExamStep_MembersInjector.injectDispatchUtilHandler(instance, appComponentImpl.provideDispatchUtilHandlerProvider.get());
      ForwardExamStep_MembersInjector.injectSurveyManager(instance, appComponentImpl.provideSurveyManagerProvider.get());
      ForwardExamStep_MembersInjector.injectTytoTeladocFlowManager(instance, appComponentImpl.provideTeladocFlowManagerProvider.get());
      return instance;
    }

    /**
     * No navigation base; the dialog registry, patients, service controller and settings are
     * injected through the step's own injector.
     */
    private JoinActiveVisitConfirmationStep injectJoinActiveVisitConfirmationStep(
        JoinActiveVisitConfirmationStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      JoinActiveVisitConfirmationStep_MembersInjector.injectDialogRegistry(instance, appComponentImpl.provideDialogStepRegistryProvider.get());
      JoinActiveVisitConfirmationStep_MembersInjector.injectPatientsManager(instance, appComponentImpl.providePatientManagerProvider.get());
      JoinActiveVisitConfirmationStep_MembersInjector.injectServiceController(instance, appComponentImpl.provideServiceControllerProvider.get());
      JoinActiveVisitConfirmationStep_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      return instance;
    }

    /**
     * Navigation base plus the user API, settings, visit repository and patients manager.
     */
    private MyPhysiciansStep injectMyPhysiciansStep(MyPhysiciansStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      MyPhysiciansStep_MembersInjector.injectUserApi(instance, appComponentImpl.provideUserApiProvider.get());
      MyPhysiciansStep_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      MyPhysiciansStep_MembersInjector.injectVisitRepository(instance, appComponentImpl.provideVisitRepositoryProvider.get());
      MyPhysiciansStep_MembersInjector.injectPatientsManager(instance, appComponentImpl.providePatientManagerProvider.get());
      return instance;
    }

    /**
     * Only the base fields are set. No class-specific dependencies are injected for this step.
     */
    private KioskSettingsStep injectKioskSettingsStep(KioskSettingsStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      return instance;
    }

    /**
     * Sets the full navigation base, then a large set of managers through the step's own injector.
     * The order here is the only order in which its fields become non-null during this call.
     */
    private OfflineExamReflectionStep injectOfflineExamReflectionStep(
        OfflineExamReflectionStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      OfflineExamReflectionStep_MembersInjector.injectDeviceManager(instance, appComponentImpl.provideDeviceManagerProvider.get());
      OfflineExamReflectionStep_MembersInjector.injectFlowManager(instance, appComponentImpl.provideFlowManagerProvider.get());
      OfflineExamReflectionStep_MembersInjector.injectPatientManager(instance, appComponentImpl.providePatientManagerProvider.get());
      OfflineExamReflectionStep_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      OfflineExamReflectionStep_MembersInjector.injectUserManager(instance, appComponentImpl.provideUserManagerProvider.get());
      OfflineExamReflectionStep_MembersInjector.injectCheckupManager(instance, appComponentImpl.provideCheckupManagerProvider.get());
      OfflineExamReflectionStep_MembersInjector.injectServiceController(instance, appComponentImpl.provideServiceControllerProvider.get());
      OfflineExamReflectionStep_MembersInjector.injectHelpManager(instance, appComponentImpl.provideHelpManagerProvider.get());
      OfflineExamReflectionStep_MembersInjector.injectAcademyManager(instance, appComponentImpl.provideAcademyManagerProvider.get());
      OfflineExamReflectionStep_MembersInjector.injectExamManager(instance, appComponentImpl.provideExamManagerProvider.get());
      OfflineExamReflectionStep_MembersInjector.injectStateHolder(instance, appComponentImpl.provideStateHolderProvider.get());
      OfflineExamReflectionStep_MembersInjector.injectNetworkLatencyManager(instance, appComponentImpl.provideNetworkLatencyManagerProvider.get());
      OfflineExamReflectionStep_MembersInjector.injectDialogRegistry(instance, appComponentImpl.provideDialogStepRegistryProvider.get());
      OfflineExamReflectionStep_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      OfflineExamReflectionStep_MembersInjector.injectContextProvider(instance, appComponentImpl.provideContextProvider.get());
      OfflineExamReflectionStep_MembersInjector.injectDispatchUtilHandler(instance, appComponentImpl.provideDispatchUtilHandlerProvider.get());
      OfflineExamReflectionStep_MembersInjector.injectSurveyManager(instance, appComponentImpl.provideSurveyManagerProvider.get());
      OfflineExamReflectionStep_MembersInjector.injectActivityMonitor(instance, appComponentImpl.provideActivityMonitorProvider.get());
      OfflineExamReflectionStep_MembersInjector.injectDataStore(instance, appComponentImpl.provideDataStoreProvider.get());
      OfflineExamReflectionStep_MembersInjector.injectPatientsController(instance, appComponentImpl.providePatientControllerProvider.get());
      OfflineExamReflectionStep_MembersInjector.injectInsightsFactory(instance, appComponentImpl.provideInsightsFactoryProvider.get());
      return instance;
    }

    /**
     * Has no injector of its own. Every field beyond the dispatch bases is set through
     * AttachmentsStep's injector, so adding a field that belongs only to this step needs its own
     * injector call here.
     */
    private SmartCheckupAttachmentsStep injectSmartCheckupAttachmentsStep(
        SmartCheckupAttachmentsStep instance) {
      // Base fields go in before the attachments fields, as in the other navigation steps.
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
      AttachmentsStep_MembersInjector.injectDialogRegistry(instance, appComponentImpl.provideDialogStepRegistryProvider.get());
      AttachmentsStep_MembersInjector.injectDataStore(instance, appComponentImpl.provideDataStoreProvider.get());
      AttachmentsStep_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      AttachmentsStep_MembersInjector.injectDispatchUtilHandler(instance, appComponentImpl.provideDispatchUtilHandlerProvider.get());
      AttachmentsStep_MembersInjector.injectContextProvider(instance, appComponentImpl.provideContextProvider.get());
      AttachmentsStep_MembersInjector.injectInsightsFactory(instance, appComponentImpl.provideInsightsFactoryProvider.get());
      AttachmentsStep_MembersInjector.injectSurveyManager(instance, appComponentImpl.provideSurveyManagerProvider.get());
      AttachmentsStep_MembersInjector.injectPatientsController(instance, appComponentImpl.providePatientControllerProvider.get());
      return instance;
    }
  }
}
