/*
 * Fills the dependency fields of an OnboardingExperienceStep after the step object already exists,
 * using Dagger providers. create stores seventeen providers, and each injectMembers call asks
 * every provider for one value and passes it to a setter. Sixteen of those setters are the shared
 * DispatchStep, DispatchNavigationStep and BaseExperienceStep injector helpers. Only the patient
 * manager is set by this class's own static setter. The providers are held rather than their
 * values, so nothing is resolved until injectMembers runs.
 */
package com.torbevik.flows.feature.onboarding.experience;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.domain.condition.ConditionManager;
import com.torbevik.domain.data_store.DataStore;
import com.torbevik.domain.device.DeviceManager;
import com.torbevik.domain.exam.ExamManager;
import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.patient.PatientManager;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.domain.training.TrainingTracker;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchNavigationStep_MembersInjector;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.flows.core.step.ui.factory.TytoFlowUiFactory;
import com.torbevik.flows.steps.DialogStepRegistry;
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler;
import com.torbevik.ui.onboarding.experience.ChatEngine;
import com.torbevik.ui.router.ContextProvider;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class OnboardingExperienceStep_MembersInjector implements MembersInjector<OnboardingExperienceStep> {
  // Each provider field is final and set once in the constructor. The same providers then serve
  // every injectMembers call made on this injector.
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider;

  private final Provider<ExamManager> examManagerProvider;

  private final Provider<TrainingTracker> trainingTrackerProvider;

  private final Provider<DispatchUtilHandler> dispatchUtilHandlerProvider;

  private final Provider<DeviceManager> deviceManagerProvider;

  private final Provider<DataStore> dataStoreProvider;

  private final Provider<ConditionManager> conditionManagerProvider;

  private final Provider<ContextProvider> contextProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<DialogStepRegistry> dialogRegistryProvider;

  private final Provider<ChatEngine> chatEngineProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<PatientManager> patientManagerProvider;

  // Private, so an injector can only be obtained through create. The constructor only stores
  // references and resolves no provider.
  private OnboardingExperienceStep_MembersInjector(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<ExamManager> examManagerProvider,
      Provider<TrainingTracker> trainingTrackerProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider,
      Provider<DeviceManager> deviceManagerProvider,
      Provider<DataStore> dataStoreProvider,
      Provider<ConditionManager> conditionManagerProvider,
      Provider<ContextProvider> contextProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<ChatEngine> chatEngineProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<PatientManager> patientManagerProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.tytoFlowUiFactoryProvider = tytoFlowUiFactoryProvider;
    this.examManagerProvider = examManagerProvider;
    this.trainingTrackerProvider = trainingTrackerProvider;
    this.dispatchUtilHandlerProvider = dispatchUtilHandlerProvider;
    this.deviceManagerProvider = deviceManagerProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.conditionManagerProvider = conditionManagerProvider;
    this.contextProvider = contextProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.dialogRegistryProvider = dialogRegistryProvider;
    this.chatEngineProvider = chatEngineProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.patientManagerProvider = patientManagerProvider;
  }

  // Values go in layer by layer: two DispatchStep fields, then three DispatchNavigationStep
  // fields, then eleven BaseExperienceStep fields, and the patient manager last. Each get() is
  // evaluated just before its own setter, so if a provider throws, the fields set before it keep
  // their new values and the later ones are left as they were.
  @Override
  public void injectMembers(OnboardingExperienceStep instance) {
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    DispatchNavigationStep_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, tytoFlowUiFactoryProvider.get());
    // The eleven setters from here through the analytics reporter form the BaseExperienceStep
    // group. A new field in that group needs a matching provider field, constructor parameter,
    // create parameter and setter call here.
    BaseExperienceStep_MembersInjector.injectExamManager(instance, examManagerProvider.get());
    BaseExperienceStep_MembersInjector.injectTrainingTracker(instance, trainingTrackerProvider.get());
    BaseExperienceStep_MembersInjector.injectDispatchUtilHandler(instance, dispatchUtilHandlerProvider.get());
    BaseExperienceStep_MembersInjector.injectDeviceManager(instance, deviceManagerProvider.get());
    BaseExperienceStep_MembersInjector.injectDataStore(instance, dataStoreProvider.get());
    BaseExperienceStep_MembersInjector.injectConditionManager(instance, conditionManagerProvider.get());
    BaseExperienceStep_MembersInjector.injectContextProvider(instance, contextProvider.get());
    BaseExperienceStep_MembersInjector.injectSettingsManager(instance, settingsManagerProvider.get());
    BaseExperienceStep_MembersInjector.injectDialogRegistry(instance, dialogRegistryProvider.get());
    BaseExperienceStep_MembersInjector.injectChatEngine(instance, chatEngineProvider.get());
    BaseExperienceStep_MembersInjector.injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    // This is the one setter defined by this injector, the injectPatientManager method below.
    injectPatientManager(instance, patientManagerProvider.get());
  }

  // The entry point for building the injector. It wraps the seventeen providers and calls none of
  // them, so building an injector touches neither the step nor the providers.
  public static MembersInjector<OnboardingExperienceStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<ExamManager> examManagerProvider, Provider<TrainingTracker> trainingTrackerProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider,
      Provider<DeviceManager> deviceManagerProvider, Provider<DataStore> dataStoreProvider,
      Provider<ConditionManager> conditionManagerProvider,
      Provider<ContextProvider> contextProvider, Provider<SettingsManager> settingsManagerProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider, Provider<ChatEngine> chatEngineProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<PatientManager> patientManagerProvider) {
    // Arguments are forwarded in constructor order. Every parameter has a distinct Provider type
    // argument, so swapping two of them would not compile.
    return new OnboardingExperienceStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, stepRegistryProvider, dispatcherProvider, tytoFlowUiFactoryProvider, examManagerProvider, trainingTrackerProvider, dispatchUtilHandlerProvider, deviceManagerProvider, dataStoreProvider, conditionManagerProvider, contextProvider, settingsManagerProvider, dialogRegistryProvider, chatEngineProvider, analyticsReporterProvider, patientManagerProvider);
  }

  // A plain field write with no null check, so a null patientManager is stored as given. Because
  // the method is public and static, it can be called without an injector instance, which is how
  // injectMembers uses it. The target field must be accessible from this package for the
  // assignment to compile.
  public static void injectPatientManager(OnboardingExperienceStep instance,
      PatientManager patientManager) {
    instance.patientManager = patientManager;
  }
}
