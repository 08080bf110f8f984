/*
 * Fills the dependency fields of an already-built RegistrationEmailVerificationStep through
 * Dagger's MembersInjector interface. The create factory captures eight providers, and
 * injectMembers resolves each one and stores the result in a set order: DispatchStep fields, then
 * DispatchNavigationStep fields, then RegistrationStep fields, and finally storageHelper. Only
 * storageHelper is assigned here directly; the seven inherited fields are written by the public
 * static setters of the other step injectors, which this class calls in sequence.
 */
package com.torbevik.flows.feature.registration.steps;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.domain.interfaces.StorageHelper;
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

public final class RegistrationEmailVerificationStep_MembersInjector implements MembersInjector<RegistrationEmailVerificationStep> {
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider;

  private final Provider<PublicManager> publicManagerProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<StorageHelper> storageHelperProvider;

  /**
   * Private, so injectors come only from create; it keeps the providers unresolved until
   * injection.
   */
  private RegistrationEmailVerificationStep_MembersInjector(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<PublicManager> publicManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<StorageHelper> storageHelperProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.tytoFlowUiFactoryProvider = tytoFlowUiFactoryProvider;
    this.publicManagerProvider = publicManagerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.storageHelperProvider = storageHelperProvider;
  }

  @Override
  public void injectMembers(RegistrationEmailVerificationStep instance) {
    // Each run calls get on every provider again, so a second injection of the same step replaces
    // all eight fields. An exception from any provider aborts the rest of the sequence, leaving
    // only the fields before it assigned.
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    DispatchNavigationStep_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, tytoFlowUiFactoryProvider.get());
    // RegistrationStep_MembersInjector's setters accept a RegistrationStep, so this compiles only
    // if RegistrationEmailVerificationStep is assignable to RegistrationStep.
    RegistrationStep_MembersInjector.injectPublicManager(instance, publicManagerProvider.get());
    RegistrationStep_MembersInjector.injectSettingsManager(instance, settingsManagerProvider.get());
    injectStorageHelper(instance, storageHelperProvider.get());
  }

  /**
   * The providers are forwarded to the constructor by position; because all eight types differ, a
   * misplaced argument fails at compile time rather than at run time.
   */
  public static MembersInjector<RegistrationEmailVerificationStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<PublicManager> publicManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<StorageHelper> storageHelperProvider) {
    return new RegistrationEmailVerificationStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, stepRegistryProvider, dispatcherProvider, tytoFlowUiFactoryProvider, publicManagerProvider, settingsManagerProvider, storageHelperProvider);
  }

  /**
   * Assigns the field directly, which requires storageHelper to be non-private, and throws a
   * NullPointerException for a null instance. It is public and static, so the field can be set
   * without an injector or a provider.
   */
  public static void injectStorageHelper(RegistrationEmailVerificationStep instance,
      StorageHelper storageHelper) {
    instance.storageHelper = storageHelper;
  }
}
