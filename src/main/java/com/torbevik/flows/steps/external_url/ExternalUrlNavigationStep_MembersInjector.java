/*
 * Fills the dependency fields of an ExternalUrlNavigationStep that already exists, taking each
 * value from a Dagger Provider stored when the injector was built. The six providers are held
 * until injectMembers runs. At that point it asks each provider for its value in turn, passes the
 * first five to the base-step injectors and sets the last one itself. The constructor is private,
 * so create is the only way to build this injector. injectSettingsManager is public and static so
 * that one field can also be set on its own.
 */
package com.torbevik.flows.steps.external_url;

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

public final class ExternalUrlNavigationStep_MembersInjector implements MembersInjector<ExternalUrlNavigationStep> {
  /**
   * Held rather than resolved here, so no dependency is produced until injectMembers calls get().
   */
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private ExternalUrlNavigationStep_MembersInjector(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider,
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

  /**
   * Fields are set base first: the two DispatchStep fields, then the three DispatchNavigationStep
   * fields, then this class's own field. Every injection calls get() again, so whether the step
   * sees a shared or a new object depends on the provider. If a get() throws, the fields set
   * before it keep their new values and the later ones stay unset.
   */
  @Override
  public void injectMembers(ExternalUrlNavigationStep instance) {
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    DispatchNavigationStep_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, tytoFlowUiFactoryProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
  }

  public static MembersInjector<ExternalUrlNavigationStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    return new ExternalUrlNavigationStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, stepRegistryProvider, dispatcherProvider, tytoFlowUiFactoryProvider, settingsManagerProvider);
  }

  /**
   * Assigns the field directly with no null check, so the field cannot be private and a null
   * argument leaves it null.
   */
  public static void injectSettingsManager(ExternalUrlNavigationStep instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }
}
