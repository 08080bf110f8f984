/*
 * Supplies eight dependencies to a WizardStep from Dagger providers. injectMembers fetches one
 * object from each provider and writes it in. The flow serializer and exam repository go through
 * DispatchStep_MembersInjector, and the step registry, dispatcher and UI factory go through
 * DispatchNavigationStep_MembersInjector. The wizard manager, settings manager and dispatch util
 * handler go through this class's static setters. create only stores the providers, so nothing is
 * fetched until injectMembers runs.
 */
package com.torbevik.ui.wizard.core.ui;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.domain.wizard.WizardManager;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchNavigationStep_MembersInjector;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.flows.core.step.ui.factory.TytoFlowUiFactory;
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class WizardStep_MembersInjector implements MembersInjector<WizardStep> {
  /**
   * One provider is held per injected field for the injector's lifetime. Whether get returns a
   * fresh or a shared object depends on each binding.
   */
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider;

  private final Provider<WizardManager> wizardManagerProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<DispatchUtilHandler> dispatchUtilHandlerProvider;

  /**
   * The constructor is private, so create is the only way to build one; the argument order matches
   * the fields.
   */
  private WizardStep_MembersInjector(Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<WizardManager> wizardManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.tytoFlowUiFactoryProvider = tytoFlowUiFactoryProvider;
    this.wizardManagerProvider = wizardManagerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.dispatchUtilHandlerProvider = dispatchUtilHandlerProvider;
  }

  /**
   * The order runs from the DispatchStep fields, through the DispatchNavigationStep fields, to
   * this class's own three. If a provider throws, the fields after it are left unset for this
   * call.
   */
  @Override
  public void injectMembers(WizardStep instance) {
    // Passing the WizardStep straight to these setters compiles only because it can stand in for
    // the types they accept.
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    DispatchNavigationStep_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, tytoFlowUiFactoryProvider.get());
    injectWizardManager(instance, wizardManagerProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectDispatchUtilHandler(instance, dispatchUtilHandlerProvider.get());
  }

  /**
   * Returns a new injector each time and calls no provider.
   */
  public static MembersInjector<WizardStep> create(Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<WizardManager> wizardManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider) {
    return new WizardStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, stepRegistryProvider, dispatcherProvider, tytoFlowUiFactoryProvider, wizardManagerProvider, settingsManagerProvider, dispatchUtilHandlerProvider);
  }

  /**
   * These three setters assign WizardStep's fields directly, so those fields must stay visible
   * from this package. Each can be called alone, for example to replace one dependency.
   */
  public static void injectWizardManager(WizardStep instance, WizardManager wizardManager) {
    instance.wizardManager = wizardManager;
  }

  public static void injectSettingsManager(WizardStep instance, SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  public static void injectDispatchUtilHandler(WizardStep instance,
      DispatchUtilHandler dispatchUtilHandler) {
    instance.dispatchUtilHandler = dispatchUtilHandler;
  }
}
