/*
 * Completes a ChooseStateStep by injecting eight dependencies into fields after the object exists.
 * injectMembers calls get() on each provider once and hands the results to the DispatchStep,
 * DispatchNavigationStep and RegistrationStep injectors, in that base-to-subclass order. It then
 * sets settingsController itself. The static injectSettingsController also lets a caller set that
 * one field without the rest.
 */
package com.torbevik.flows.feature.registration.steps;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.domain.public_manager.PublicManager;
import com.torbevik.domain.settings.SettingsController;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchNavigationStep_MembersInjector;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.flows.core.step.ui.factory.TytoFlowUiFactory;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ChooseStateStep_MembersInjector implements MembersInjector<ChooseStateStep> {
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider;

  private final Provider<PublicManager> publicManagerProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<SettingsController> settingsControllerProvider;

  /**
   * Reachable only through create; it keeps the provider references and resolves none of them.
   */
  private ChooseStateStep_MembersInjector(Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<PublicManager> publicManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<SettingsController> settingsControllerProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.tytoFlowUiFactoryProvider = tytoFlowUiFactoryProvider;
    this.publicManagerProvider = publicManagerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.settingsControllerProvider = settingsControllerProvider;
  }

  /**
   * Eight get() calls run in sequence with no rollback. If settingsControllerProvider throws, the
   * seven earlier values are already written and only settingsController stays unset. If the first
   * provider throws, nothing is written. The base-class-first order matches the class hierarchy
   * the three injectors serve.
   */
  @Override
  public void injectMembers(ChooseStateStep instance) {
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    DispatchNavigationStep_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, tytoFlowUiFactoryProvider.get());
    RegistrationStep_MembersInjector.injectPublicManager(instance, publicManagerProvider.get());
    RegistrationStep_MembersInjector.injectSettingsManager(instance, settingsManagerProvider.get());
    injectSettingsController(instance, settingsControllerProvider.get());
  }

  /**
   * Each call yields a separate injector, but injectors built from the same providers resolve
   * values through those shared providers.
   */
  public static MembersInjector<ChooseStateStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<PublicManager> publicManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<SettingsController> settingsControllerProvider) {
    return new ChooseStateStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, stepRegistryProvider, dispatcherProvider, tytoFlowUiFactoryProvider, publicManagerProvider, settingsManagerProvider, settingsControllerProvider);
  }

  /**
   * Direct write to a field that must stay reachable from this package; passing a null instance
   * throws NullPointerException, and passing a null controller stores null.
   */
  public static void injectSettingsController(ChooseStateStep instance,
      SettingsController settingsController) {
    instance.settingsController = settingsController;
  }
}
