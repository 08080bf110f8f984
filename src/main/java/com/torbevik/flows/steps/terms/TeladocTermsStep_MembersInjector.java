/*
 * Fills in the dependency fields of an already-built TeladocTermsStep, following Dagger's
 * MembersInjector contract. create stores six providers. Each injectMembers call then takes one
 * value from every provider and writes it into the step. The two fields handled by
 * DispatchStep_MembersInjector go first, then the three handled by
 * DispatchNavigationStep_MembersInjector, and settingsController goes last through this class's
 * own static setter.
 */
package com.torbevik.flows.steps.terms;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.domain.settings.SettingsController;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchNavigationStep_MembersInjector;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.flows.core.step.ui.factory.TytoFlowUiFactory;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class TeladocTermsStep_MembersInjector implements MembersInjector<TeladocTermsStep> {
  /**
   * Providers are kept here, not resolved values, so get() runs again on every injectMembers call.
   */
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider;

  private final Provider<SettingsController> settingsControllerProvider;

  /**
   * Because this constructor is private, instances come only from create. Arguments are stored
   * without null checks, so a null provider fails only later, as a NullPointerException at its
   * get() call.
   */
  private TeladocTermsStep_MembersInjector(Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<SettingsController> settingsControllerProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.tytoFlowUiFactoryProvider = tytoFlowUiFactoryProvider;
    this.settingsControllerProvider = settingsControllerProvider;
  }

  @Override
  public void injectMembers(TeladocTermsStep instance) {
    // Base-class fields are written before the step's own field. The step has all six values only
    // once this method returns.
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    DispatchNavigationStep_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, tytoFlowUiFactoryProvider.get());
    injectSettingsController(instance, settingsControllerProvider.get());
  }

  public static MembersInjector<TeladocTermsStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<SettingsController> settingsControllerProvider) {
    return new TeladocTermsStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, stepRegistryProvider, dispatcherProvider, tytoFlowUiFactoryProvider, settingsControllerProvider);
  }

  /**
   * Being static, this lets other code set the one field without an injector, the same way this
   * class calls the base injectors above. The direct write needs settingsController to be
   * reachable from this package.
   */
  public static void injectSettingsController(TeladocTermsStep instance,
      SettingsController settingsController) {
    instance.settingsController = settingsController;
  }

}
