/*
 * Injects nine dependencies into a CcmViewActionPlanStep in three layers. injectMembers first
 * fills the serializer and exam repository via DispatchStep_MembersInjector, then the step
 * registry, dispatcher and UI factory via DispatchNavigationStep_MembersInjector. It finally sets
 * the four fields declared on this step type through its own static setters. Providers are stored
 * by create and read only when an instance is injected, so each injection pulls current values
 * from them.
 */
package com.torbevik.flows.feature.ccm.action_plan;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.domain.patient.PatientManager;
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

public final class CcmViewActionPlanStep_MembersInjector implements MembersInjector<CcmViewActionPlanStep> {
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<ContextProvider> contextProvider;

  private final Provider<DialogStepRegistry> dialogRegistryProvider;

  private final Provider<PatientManager> patientManagerProvider;

  /**
   * The nine providers arrive in the same positional order that create passes them; each has a
   * distinct type, so a swapped argument fails to compile rather than wiring the wrong field.
   */
  private CcmViewActionPlanStep_MembersInjector(Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<SettingsManager> settingsManagerProvider, Provider<ContextProvider> contextProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<PatientManager> patientManagerProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.tytoFlowUiFactoryProvider = tytoFlowUiFactoryProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.contextProvider = contextProvider;
    this.dialogRegistryProvider = dialogRegistryProvider;
    this.patientManagerProvider = patientManagerProvider;
  }

  @Override
  public void injectMembers(CcmViewActionPlanStep instance) {
    // Fields are filled from the most general layer to the most specific, with one get() per
    // provider per call; injecting the same instance twice overwrites every field with fresh
    // provider results.
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    // Unlike the fetch and post action-plan steps, this dispatcher is handed to the navigation
    // layer's helper rather than to a setter of this class.
    DispatchNavigationStep_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, tytoFlowUiFactoryProvider.get());
    // The four remaining values go to fields that the static setters below assign directly, so
    // those fields must stay visible to classes in this package.
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectContextProvider(instance, contextProvider.get());
    injectDialogRegistry(instance, dialogRegistryProvider.get());
    injectPatientManager(instance, patientManagerProvider.get());
  }

  public static MembersInjector<CcmViewActionPlanStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<SettingsManager> settingsManagerProvider, Provider<ContextProvider> contextProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<PatientManager> patientManagerProvider) {
    return new CcmViewActionPlanStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, stepRegistryProvider, dispatcherProvider, tytoFlowUiFactoryProvider, settingsManagerProvider, contextProvider, dialogRegistryProvider, patientManagerProvider);
  }

  /**
   * Static and public so the assignment can be reused from outside, in the same way this class
   * reuses the DispatchStep and DispatchNavigationStep helpers.
   */
  public static void injectSettingsManager(CcmViewActionPlanStep instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  public static void injectContextProvider(CcmViewActionPlanStep instance,
      ContextProvider contextProvider) {
    instance.contextProvider = contextProvider;
  }

  public static void injectDialogRegistry(CcmViewActionPlanStep instance,
      DialogStepRegistry dialogRegistry) {
    instance.dialogRegistry = dialogRegistry;
  }

  /**
   * No check on the argument; a null patient manager is stored as is.
   */
  public static void injectPatientManager(CcmViewActionPlanStep instance,
      PatientManager patientManager) {
    instance.patientManager = patientManager;
  }
}
