/*
 * Injects dependencies into an existing CustomFieldsStep in three layers. It starts with the two
 * DispatchStep fields, then the three DispatchNavigationStep fields (step registry, dispatcher and
 * UI factory), and ends with the step's own SettingsManager. Six providers are stored when create
 * runs, and each one is asked for a fresh value every time injectMembers is called.
 */
package com.torbevik.flows.feature.registration.steps;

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

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CustomFieldsStep_MembersInjector implements MembersInjector<CustomFieldsStep> {
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  // The step registry, dispatcher and UI factory providers feed the inherited navigation fields,
  // not fields declared on CustomFieldsStep.
  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  // The constructor is private and does no null checks. A null provider throws a
  // NullPointerException only when injectMembers reads it.
  private CustomFieldsStep_MembersInjector(Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.tytoFlowUiFactoryProvider = tytoFlowUiFactoryProvider;
    this.settingsManagerProvider = settingsManagerProvider;
  }

  // Writes the inherited fields first and the subclass field last. These are plain assignments, so
  // the order only makes a difference if a provider's get() has side effects or throws partway
  // through.
  @Override
  public void injectMembers(CustomFieldsStep instance) {
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    // DispatchNavigationStep_MembersInjector writes these three inherited fields, so any change to
    // how they are injected belongs in that class, not here.
    DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    DispatchNavigationStep_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, tytoFlowUiFactoryProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
  }

  // The only way to build this injector. The providers must be passed in the same order as the
  // constructor's parameters.
  public static MembersInjector<CustomFieldsStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    return new CustomFieldsStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, stepRegistryProvider, dispatcherProvider, tytoFlowUiFactoryProvider, settingsManagerProvider);
  }

  // Writes the value directly with no check, so passing null leaves the step without a settings
  // manager.
  public static void injectSettingsManager(CustomFieldsStep instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }
}
