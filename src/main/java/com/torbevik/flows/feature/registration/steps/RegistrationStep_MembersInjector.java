/*
 * Fills the dependency fields of an already-built RegistrationStep through Dagger's
 * MembersInjector interface, and publishes static setters for the two fields RegistrationStep
 * adds. injectMembers resolves seven providers in order: the two DispatchStep fields and three
 * DispatchNavigationStep fields through those classes' static setters, then publicManager and
 * settingsManager through the setters here. The PhysicalAddressStep,
 * RegistrationContactsByEmailStep, RegistrationEmailVerificationStep and RegistrationWelcomeStep
 * injectors all call these two setters too, so changing them affects all of those steps.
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
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class RegistrationStep_MembersInjector implements MembersInjector<RegistrationStep> {
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider;

  private final Provider<PublicManager> publicManagerProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  /**
   * Private; create is the only way to get an injector, and the providers are stored without being
   * resolved.
   */
  private RegistrationStep_MembersInjector(Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<PublicManager> publicManagerProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.tytoFlowUiFactoryProvider = tytoFlowUiFactoryProvider;
    this.publicManagerProvider = publicManagerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
  }

  @Override
  public void injectMembers(RegistrationStep instance) {
    // Every call fetches fresh values from all seven providers and overwrites the fields, so
    // repeated injection replaces earlier values. If a provider throws, the fields after it are
    // left as they were.
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    DispatchNavigationStep_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, tytoFlowUiFactoryProvider.get());
    injectPublicManager(instance, publicManagerProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
  }

  /**
   * The providers are forwarded by position; with seven distinct types, a swapped argument fails
   * to compile.
   */
  public static MembersInjector<RegistrationStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<PublicManager> publicManagerProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    return new RegistrationStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, stepRegistryProvider, dispatcherProvider, tytoFlowUiFactoryProvider, publicManagerProvider, settingsManagerProvider);
  }

  /**
   * Takes a RegistrationStep rather than a subtype, which is what lets the subtype injectors pass
   * their own step objects to it. Direct field assignment means publicManager cannot be private,
   * and a null instance throws a NullPointerException.
   */
  public static void injectPublicManager(RegistrationStep instance,
      PublicManager publicManager) {
    instance.publicManager = publicManager;
  }

  /**
   * Shared by the same subtype injectors as injectPublicManager, and it behaves the same way: a
   * direct write that fails with a NullPointerException on a null instance.
   */
  public static void injectSettingsManager(RegistrationStep instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }
}
