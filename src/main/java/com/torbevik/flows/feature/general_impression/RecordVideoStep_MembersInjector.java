/*
 * Fills the injectable fields of an already-built RecordVideoStep from six providers. Each
 * injectMembers call asks every provider for one value and writes it into the step. Five of the
 * values go through the static helpers of the two base-step injectors, and the settings manager is
 * set last by this class's own helper. Providers are kept rather than their values, so each call
 * to injectMembers fetches from them again.
 */
package com.torbevik.flows.feature.general_impression;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchNavigationStep_MembersInjector;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.flows.core.step.ui.factory.TytoFlowUiFactory;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * The constructor is private, so create is the only way to get an instance. The provider fields
 * are final and set once, so one injector can fill any number of steps.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class RecordVideoStep_MembersInjector implements MembersInjector<RecordVideoStep> {
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private RecordVideoStep_MembersInjector(Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider, Provider<StepRegistry> stepRegistryProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.tytoFlowUiFactoryProvider = tytoFlowUiFactoryProvider;
    this.settingsManagerProvider = settingsManagerProvider;
  }

  @Override
  public void injectMembers(RecordVideoStep instance) {
    // Base-level fields are written first and in a fixed order. If any provider's get throws, the
    // fields already assigned stay set and the later ones, including settingsManager, keep
    // whatever they held before.
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    DispatchNavigationStep_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, tytoFlowUiFactoryProvider.get());
    // The value is stored exactly as the provider returns it, with no null check, so a provider
    // yielding null leaves settingsManager null.
    injectSettingsManager(instance, settingsManagerProvider.get());
  }

  public static MembersInjector<RecordVideoStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider, Provider<StepRegistry> stepRegistryProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    return new RecordVideoStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, stepRegistryProvider, dispatcherProvider, tytoFlowUiFactoryProvider, settingsManagerProvider);
  }

  // Static, so it can set just this one field without an injector or any provider, and it
  // overwrites any value the step already holds. The direct write needs settingsManager to be
  // visible from this package.
  public static void injectSettingsManager(RecordVideoStep instance, SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }
}
