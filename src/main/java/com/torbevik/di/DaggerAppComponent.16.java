package com.torbevik.di;

import com.torbevik.domain.offline.AttachmentsStep_MembersInjector;
import com.torbevik.domain.offline.OfflineExamReflectionStep_MembersInjector;
import com.torbevik.domain.offline.SmartCheckupOfflineExamReflectionStep;
import com.torbevik.flows.core.step.base.DispatchNavigationStep_MembersInjector;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.flows.feature.add_guest.AddGuestConfirmationStep;
import com.torbevik.flows.feature.add_guest.AddGuestConfirmationStep_MembersInjector;
import com.torbevik.flows.feature.add_guest.AddGuestFormStep;
import com.torbevik.flows.feature.add_guest.AddGuestFormStep_MembersInjector;
import com.torbevik.flows.feature.add_guest.AddGuestMultipleStep;
import com.torbevik.flows.feature.add_guest.PostGuestParticipantStep;
import com.torbevik.flows.feature.add_guest.PostGuestParticipantStep_MembersInjector;
import com.torbevik.flows.feature.height_and_weight.HeightAndWeightStep;
import com.torbevik.flows.feature.height_and_weight.HeightAndWeightStep_MembersInjector;
import com.torbevik.flows.feature.height_and_weight.UpdateHeightAndWeightAndLinkToVisitStep;
import com.torbevik.flows.feature.height_and_weight.UpdateHeightAndWeightAndLinkToVisitStep_MembersInjector;
import com.torbevik.flows.feature.registration.steps.OrganizationByDeviceSerialStep;
import com.torbevik.flows.feature.registration.steps.OrganizationByDeviceSerialStep_MembersInjector;
import com.torbevik.flows.feature.registration.steps.RegistrationStep_MembersInjector;
import com.torbevik.flows.steps.VisitPhoneNumberCallbackStep;
import com.torbevik.flows.steps.VisitPhoneNumberCallbackStep_MembersInjector;
import com.torbevik.flows.steps.attach_exams.AttachExamsAttachmentsPreviewStep;
import com.torbevik.flows.steps.attach_exams.AttachExamsToVisitStep;
import com.torbevik.flows.steps.attach_exams.AttachExamsToVisitStep_MembersInjector;
import com.torbevik.ui.ethnicity.HeightAndEthnicityStep;
import com.torbevik.ui.ethnicity.selection.EthnicitySelectionStep;
import com.torbevik.ui.external_exam.ExternalDevicesStep;
import com.torbevik.ui.medm.NoMeasurementStep;
import com.torbevik.ui.medm.PrepareForSpirometryStep;
import com.torbevik.ui.medm.PrepareForSpirometryStep_MembersInjector;

/**
 * Contains the step component that fills the dependency fields of flow steps once the steps
 * already exist.
 */
public final class DaggerAppComponent {

  // Injects members into individual flow steps, using the providers held by the application component.
  private static final class StepComponentImpl implements StepComponent {
    /**
     * Every provider used below is read from this one application component, so a binding scoped
     * there is shared by all steps injected through this step component.
     */
    private final AppComponentImpl appComponentImpl;

    /**
     * Sets the five shared dispatch and navigation fields, then the fields of the offline exam
     * reflection step. No injector specific to the smart checkup type is called, so this method
     * sets none of the fields that type may declare itself.
     */
    private SmartCheckupOfflineExamReflectionStep injectSmartCheckupOfflineExamReflectionStep(
        SmartCheckupOfflineExamReflectionStep instance) {
      // Supertype fields are set before subtype fields, in the order Dagger uses for members
      // injection: first the dispatch step fields, then the navigation fields, then the fields of
      // the concrete type. Each get() runs at this point, so if one throws, the fields after it
      // stay unset and the instance is not returned.
      DispatchStep_MembersInjector.injectFlowSerializer(
          instance, appComponentImpl.provideFlowSerializerProvider.get());
      // Each field calls get() on its provider separately. Whether two fields, or two steps,
      // receive the same object depends on how that binding is scoped in the application
      // component.
      DispatchStep_MembersInjector.injectExamRepository(
          instance, appComponentImpl.provideExamRepositoryProvider.get());
      DispatchNavigationStep_MembersInjector.injectStepRegistry(
          instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(
          instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(
          instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      OfflineExamReflectionStep_MembersInjector.injectDeviceManager(
          instance, appComponentImpl.provideDeviceManagerProvider.get());
      OfflineExamReflectionStep_MembersInjector.injectFlowManager(
          instance, appComponentImpl.provideFlowManagerProvider.get());
      OfflineExamReflectionStep_MembersInjector.injectPatientManager(
          instance, appComponentImpl.providePatientManagerProvider.get());
      OfflineExamReflectionStep_MembersInjector.injectSettingsManager(
          instance, appComponentImpl.provideSettingsManagerProvider.get());
      OfflineExamReflectionStep_MembersInjector.injectUserManager(
          instance, appComponentImpl.provideUserManagerProvider.get());
      OfflineExamReflectionStep_MembersInjector.injectCheckupManager(
          instance, appComponentImpl.provideCheckupManagerProvider.get());
      OfflineExamReflectionStep_MembersInjector.injectServiceController(
          instance, appComponentImpl.provideServiceControllerProvider.get());
      OfflineExamReflectionStep_MembersInjector.injectHelpManager(
          instance, appComponentImpl.provideHelpManagerProvider.get());
      OfflineExamReflectionStep_MembersInjector.injectAcademyManager(
          instance, appComponentImpl.provideAcademyManagerProvider.get());
      OfflineExamReflectionStep_MembersInjector.injectExamManager(
          instance, appComponentImpl.provideExamManagerProvider.get());
      OfflineExamReflectionStep_MembersInjector.injectStateHolder(
          instance, appComponentImpl.provideStateHolderProvider.get());
      OfflineExamReflectionStep_MembersInjector.injectNetworkLatencyManager(
          instance, appComponentImpl.provideNetworkLatencyManagerProvider.get());
      // The dialog registry field is filled from the dialog-step registry provider, not from the
      // step registry provider used for navigation. The two must not be swapped.
      OfflineExamReflectionStep_MembersInjector.injectDialogRegistry(
          instance, appComponentImpl.provideDialogStepRegistryProvider.get());
      // The analytics reporter field is filled from the analytics-manager provider, here and in
      // every other step below that has one. Changing that binding changes what all of them
      // receive.
      OfflineExamReflectionStep_MembersInjector.injectAnalyticsReporter(
          instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      OfflineExamReflectionStep_MembersInjector.injectContextProvider(
          instance, appComponentImpl.provideContextProvider.get());
      OfflineExamReflectionStep_MembersInjector.injectDispatchUtilHandler(
          instance, appComponentImpl.provideDispatchUtilHandlerProvider.get());
      OfflineExamReflectionStep_MembersInjector.injectSurveyManager(
          instance, appComponentImpl.provideSurveyManagerProvider.get());
      OfflineExamReflectionStep_MembersInjector.injectActivityMonitor(
          instance, appComponentImpl.provideActivityMonitorProvider.get());
      OfflineExamReflectionStep_MembersInjector.injectDataStore(
          instance, appComponentImpl.provideDataStoreProvider.get());
      OfflineExamReflectionStep_MembersInjector.injectPatientsController(
          instance, appComponentImpl.providePatientControllerProvider.get());
      OfflineExamReflectionStep_MembersInjector.injectInsightsFactory(
          instance, appComponentImpl.provideInsightsFactoryProvider.get());
      // The same instance passed in is returned after its fields are set in place; no new step is
      // created. This lets a caller inject and use the step in one expression.
      return instance;
    }

    /**
     * Registration steps get the public and settings managers on top of the five shared fields.
     * This type adds only its analytics reporter.
     */
    private OrganizationByDeviceSerialStep injectOrganizationByDeviceSerialStep(
        OrganizationByDeviceSerialStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(
          instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(
          instance, appComponentImpl.provideExamRepositoryProvider.get());
      DispatchNavigationStep_MembersInjector.injectStepRegistry(
          instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(
          instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(
          instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      RegistrationStep_MembersInjector.injectPublicManager(
          instance, appComponentImpl.providePublicManagerProvider.get());
      RegistrationStep_MembersInjector.injectSettingsManager(
          instance, appComponentImpl.provideSettingsManagerProvider.get());
      OrganizationByDeviceSerialStep_MembersInjector.injectAnalyticsReporter(
          instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      return instance;
    }

    /**
     * Besides the shared fields, this step gets the settings manager, the visit repository, the
     * context provider and the data store.
     */
    private VisitPhoneNumberCallbackStep injectVisitPhoneNumberCallbackStep(
        VisitPhoneNumberCallbackStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(
          instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(
          instance, appComponentImpl.provideExamRepositoryProvider.get());
      DispatchNavigationStep_MembersInjector.injectStepRegistry(
          instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(
          instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(
          instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      VisitPhoneNumberCallbackStep_MembersInjector.injectSettingsManager(
          instance, appComponentImpl.provideSettingsManagerProvider.get());
      VisitPhoneNumberCallbackStep_MembersInjector.injectVisitRepository(
          instance, appComponentImpl.provideVisitRepositoryProvider.get());
      VisitPhoneNumberCallbackStep_MembersInjector.injectContextProvider(
          instance, appComponentImpl.provideContextProvider.get());
      VisitPhoneNumberCallbackStep_MembersInjector.injectDataStore(
          instance, appComponentImpl.provideDataStoreProvider.get());
      return instance;
    }

    /**
     * This step needs only the five shared fields; it has no injector of its own.
     */
    private NoMeasurementStep injectNoMeasurementStep(NoMeasurementStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(
          instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(
          instance, appComponentImpl.provideExamRepositoryProvider.get());
      DispatchNavigationStep_MembersInjector.injectStepRegistry(
          instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(
          instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(
          instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      return instance;
    }

    /**
     * This step needs only the five shared fields, the same set as the no-measurement step.
     */
    private ExternalDevicesStep injectExternalDevicesStep(ExternalDevicesStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(
          instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(
          instance, appComponentImpl.provideExamRepositoryProvider.get());
      DispatchNavigationStep_MembersInjector.injectStepRegistry(
          instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(
          instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(
          instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      return instance;
    }

    /**
     * This step needs only the five shared fields. No height or ethnicity manager is injected
     * here, unlike the height and weight step.
     */
    private HeightAndEthnicityStep injectHeightAndEthnicityStep(HeightAndEthnicityStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(
          instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(
          instance, appComponentImpl.provideExamRepositoryProvider.get());
      DispatchNavigationStep_MembersInjector.injectStepRegistry(
          instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(
          instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(
          instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      return instance;
    }

    /**
     * Besides the shared fields, this step gets the settings, flow and patient managers and the
     * dispatch utility handler.
     */
    private HeightAndWeightStep injectHeightAndWeightStep(HeightAndWeightStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(
          instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(
          instance, appComponentImpl.provideExamRepositoryProvider.get());
      DispatchNavigationStep_MembersInjector.injectStepRegistry(
          instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(
          instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(
          instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      HeightAndWeightStep_MembersInjector.injectSettingsManager(
          instance, appComponentImpl.provideSettingsManagerProvider.get());
      HeightAndWeightStep_MembersInjector.injectFlowManager(
          instance, appComponentImpl.provideFlowManagerProvider.get());
      // The patients manager field is filled from the same patient-manager provider that other
      // steps use for their patient manager field.
      HeightAndWeightStep_MembersInjector.injectPatientsManager(
          instance, appComponentImpl.providePatientManagerProvider.get());
      HeightAndWeightStep_MembersInjector.injectDispatchUtilHandler(
          instance, appComponentImpl.provideDispatchUtilHandlerProvider.get());
      return instance;
    }

    /**
     * This step needs only the five shared fields.
     */
    private EthnicitySelectionStep injectEthnicitySelectionStep(EthnicitySelectionStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(
          instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(
          instance, appComponentImpl.provideExamRepositoryProvider.get());
      DispatchNavigationStep_MembersInjector.injectStepRegistry(
          instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(
          instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(
          instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      return instance;
    }

    /**
     * This step gets the router dispatcher through its own injector rather than the navigation
     * injector. It is given no step registry or flow UI factory here.
     */
    private PrepareForSpirometryStep injectPrepareForSpirometryStep(
        PrepareForSpirometryStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(
          instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(
          instance, appComponentImpl.provideExamRepositoryProvider.get());
      PrepareForSpirometryStep_MembersInjector.injectDispatcher(
          instance, appComponentImpl.provideRouterDispatcherProvider.get());
      PrepareForSpirometryStep_MembersInjector.injectPatientManager(
          instance, appComponentImpl.providePatientManagerProvider.get());
      return instance;
    }

    /**
     * Besides the shared fields, this step gets the call-participant manager and the data store.
     */
    private AddGuestFormStep injectAddGuestFormStep(AddGuestFormStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(
          instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(
          instance, appComponentImpl.provideExamRepositoryProvider.get());
      DispatchNavigationStep_MembersInjector.injectStepRegistry(
          instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(
          instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(
          instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      // The call-participant manager here and in the post-guest participant step come from the
      // same provider. If that binding is scoped, both steps see the same participants.
      AddGuestFormStep_MembersInjector.injectTytoCallParticipantManager(
          instance, appComponentImpl.provideTytoCallParticipantManagerProvider.get());
      AddGuestFormStep_MembersInjector.injectDataStore(
          instance, appComponentImpl.provideDataStoreProvider.get());
      return instance;
    }

    /**
     * Only the settings manager is added to the shared fields.
     */
    private AddGuestConfirmationStep injectAddGuestConfirmationStep(
        AddGuestConfirmationStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(
          instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(
          instance, appComponentImpl.provideExamRepositoryProvider.get());
      DispatchNavigationStep_MembersInjector.injectStepRegistry(
          instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(
          instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(
          instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      AddGuestConfirmationStep_MembersInjector.injectSettingsManager(
          instance, appComponentImpl.provideSettingsManagerProvider.get());
      return instance;
    }

    /**
     * Like the spirometry step, this one gets its dispatcher through its own injector. It receives
     * no step registry or flow UI factory.
     */
    private PostGuestParticipantStep injectPostGuestParticipantStep(
        PostGuestParticipantStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(
          instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(
          instance, appComponentImpl.provideExamRepositoryProvider.get());
      PostGuestParticipantStep_MembersInjector.injectCallParticipantManager(
          instance, appComponentImpl.provideTytoCallParticipantManagerProvider.get());
      PostGuestParticipantStep_MembersInjector.injectDispatcher(
          instance, appComponentImpl.provideRouterDispatcherProvider.get());
      return instance;
    }

    /**
     * Only the two dispatch step fields are set. No dispatcher, step registry or flow UI factory
     * is injected for this type.
     */
    private AddGuestMultipleStep injectAddGuestMultipleStep(AddGuestMultipleStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(
          instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(
          instance, appComponentImpl.provideExamRepositoryProvider.get());
      return instance;
    }

    /**
     * The dispatcher is set through this type's own injector, alongside the visit repository and
     * exam manager. No step registry or flow UI factory is given.
     */
    private AttachExamsToVisitStep injectAttachExamsToVisitStep(AttachExamsToVisitStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(
          instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(
          instance, appComponentImpl.provideExamRepositoryProvider.get());
      AttachExamsToVisitStep_MembersInjector.injectVisitRepository(
          instance, appComponentImpl.provideVisitRepositoryProvider.get());
      AttachExamsToVisitStep_MembersInjector.injectExamManager(
          instance, appComponentImpl.provideExamManagerProvider.get());
      AttachExamsToVisitStep_MembersInjector.injectDispatcher(
          instance, appComponentImpl.provideRouterDispatcherProvider.get());
      return instance;
    }

    /**
     * Besides the shared fields, this step gets both the patient manager and the patient
     * controller, which come from two separate providers.
     */
    private UpdateHeightAndWeightAndLinkToVisitStep injectUpdateHeightAndWeightAndLinkToVisitStep(
        UpdateHeightAndWeightAndLinkToVisitStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(
          instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(
          instance, appComponentImpl.provideExamRepositoryProvider.get());
      DispatchNavigationStep_MembersInjector.injectStepRegistry(
          instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(
          instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(
          instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      UpdateHeightAndWeightAndLinkToVisitStep_MembersInjector.injectPatientManager(
          instance, appComponentImpl.providePatientManagerProvider.get());
      UpdateHeightAndWeightAndLinkToVisitStep_MembersInjector.injectPatientController(
          instance, appComponentImpl.providePatientControllerProvider.get());
      return instance;
    }

    /**
     * The fields beyond the shared ones come from the attachments step injector. They are the same
     * managers the offline exam reflection step gets, except the service controller, help,
     * academy, network latency and activity monitor ones.
     */
    private AttachExamsAttachmentsPreviewStep injectAttachExamsAttachmentsPreviewStep(
        AttachExamsAttachmentsPreviewStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(
          instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(
          instance, appComponentImpl.provideExamRepositoryProvider.get());
      DispatchNavigationStep_MembersInjector.injectStepRegistry(
          instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(
          instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(
          instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      AttachmentsStep_MembersInjector.injectDeviceManager(
          instance, appComponentImpl.provideDeviceManagerProvider.get());
      AttachmentsStep_MembersInjector.injectFlowManager(
          instance, appComponentImpl.provideFlowManagerProvider.get());
      AttachmentsStep_MembersInjector.injectPatientManager(
          instance, appComponentImpl.providePatientManagerProvider.get());
      AttachmentsStep_MembersInjector.injectSettingsManager(
          instance, appComponentImpl.provideSettingsManagerProvider.get());
      AttachmentsStep_MembersInjector.injectUserManager(
          instance, appComponentImpl.provideUserManagerProvider.get());
      AttachmentsStep_MembersInjector.injectExamManager(
          instance, appComponentImpl.provideExamManagerProvider.get());
      AttachmentsStep_MembersInjector.injectCheckupManager(
          instance, appComponentImpl.provideCheckupManagerProvider.get());
      AttachmentsStep_MembersInjector.injectStateHolder(
          instance, appComponentImpl.provideStateHolderProvider.get());
      AttachmentsStep_MembersInjector.injectDialogRegistry(
          instance, appComponentImpl.provideDialogStepRegistryProvider.get());
      AttachmentsStep_MembersInjector.injectDataStore(
          instance, appComponentImpl.provideDataStoreProvider.get());
      AttachmentsStep_MembersInjector.injectAnalyticsReporter(
          instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      AttachmentsStep_MembersInjector.injectDispatchUtilHandler(
          instance, appComponentImpl.provideDispatchUtilHandlerProvider.get());
      AttachmentsStep_MembersInjector.injectContextProvider(
          instance, appComponentImpl.provideContextProvider.get());
      AttachmentsStep_MembersInjector.injectInsightsFactory(
          instance, appComponentImpl.provideInsightsFactoryProvider.get());
      AttachmentsStep_MembersInjector.injectSurveyManager(
          instance, appComponentImpl.provideSurveyManagerProvider.get());
      AttachmentsStep_MembersInjector.injectPatientsController(
          instance, appComponentImpl.providePatientControllerProvider.get());
      return instance;
    }
  }
}
