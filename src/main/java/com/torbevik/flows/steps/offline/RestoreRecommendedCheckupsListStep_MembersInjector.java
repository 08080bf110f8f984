/*
 * Fills the eight dependency fields of a RestoreRecommendedCheckupsListStep from Dagger providers.
 * The field set matches the symptoms-list step, plus a user repository. injectMembers writes the
 * two dispatch-step fields, then the three navigation fields, then the settings manager, user
 * repository and state holder, in that order. create stores the providers, and every injectMembers
 * call resolves each provider once. The three static setters write one field each and can be
 * called without an injector instance.
 */
package com.torbevik.flows.steps.offline;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.data.repository.user.UserRepository;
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

public final class RestoreRecommendedCheckupsListStep_MembersInjector implements MembersInjector<RestoreRecommendedCheckupsListStep> {
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  /**
   * This is the one provider the symptoms-list injector does not have. It feeds the step's
   * userRepository field.
   */
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<StateHolder> stateHolderProvider;

  /**
   * The constructor stores the eight providers unchanged, so nothing is resolved at construction.
   * Its private access leaves create as the only entry point.
   */
  private RestoreRecommendedCheckupsListStep_MembersInjector(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<StateHolder> stateHolderProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.tytoFlowUiFactoryProvider = tytoFlowUiFactoryProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.stateHolderProvider = stateHolderProvider;
  }

  /**
   * Arguments pass straight through in constructor order. Every type is distinct, so a swap at a
   * call site fails to compile.
   */
  public static MembersInjector<RestoreRecommendedCheckupsListStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<StateHolder> stateHolderProvider) {
    return new RestoreRecommendedCheckupsListStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, stepRegistryProvider, dispatcherProvider, tytoFlowUiFactoryProvider, settingsManagerProvider, userRepositoryProvider, stateHolderProvider);
  }

  @Override
  public void injectMembers(RestoreRecommendedCheckupsListStep instance) {
    // Base dispatch fields come first, then the navigation helpers, then this step's own three
    // fields. A provider that throws partway leaves the earlier fields written and the later ones
    // unchanged.
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    DispatchNavigationStep_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, tytoFlowUiFactoryProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
    // The user repository goes between the settings manager and the state holder. None of these
    // writes reads another field, so their order matters only on failure.
    injectUserRepository(instance, userRepositoryProvider.get());
    injectStateHolder(instance, stateHolderProvider.get());
  }

  public static void injectSettingsManager(RestoreRecommendedCheckupsListStep instance,
      SettingsManager settingsManager) {
    // This is a plain assignment, so the field must be reachable from this package. A null
    // instance throws NullPointerException here.
    instance.settingsManager = settingsManager;
  }

  public static void injectUserRepository(RestoreRecommendedCheckupsListStep instance,
      UserRepository userRepository) {
    // The repository object is stored as handed in. No null check is made.
    instance.userRepository = userRepository;
  }

  public static void injectStateHolder(RestoreRecommendedCheckupsListStep instance,
      StateHolder stateHolder) {
    // A component may call this setter on its own to replace only the state holder.
    instance.stateHolder = stateHolder;
  }
}
