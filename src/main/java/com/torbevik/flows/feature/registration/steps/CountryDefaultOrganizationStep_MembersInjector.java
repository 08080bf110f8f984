/*
 * Injects eight dependencies into a CountryDefaultOrganizationStep that has already been
 * constructed. injectMembers resolves the providers one by one and delegates the inherited fields
 * to the DispatchStep, DispatchNavigationStep and RegistrationStep injectors, top of the hierarchy
 * first. It then writes dialogRegistry itself. create is the entry point that pairs the eight
 * providers with this injector.
 */
package com.torbevik.flows.feature.registration.steps;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.domain.public_manager.PublicManager;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchNavigationStep_MembersInjector;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.flows.core.step.ui.factory.TytoFlowUiFactory;
import com.torbevik.flows.steps.DialogStepRegistry;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class CountryDefaultOrganizationStep_MembersInjector implements MembersInjector<CountryDefaultOrganizationStep> {
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider;

  private final Provider<PublicManager> publicManagerProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<DialogStepRegistry> dialogRegistryProvider;

  /**
   * Private, so create is the only caller; the eight providers are kept for later and none is
   * asked for a value here.
   */
  private CountryDefaultOrganizationStep_MembersInjector(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<PublicManager> publicManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.tytoFlowUiFactoryProvider = tytoFlowUiFactoryProvider;
    this.publicManagerProvider = publicManagerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.dialogRegistryProvider = dialogRegistryProvider;
  }

  /**
   * One get() per provider per call, in a fixed order that fills DispatchStep fields, then
   * DispatchNavigationStep fields, then RegistrationStep fields, then dialogRegistry. Nothing is
   * undone when a provider throws. A failure at settingsManagerProvider, the seventh, leaves six
   * fields written and neither the settings manager nor the dialog registry set.
   */
  @Override
  public void injectMembers(CountryDefaultOrganizationStep instance) {
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    DispatchNavigationStep_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, tytoFlowUiFactoryProvider.get());
    RegistrationStep_MembersInjector.injectPublicManager(instance, publicManagerProvider.get());
    RegistrationStep_MembersInjector.injectSettingsManager(instance, settingsManagerProvider.get());
    injectDialogRegistry(instance, dialogRegistryProvider.get());
  }

  /**
   * Returns a new injector for the given providers, passed through in the same order the
   * constructor takes them.
   */
  public static MembersInjector<CountryDefaultOrganizationStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<PublicManager> publicManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider) {
    return new CountryDefaultOrganizationStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, stepRegistryProvider, dispatcherProvider, tytoFlowUiFactoryProvider, publicManagerProvider, settingsManagerProvider, dialogRegistryProvider);
  }

  /**
   * The only field this class assigns directly; a null instance throws NullPointerException here,
   * and a null registry is stored as given.
   */
  public static void injectDialogRegistry(CountryDefaultOrganizationStep instance,
      DialogStepRegistry dialogRegistry) {
    instance.dialogRegistry = dialogRegistry;
  }
}
