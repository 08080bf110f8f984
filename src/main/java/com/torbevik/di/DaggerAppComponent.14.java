package com.torbevik.di;

import com.torbevik.flows.core.step.base.DispatchNavigationStep_MembersInjector;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.flows.feature.general_impression.RequestCameraAndMicPermissionBlockerStep;
import com.torbevik.flows.feature.general_impression.RequestCameraAndMicPermissionBlockerStep_MembersInjector;
import com.torbevik.flows.feature.general_impression.ReviewAndUploadVideoStep;
import com.torbevik.flows.feature.general_impression.ReviewAndUploadVideoStep_MembersInjector;
import com.torbevik.flows.feature.pairing.DevicePairingStep;
import com.torbevik.flows.feature.pairing.DevicePairingStep_MembersInjector;
import com.torbevik.flows.feature.pairing.DevicePairingWelcomeStep;
import com.torbevik.flows.feature.pairing.DevicePairingWelcomeStep_MembersInjector;
import com.torbevik.flows.steps.CheckCliniciansAvailabilityForOfflineToOnlineStep;
import com.torbevik.flows.steps.CheckCliniciansAvailabilityForOfflineToOnlineStep_MembersInjector;
import com.torbevik.flows.steps.GetExternalVisitNotesStep;
import com.torbevik.flows.steps.GetExternalVisitNotesStep_MembersInjector;
import com.torbevik.flows.steps.ShowVisitSummaryStep;
import com.torbevik.flows.steps.ShowVisitSummaryStep_MembersInjector;
import com.torbevik.flows.steps.ShowVisitWebSummaryStep;
import com.torbevik.flows.steps.ShowVisitWebSummaryStep_MembersInjector;
import com.torbevik.flows.steps.ValidateAllPreviousStepsFinishedDataProcessingStep;
import com.torbevik.flows.steps.ValidateAllPreviousStepsFinishedDataProcessingStep_MembersInjector;
import com.torbevik.flows.steps.device.GoToTdPairingStep_MembersInjector;
import com.torbevik.flows.steps.device.VerifyConnectToTytoHomeMonitoringStep;
import com.torbevik.flows.steps.device.VerifyConnectToTytoOrAddExternalOnlyStep;
import com.torbevik.flows.steps.device.VerifyConnectToTytoOrAddExternalOnlyStep_MembersInjector;
import com.torbevik.flows.steps.device.VerifyConnectToTytoRetryOrAddExternalOnlyStep;
import com.torbevik.flows.steps.device.VerifyConnectToTytoRetryOrAddExternalOnlyStep_MembersInjector;
import com.torbevik.flows.steps.device.VerifyConnectToTytoSmartChatStep;
import com.torbevik.flows.steps.device.VerifyConnectToTytoSmartCheckupStep;

/**
 * Generated dependency injection component. The step component injects dependencies into
 * flow steps, taking them from the application component.
 */
public final class DaggerAppComponent {

  /**
   * Step component whose members-injection methods fill the fields of flow steps after they are
   * constructed. Each binding comes from the parent application component, so the step component
   * keeps no bindings of its own.
   */
  private static final class StepComponentImpl implements StepComponent {
    /**
     * Parent component holding every provider used below. All injection methods read from it, so a
     * step can only receive bindings the parent exposes.
     */
    private final AppComponentImpl appComponentImpl;

    /**
     * Injection methods fill supertype fields first and then the step's own fields. Keep that
     * order when adding a field, so subclass values are set after the inherited ones they may
     * build on. Each method returns the same instance it was given.
     */
    private ReviewAndUploadVideoStep injectReviewAndUploadVideoStep(ReviewAndUploadVideoStep instance) {
      // Every step here starts with the two DispatchStep fields, the flow serializer and the exam
      // repository. A new step type has to receive both as well.
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      // Each get() call asks the provider again for every field it fills. Whether two steps share
      // one exam manager depends on how that binding is scoped in the parent component.
      ReviewAndUploadVideoStep_MembersInjector.injectExamManager(instance, appComponentImpl.provideExamManagerProvider.get());
      return instance;
    }

    /**
     * This step gets no step registry or UI factory. Its dispatcher is its own field, not the one
     * inherited from DispatchNavigationStep.
     */
    private ValidateAllPreviousStepsFinishedDataProcessingStep injectValidateAllPreviousStepsFinishedDataProcessingStep(
        ValidateAllPreviousStepsFinishedDataProcessingStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      // The router dispatcher is injected through this class's own injector, so it is a separate
      // field from the navigation-step dispatcher.
      ValidateAllPreviousStepsFinishedDataProcessingStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      ValidateAllPreviousStepsFinishedDataProcessingStep_MembersInjector.injectDialogRegistry(instance, appComponentImpl.provideDialogStepRegistryProvider.get());
      ValidateAllPreviousStepsFinishedDataProcessingStep_MembersInjector.injectExamManager(instance, appComponentImpl.provideExamManagerProvider.get());
      return instance;
    }

    /**
     * Pairing step with the same shape: only the DispatchStep fields come from a supertype, and
     * the dispatcher is declared on the step itself.
     */
    private DevicePairingStep injectDevicePairingStep(DevicePairingStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      // The pairing controller is set before the storage, settings and user managers. These
      // setters do not depend on each other, so their order here only follows the injector.
      DevicePairingStep_MembersInjector.injectDevicePairingController(instance, appComponentImpl.provideDevicePairingControllerProvider.get());
      DevicePairingStep_MembersInjector.injectStorageHelper(instance, appComponentImpl.provideStorageHelperProvider.get());
      DevicePairingStep_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      DevicePairingStep_MembersInjector.injectUserManager(instance, appComponentImpl.provideUserManagerProvider.get());
      DevicePairingStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      return instance;
    }

    /**
     * Navigation step that also needs device, user and state access. Besides the three
     * DispatchNavigationStep fields it receives seven of its own.
     */
    private DevicePairingWelcomeStep injectDevicePairingWelcomeStep(DevicePairingWelcomeStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      // The storage helper and settings manager also go to DevicePairingStep. A change to either
      // binding affects both pairing steps.
      DevicePairingWelcomeStep_MembersInjector.injectStorageHelper(instance, appComponentImpl.provideStorageHelperProvider.get());
      DevicePairingWelcomeStep_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      DevicePairingWelcomeStep_MembersInjector.injectDeviceManager(instance, appComponentImpl.provideDeviceManagerProvider.get());
      DevicePairingWelcomeStep_MembersInjector.injectUserManager(instance, appComponentImpl.provideUserManagerProvider.get());
      DevicePairingWelcomeStep_MembersInjector.injectStateHolder(instance, appComponentImpl.provideStateHolderProvider.get());
      DevicePairingWelcomeStep_MembersInjector.injectController(instance, appComponentImpl.provideMainControllerProvider.get());
      return instance;
    }

    /**
     * The summary step gets the visit notes from the notification notes manager and the visit data
     * from the visit repository, both through providers.
     */
    private ShowVisitSummaryStep injectShowVisitSummaryStep(ShowVisitSummaryStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      ShowVisitSummaryStep_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      ShowVisitSummaryStep_MembersInjector.injectFlowManager(instance, appComponentImpl.provideFlowManagerProvider.get());
      ShowVisitSummaryStep_MembersInjector.injectNotesManager(instance, appComponentImpl.provideVisitNotificationNotesManagerProvider.get());
      // The online session manager comes from a method on the parent component, not a stored
      // provider field. A new value may be produced on each call.
      ShowVisitSummaryStep_MembersInjector.injectOnlineSessionManager(instance, appComponentImpl.onlineSessionManager());
      ShowVisitSummaryStep_MembersInjector.injectVisitRepository(instance, appComponentImpl.provideVisitRepositoryProvider.get());
      return instance;
    }

    /**
     * The web summary step needs the general and security repositories and a dispatch util
     * handler, on top of the navigation fields. It gets no visit repository.
     */
    private ShowVisitWebSummaryStep injectShowVisitWebSummaryStep(ShowVisitWebSummaryStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      ShowVisitWebSummaryStep_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      ShowVisitWebSummaryStep_MembersInjector.injectDispatchUtilHandler(instance, appComponentImpl.provideDispatchUtilHandlerProvider.get());
      ShowVisitWebSummaryStep_MembersInjector.injectGeneralRepository(instance, appComponentImpl.provideGeneralRepositoryProvider.get());
      ShowVisitWebSummaryStep_MembersInjector.injectSecurityRepository(instance, appComponentImpl.provideSecurityRepositoryProvider.get());
      ShowVisitWebSummaryStep_MembersInjector.injectFlowManager(instance, appComponentImpl.provideFlowManagerProvider.get());
      return instance;
    }

    /**
     * The permission blocker step receives the dialog step registry as well as the navigation step
     * registry. The dialog registry is a separate binding.
     */
    private RequestCameraAndMicPermissionBlockerStep injectRequestCameraAndMicPermissionBlockerStep(
        RequestCameraAndMicPermissionBlockerStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      RequestCameraAndMicPermissionBlockerStep_MembersInjector.injectFlowManager(instance, appComponentImpl.provideFlowManagerProvider.get());
      RequestCameraAndMicPermissionBlockerStep_MembersInjector.injectDialogRegistry(instance, appComponentImpl.provideDialogStepRegistryProvider.get());
      return instance;
    }

    /**
     * Minimal step: only the DispatchStep fields, its own dispatcher and the visit repository.
     */
    private GetExternalVisitNotesStep injectGetExternalVisitNotesStep(GetExternalVisitNotesStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      GetExternalVisitNotesStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      GetExternalVisitNotesStep_MembersInjector.injectVisitRepository(instance, appComponentImpl.provideVisitRepositoryProvider.get());
      return instance;
    }

    /**
     * This step gets the most step-specific fields in this component, nine of them, all set
     * through its own injector after the DispatchStep fields.
     */
    private CheckCliniciansAvailabilityForOfflineToOnlineStep injectCheckCliniciansAvailabilityForOfflineToOnlineStep(
        CheckCliniciansAvailabilityForOfflineToOnlineStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      CheckCliniciansAvailabilityForOfflineToOnlineStep_MembersInjector.injectClinicianRepository(instance, appComponentImpl.provideClinicianRepositoryProvider.get());
      CheckCliniciansAvailabilityForOfflineToOnlineStep_MembersInjector.injectDataStore(instance, appComponentImpl.provideDataStoreProvider.get());
      CheckCliniciansAvailabilityForOfflineToOnlineStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      CheckCliniciansAvailabilityForOfflineToOnlineStep_MembersInjector.injectDialogRegistry(instance, appComponentImpl.provideDialogStepRegistryProvider.get());
      CheckCliniciansAvailabilityForOfflineToOnlineStep_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      CheckCliniciansAvailabilityForOfflineToOnlineStep_MembersInjector.injectStateHolder(instance, appComponentImpl.provideStateHolderProvider.get());
      // The service lines data holder field is filled from the services manager provider. The
      // service options field on the next line uses the service type manager provider.
      CheckCliniciansAvailabilityForOfflineToOnlineStep_MembersInjector.injectTytoServiceLinesDataHolder(instance, appComponentImpl.provideTytoServicesManagerProvider.get());
      CheckCliniciansAvailabilityForOfflineToOnlineStep_MembersInjector.injectTytoServiceOptionsManager(instance, appComponentImpl.provideTytoServiceTypeManagerProvider.get());
      return instance;
    }

    /**
     * Three-level hierarchy: DispatchStep fields, then the fields declared on GoToTdPairingStep,
     * then this class's settings, storage and dialog fields.
     */
    private VerifyConnectToTytoOrAddExternalOnlyStep injectVerifyConnectToTytoOrAddExternalOnlyStep(
        VerifyConnectToTytoOrAddExternalOnlyStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      // These four GoToTdPairingStep fields, device manager, dispatcher, flow manager and context
      // provider, are inherited by all four connect-verification steps that follow this pattern.
      GoToTdPairingStep_MembersInjector.injectDeviceManager(instance, appComponentImpl.provideDeviceManagerProvider.get());
      GoToTdPairingStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      GoToTdPairingStep_MembersInjector.injectFlowManager(instance, appComponentImpl.provideFlowManagerProvider.get());
      GoToTdPairingStep_MembersInjector.injectContextProvider(instance, appComponentImpl.provideContextProvider.get());
      // Fields declared on VerifyConnectToTytoOrAddExternalOnlyStep. Its subclasses below receive
      // them through the same injector.
      VerifyConnectToTytoOrAddExternalOnlyStep_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      VerifyConnectToTytoOrAddExternalOnlyStep_MembersInjector.injectStorageHelper(instance, appComponentImpl.provideStorageHelperProvider.get());
      VerifyConnectToTytoOrAddExternalOnlyStep_MembersInjector.injectDialogRegistry(instance, appComponentImpl.provideDialogStepRegistryProvider.get());
      return instance;
    }

    /**
     * Injected exactly like VerifyConnectToTytoOrAddExternalOnlyStep, because this step adds no
     * injected fields of its own. A new field on that base class must be added here too.
     */
    private VerifyConnectToTytoSmartChatStep injectVerifyConnectToTytoSmartChatStep(
        VerifyConnectToTytoSmartChatStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      GoToTdPairingStep_MembersInjector.injectDeviceManager(instance, appComponentImpl.provideDeviceManagerProvider.get());
      GoToTdPairingStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      GoToTdPairingStep_MembersInjector.injectFlowManager(instance, appComponentImpl.provideFlowManagerProvider.get());
      GoToTdPairingStep_MembersInjector.injectContextProvider(instance, appComponentImpl.provideContextProvider.get());
      VerifyConnectToTytoOrAddExternalOnlyStep_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      VerifyConnectToTytoOrAddExternalOnlyStep_MembersInjector.injectStorageHelper(instance, appComponentImpl.provideStorageHelperProvider.get());
      VerifyConnectToTytoOrAddExternalOnlyStep_MembersInjector.injectDialogRegistry(instance, appComponentImpl.provideDialogStepRegistryProvider.get());
      return instance;
    }

    /**
     * Same injection sequence as the smart chat step. It also inherits all of its injected fields
     * and declares none.
     */
    private VerifyConnectToTytoSmartCheckupStep injectVerifyConnectToTytoSmartCheckupStep(
        VerifyConnectToTytoSmartCheckupStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      GoToTdPairingStep_MembersInjector.injectDeviceManager(instance, appComponentImpl.provideDeviceManagerProvider.get());
      GoToTdPairingStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      GoToTdPairingStep_MembersInjector.injectFlowManager(instance, appComponentImpl.provideFlowManagerProvider.get());
      GoToTdPairingStep_MembersInjector.injectContextProvider(instance, appComponentImpl.provideContextProvider.get());
      VerifyConnectToTytoOrAddExternalOnlyStep_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      VerifyConnectToTytoOrAddExternalOnlyStep_MembersInjector.injectStorageHelper(instance, appComponentImpl.provideStorageHelperProvider.get());
      VerifyConnectToTytoOrAddExternalOnlyStep_MembersInjector.injectDialogRegistry(instance, appComponentImpl.provideDialogStepRegistryProvider.get());
      return instance;
    }

    /**
     * Same injection sequence again, with no fields of its own. All four of these methods must
     * stay in step with their shared base classes.
     */
    private VerifyConnectToTytoHomeMonitoringStep injectVerifyConnectToTytoHomeMonitoringStep(
        VerifyConnectToTytoHomeMonitoringStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      GoToTdPairingStep_MembersInjector.injectDeviceManager(instance, appComponentImpl.provideDeviceManagerProvider.get());
      GoToTdPairingStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      GoToTdPairingStep_MembersInjector.injectFlowManager(instance, appComponentImpl.provideFlowManagerProvider.get());
      GoToTdPairingStep_MembersInjector.injectContextProvider(instance, appComponentImpl.provideContextProvider.get());
      VerifyConnectToTytoOrAddExternalOnlyStep_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      VerifyConnectToTytoOrAddExternalOnlyStep_MembersInjector.injectStorageHelper(instance, appComponentImpl.provideStorageHelperProvider.get());
      VerifyConnectToTytoOrAddExternalOnlyStep_MembersInjector.injectDialogRegistry(instance, appComponentImpl.provideDialogStepRegistryProvider.get());
      return instance;
    }

    /**
     * This step does not go through the GoToTdPairingStep injector. It declares its own device
     * manager, dispatcher and flow manager fields, and gets no context provider or storage helper.
     */
    private VerifyConnectToTytoRetryOrAddExternalOnlyStep injectVerifyConnectToTytoRetryOrAddExternalOnlyStep(
        VerifyConnectToTytoRetryOrAddExternalOnlyStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      // All five of these fields are set through this class's own injector, so changes to
      // GoToTdPairingStep injection do not reach this step.
      VerifyConnectToTytoRetryOrAddExternalOnlyStep_MembersInjector.injectDeviceManager(instance, appComponentImpl.provideDeviceManagerProvider.get());
      VerifyConnectToTytoRetryOrAddExternalOnlyStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      VerifyConnectToTytoRetryOrAddExternalOnlyStep_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      VerifyConnectToTytoRetryOrAddExternalOnlyStep_MembersInjector.injectDialogRegistry(instance, appComponentImpl.provideDialogStepRegistryProvider.get());
      VerifyConnectToTytoRetryOrAddExternalOnlyStep_MembersInjector.injectFlowManager(instance, appComponentImpl.provideFlowManagerProvider.get());
      return instance;
    }
  }
}
