/*
 * Fills the dependency fields of an existing BaseExperienceStep through Dagger's MembersInjector
 * contract, using sixteen providers captured by create. Each injectMembers call reads every
 * provider once. It writes the five shared base-class values first through the DispatchStep and
 * DispatchNavigationStep injectors. Then it writes the eleven fields that BaseExperienceStep
 * declares itself, in constructor order, through this class's static setters. The setters are
 * public and static, so each one can also set a single field on a BaseExperienceStep without the
 * full injector.
 */
package com.torbevik.flows.feature.onboarding.experience;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.domain.condition.ConditionManager;
import com.torbevik.domain.data_store.DataStore;
import com.torbevik.domain.device.DeviceManager;
import com.torbevik.domain.exam.ExamManager;
import com.torbevik.domain.interfaces.AnalyticsEventsManager;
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

public final class BaseExperienceStep_MembersInjector implements MembersInjector<BaseExperienceStep> {
  /**
   * The first five providers serve fields declared on the base step classes; they are the same
   * five, in the same order, that the other step injectors use.
   */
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

  /**
   * Unlike its siblings, this field's name has no extra Provider suffix: it holds a Provider whose
   * get returns a ContextProvider, and that value ends up in the step's contextProvider field.
   */
  private final Provider<ContextProvider> contextProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  /**
   * Supplies a DialogStepRegistry, which is a different type from the StepRegistry held above;
   * both are injected, into separate fields.
   */
  private final Provider<DialogStepRegistry> dialogRegistryProvider;

  private final Provider<ChatEngine> chatEngineProvider;

  /**
   * Supplies an AnalyticsEventsManager, which is stored in the step's analyticsReporter field, so
   * the field name and the type differ.
   */
  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  /**
   * Private, so create is the only way in; the constructor stores all sixteen providers and calls
   * none of them.
   */
  private BaseExperienceStep_MembersInjector(Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<ExamManager> examManagerProvider,
      Provider<TrainingTracker> trainingTrackerProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider,
      Provider<DeviceManager> deviceManagerProvider, Provider<DataStore> dataStoreProvider,
      Provider<ConditionManager> conditionManagerProvider,
      Provider<ContextProvider> contextProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider, Provider<ChatEngine> chatEngineProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider) {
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
  }

  @Override
  public void injectMembers(BaseExperienceStep instance) {
    // Values are written in a fixed order, base classes first; if a provider's get throws partway,
    // the earlier fields remain set and the later ones stay null or keep their old value.
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    DispatchNavigationStep_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, tytoFlowUiFactoryProvider.get());
    // From here on, the step's own fields are set in the same order as the constructor parameters,
    // so adding a dependency means extending the constructor, create, this method and a new setter
    // together.
    injectExamManager(instance, examManagerProvider.get());
    injectTrainingTracker(instance, trainingTrackerProvider.get());
    injectDispatchUtilHandler(instance, dispatchUtilHandlerProvider.get());
    injectDeviceManager(instance, deviceManagerProvider.get());
    injectDataStore(instance, dataStoreProvider.get());
    injectConditionManager(instance, conditionManagerProvider.get());
    injectContextProvider(instance, contextProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectDialogRegistry(instance, dialogRegistryProvider.get());
    injectChatEngine(instance, chatEngineProvider.get());
    injectAnalyticsReporter(instance, analyticsReporterProvider.get());
  }

  /**
   * All sixteen parameters have distinct types, so an argument passed out of order fails to
   * compile instead of wiring the wrong object.
   */
  public static MembersInjector<BaseExperienceStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<ExamManager> examManagerProvider,
      Provider<TrainingTracker> trainingTrackerProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider,
      Provider<DeviceManager> deviceManagerProvider, Provider<DataStore> dataStoreProvider,
      Provider<ConditionManager> conditionManagerProvider,
      Provider<ContextProvider> contextProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider, Provider<ChatEngine> chatEngineProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider) {
    return new BaseExperienceStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, stepRegistryProvider, dispatcherProvider, tytoFlowUiFactoryProvider, examManagerProvider, trainingTrackerProvider, dispatchUtilHandlerProvider, deviceManagerProvider, dataStoreProvider, conditionManagerProvider, contextProvider, settingsManagerProvider, dialogRegistryProvider, chatEngineProvider, analyticsReporterProvider);
  }

  /**
   * Each setter assigns directly to a field of BaseExperienceStep, so the field must not be
   * private, and a null argument is stored without any check.
   */
  public static void injectExamManager(BaseExperienceStep instance, ExamManager examManager) {
    instance.examManager = examManager;
  }

  public static void injectTrainingTracker(BaseExperienceStep instance,
      TrainingTracker trainingTracker) {
    instance.trainingTracker = trainingTracker;
  }

  public static void injectDispatchUtilHandler(BaseExperienceStep instance,
      DispatchUtilHandler dispatchUtilHandler) {
    instance.dispatchUtilHandler = dispatchUtilHandler;
  }

  public static void injectDeviceManager(BaseExperienceStep instance,
      DeviceManager deviceManager) {
    instance.deviceManager = deviceManager;
  }

  public static void injectDataStore(BaseExperienceStep instance, DataStore dataStore) {
    instance.dataStore = dataStore;
  }

  public static void injectConditionManager(BaseExperienceStep instance,
      ConditionManager conditionManager) {
    instance.conditionManager = conditionManager;
  }

  /**
   * The field name and the type share the name ContextProvider here, but this is the resolved
   * value, not a Dagger provider.
   */
  public static void injectContextProvider(BaseExperienceStep instance,
      ContextProvider contextProvider) {
    instance.contextProvider = contextProvider;
  }

  public static void injectSettingsManager(BaseExperienceStep instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  public static void injectDialogRegistry(BaseExperienceStep instance,
      DialogStepRegistry dialogRegistry) {
    instance.dialogRegistry = dialogRegistry;
  }

  public static void injectChatEngine(BaseExperienceStep instance, ChatEngine chatEngine) {
    instance.chatEngine = chatEngine;
  }

  /**
   * The parameter name analyticsReporter matches the field, not the AnalyticsEventsManager type,
   * so renaming either the field or the type means updating this setter.
   */
  public static void injectAnalyticsReporter(BaseExperienceStep instance,
      AnalyticsEventsManager analyticsReporter) {
    instance.analyticsReporter = analyticsReporter;
  }
}
