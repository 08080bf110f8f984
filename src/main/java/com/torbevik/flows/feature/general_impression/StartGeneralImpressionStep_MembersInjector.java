/*
 * Fills the injectable fields of an existing StartGeneralImpressionStep from nine providers.
 * injectMembers takes one value per provider and writes it into the step. The serializer and exam
 * repository go via DispatchStep_MembersInjector, and the step registry, dispatcher and UI factory
 * go via DispatchNavigationStep_MembersInjector. The settings manager, flow manager, dialog
 * registry and context provider are then set through four static helpers here. The providers are
 * kept rather than resolved, so each injectMembers call fetches again, and create is the only way
 * to get an injector because the constructor is private.
 */
package com.torbevik.flows.feature.general_impression;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.domain.flow.FlowManager;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchNavigationStep_MembersInjector;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.flows.core.step.ui.factory.TytoFlowUiFactory;
import com.torbevik.flows.steps.DialogStepRegistry;
import com.torbevik.ui.router.ContextProvider;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class StartGeneralImpressionStep_MembersInjector implements MembersInjector<StartGeneralImpressionStep> {
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<FlowManager> flowManagerProvider;

  private final Provider<DialogStepRegistry> dialogRegistryProvider;

  // The field's type is Provider<ContextProvider>, and its get returns the ContextProvider object
  // that ends up stored in the step.
  private final Provider<ContextProvider> contextProvider;

  // The nine parameters come in the same order create passes them. Every generic type is distinct,
  // so two swapped arguments would fail to compile rather than cross-wire fields.
  private StartGeneralImpressionStep_MembersInjector(Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider, Provider<StepRegistry> stepRegistryProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<FlowManager> flowManagerProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<ContextProvider> contextProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.tytoFlowUiFactoryProvider = tytoFlowUiFactoryProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.flowManagerProvider = flowManagerProvider;
    this.dialogRegistryProvider = dialogRegistryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public void injectMembers(StartGeneralImpressionStep instance) {
    // Inherited fields are filled before the step's own four. A get that throws stops the
    // sequence, leaving every later field at its earlier value.
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    DispatchNavigationStep_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, tytoFlowUiFactoryProvider.get());
    // The four step-specific fields are set in declaration order with no null check, so a provider
    // returning null stores null.
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectFlowManager(instance, flowManagerProvider.get());
    injectDialogRegistry(instance, dialogRegistryProvider.get());
    injectContextProvider(instance, contextProvider.get());
  }

  public static MembersInjector<StartGeneralImpressionStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider, Provider<StepRegistry> stepRegistryProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<FlowManager> flowManagerProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<ContextProvider> contextProvider) {
    return new StartGeneralImpressionStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, stepRegistryProvider, dispatcherProvider, tytoFlowUiFactoryProvider, settingsManagerProvider, flowManagerProvider, dialogRegistryProvider, contextProvider);
  }

  // Each of these static setters writes one field directly, so it can be called alone with no
  // injector. Each needs its target field to be visible from this package.
  public static void injectSettingsManager(StartGeneralImpressionStep instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  public static void injectFlowManager(StartGeneralImpressionStep instance, FlowManager flowManager) {
    instance.flowManager = flowManager;
  }

  public static void injectDialogRegistry(StartGeneralImpressionStep instance,
      DialogStepRegistry dialogRegistry) {
    instance.dialogRegistry = dialogRegistry;
  }

  // Stores the ContextProvider obtained from the provider field, overwriting any earlier value on
  // the step.
  public static void injectContextProvider(StartGeneralImpressionStep instance,
      ContextProvider contextProvider) {
    instance.contextProvider = contextProvider;
  }
}
