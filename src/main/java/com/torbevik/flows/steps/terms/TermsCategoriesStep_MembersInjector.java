/*
 * Populates a TermsCategoriesStep with eight dependencies after the object has been constructed,
 * through Dagger's MembersInjector interface. create captures one provider per dependency. Each
 * injectMembers call pulls a value from each provider in a fixed order. The order is: the
 * DispatchStep fields, then the DispatchNavigationStep fields, then this step's own
 * settingsController, userRepository and dialogRegistry fields, each set through a static helper
 * defined here.
 */
package com.torbevik.flows.steps.terms;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.data.repository.user.UserRepository;
import com.torbevik.domain.settings.SettingsController;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchNavigationStep_MembersInjector;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.flows.core.step.ui.factory.TytoFlowUiFactory;
import com.torbevik.flows.steps.DialogStepRegistry;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class TermsCategoriesStep_MembersInjector implements MembersInjector<TermsCategoriesStep> {
  /**
   * Every field holds a provider, not the dependency itself, so nothing is looked up until
   * injectMembers runs.
   */
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider;

  private final Provider<SettingsController> settingsControllerProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<DialogStepRegistry> dialogRegistryProvider;

  /**
   * Private, which makes create the only entry point. The eight providers are assigned as given
   * and never validated here.
   */
  private TermsCategoriesStep_MembersInjector(Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<SettingsController> settingsControllerProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.tytoFlowUiFactoryProvider = tytoFlowUiFactoryProvider;
    this.settingsControllerProvider = settingsControllerProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.dialogRegistryProvider = dialogRegistryProvider;
  }

  @Override
  public void injectMembers(TermsCategoriesStep instance) {
    // Each line calls get() once, so injecting the same step twice asks every provider again. The
    // base-class helpers run before the subclass ones.
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    DispatchNavigationStep_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, tytoFlowUiFactoryProvider.get());
    injectSettingsController(instance, settingsControllerProvider.get());
    // The three steps' own fields are written in the same order as the provider arguments to
    // create.
    injectUserRepository(instance, userRepositoryProvider.get());
    injectDialogRegistry(instance, dialogRegistryProvider.get());
  }

  /**
   * Argument order matters: it must match the constructor's parameters, because providers of
   * different types are passed by position.
   */
  public static MembersInjector<TermsCategoriesStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<SettingsController> settingsControllerProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider) {
    return new TermsCategoriesStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, stepRegistryProvider, dispatcherProvider, tytoFlowUiFactoryProvider, settingsControllerProvider, userRepositoryProvider, dialogRegistryProvider);
  }

  /**
   * Each static setter below writes one field directly, which requires that field to be
   * non-private and visible from this package.
   */
  public static void injectSettingsController(TermsCategoriesStep instance,
      SettingsController settingsController) {
    instance.settingsController = settingsController;
  }

  /**
   * Usable on its own, without an injector instance, to set just userRepository.
   */
  public static void injectUserRepository(TermsCategoriesStep instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  /**
   * Sets only dialogRegistry; calling it again simply overwrites the earlier value.
   */
  public static void injectDialogRegistry(TermsCategoriesStep instance,
      DialogStepRegistry dialogRegistry) {
    instance.dialogRegistry = dialogRegistry;
  }

}
