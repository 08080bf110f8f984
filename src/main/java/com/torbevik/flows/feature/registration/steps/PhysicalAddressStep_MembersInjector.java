/*
 * Fills the dependency fields of an already-built PhysicalAddressStep through Dagger's
 * MembersInjector contract. The static create factory stores eight providers, and injectMembers
 * later pulls one value from each and writes it into the target in a fixed order: the two
 * DispatchStep fields, the three DispatchNavigationStep fields, the two RegistrationStep fields,
 * and last the dialogRegistry field. Only dialogRegistry is written by this class; the shared
 * base-class fields are set through the public static setters of the other step injectors.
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

public final class PhysicalAddressStep_MembersInjector implements MembersInjector<PhysicalAddressStep> {
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider;

  private final Provider<PublicManager> publicManagerProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<DialogStepRegistry> dialogRegistryProvider;

  /**
   * Private, so create is the only way to obtain an injector; the providers are only stored here
   * and are not asked for values until injectMembers runs.
   */
  private PhysicalAddressStep_MembersInjector(Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider, Provider<StepRegistry> stepRegistryProvider,
      Provider<IActionDispatcher> dispatcherProvider,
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

  @Override
  public void injectMembers(PhysicalAddressStep instance) {
    // Each injectMembers call asks every provider for a value again, so injecting the same object
    // twice overwrites all eight fields with whatever the providers return the second time. If any
    // get call throws, the remaining steps are skipped and the object keeps only the fields set
    // before the failure.
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    DispatchNavigationStep_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, tytoFlowUiFactoryProvider.get());
    // These setters take a RegistrationStep, so this call compiles only because
    // PhysicalAddressStep is assignable to RegistrationStep.
    RegistrationStep_MembersInjector.injectPublicManager(instance, publicManagerProvider.get());
    RegistrationStep_MembersInjector.injectSettingsManager(instance, settingsManagerProvider.get());
    injectDialogRegistry(instance, dialogRegistryProvider.get());
  }

  /**
   * Arguments go to the constructor by position; because the eight provider types all differ,
   * swapping two of them fails to compile instead of wiring the wrong dependency.
   */
  public static MembersInjector<PhysicalAddressStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<PublicManager> publicManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider) {
    return new PhysicalAddressStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, stepRegistryProvider, dispatcherProvider, tytoFlowUiFactoryProvider, publicManagerProvider, settingsManagerProvider, dialogRegistryProvider);
  }

  /**
   * Public and static, so the field can be set without an injector object or a provider. It
   * assigns the field directly, which means dialogRegistry cannot be private, and a null instance
   * fails with a NullPointerException.
   */
  public static void injectDialogRegistry(PhysicalAddressStep instance,
      DialogStepRegistry dialogRegistry) {
    instance.dialogRegistry = dialogRegistry;
  }
}
