/*
 * Injects dependencies into an existing EmailStep in the same layered way as the other
 * registration steps. The DispatchStep helpers run first, then the DispatchNavigationStep helpers,
 * then the RegistrationStep helpers, and finally the step's own DialogStepRegistry field. Eight
 * providers are captured by create, and each one is asked for a value once per injectMembers call.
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

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EmailStep_MembersInjector implements MembersInjector<EmailStep> {
  // The providers are kept unresolved. Each call to injectMembers makes a new get() on every one
  // of them, rather than reusing a value from an earlier call.
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider;

  private final Provider<PublicManager> publicManagerProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  // This is the only provider whose value ends up in a field declared on EmailStep itself. The
  // other seven feed inherited fields.
  private final Provider<DialogStepRegistry> dialogRegistryProvider;

  // The constructor is private and only copies references. A null provider is not noticed until
  // injectMembers runs.
  private EmailStep_MembersInjector(Provider<FlowSerializer> flowSerializerProvider,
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

  // Fields are written in order from the hierarchy's base class down to EmailStep. Since every
  // write is a plain assignment, a get() that throws partway through leaves the step with only
  // some of its fields set.
  @Override
  public void injectMembers(EmailStep instance) {
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    DispatchNavigationStep_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, tytoFlowUiFactoryProvider.get());
    // The public manager and settings manager are written through
    // RegistrationStep_MembersInjector, so they share that class's rules for these two fields.
    RegistrationStep_MembersInjector.injectPublicManager(instance, publicManagerProvider.get());
    RegistrationStep_MembersInjector.injectSettingsManager(instance, settingsManagerProvider.get());
    // The dialog registry is assigned last, once every inherited dependency is already in place.
    injectDialogRegistry(instance, dialogRegistryProvider.get());
  }

  // The provider arguments must line up with the constructor's parameters. Several of them are
  // different interfaces, but any two of the same type would compile even if swapped.
  public static MembersInjector<EmailStep> create(Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<PublicManager> publicManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider) {
    return new EmailStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, stepRegistryProvider, dispatcherProvider, tytoFlowUiFactoryProvider, publicManagerProvider, settingsManagerProvider, dialogRegistryProvider);
  }

  // A single unchecked field write, so a null registry is stored as is.
  public static void injectDialogRegistry(EmailStep instance, DialogStepRegistry dialogRegistry) {
    instance.dialogRegistry = dialogRegistry;
  }
}
