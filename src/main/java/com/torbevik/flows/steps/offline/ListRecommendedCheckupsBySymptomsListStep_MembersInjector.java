/*
 * Fills the seven dependency fields of a ListRecommendedCheckupsBySymptomsListStep from Dagger
 * providers. injectMembers first sets the two dispatch-step fields, then the three navigation
 * fields through DispatchNavigationStep_MembersInjector, and finally this step's own settings
 * manager and state holder. Providers are stored by create and resolved again on every
 * injectMembers call. The two static setters can also be used alone to change one field.
 */
package com.torbevik.flows.steps.offline;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.domain.state_holder.StateHolder;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchNavigationStep_MembersInjector;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.flows.core.step.ui.factory.TytoFlowUiFactory;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ListRecommendedCheckupsBySymptomsListStep_MembersInjector implements MembersInjector<ListRecommendedCheckupsBySymptomsListStep> {
  /**
   * Providers are stored without being resolved, so building the injector does not create any
   * dependency.
   */
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<StateHolder> stateHolderProvider;

  private ListRecommendedCheckupsBySymptomsListStep_MembersInjector(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<StateHolder> stateHolderProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.tytoFlowUiFactoryProvider = tytoFlowUiFactoryProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.stateHolderProvider = stateHolderProvider;
  }

  /**
   * This factory is the only way in, because the constructor is private. The seven provider types
   * are all different, so misordered arguments are rejected at compile time.
   */
  public static MembersInjector<ListRecommendedCheckupsBySymptomsListStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<StateHolder> stateHolderProvider) {
    return new ListRecommendedCheckupsBySymptomsListStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, stepRegistryProvider, dispatcherProvider, tytoFlowUiFactoryProvider, settingsManagerProvider, stateHolderProvider);
  }

  @Override
  public void injectMembers(ListRecommendedCheckupsBySymptomsListStep instance) {
    // The order is dispatch fields, then navigation fields, then this step's own. If a provider
    // throws, everything written before it stays in place and the remaining fields keep their old
    // values.
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    DispatchNavigationStep_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, tytoFlowUiFactoryProvider.get());
    // The settings manager and state holder are the only fields this step declares for injection.
    // Both are written after the inherited navigation fields.
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectStateHolder(instance, stateHolderProvider.get());
  }

  public static void injectSettingsManager(ListRecommendedCheckupsBySymptomsListStep instance,
      SettingsManager settingsManager) {
    // This is a direct field write, so settingsManager must be visible from this package. A null
    // instance throws NullPointerException.
    instance.settingsManager = settingsManager;
  }

  public static void injectStateHolder(ListRecommendedCheckupsBySymptomsListStep instance,
      StateHolder stateHolder) {
    // Whatever the provider returns is stored as-is. No null check is made.
    instance.stateHolder = stateHolder;
  }
}
