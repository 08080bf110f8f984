/*
 * Populates an OfflineIntegrationSummaryStep's injectable fields from ten providers. Five of them
 * feed fields of the DispatchStep and DispatchNavigationStep layers and are written through those
 * classes' static inject helpers. The other five (dialog registry, online session manager, flow
 * manager, patient manager, state holder) are written by the helpers here. A caller gets the
 * injector from create, then calls injectMembers on each constructed step before the step touches
 * any of these fields.
 */
package com.torbevik.domain.exam;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.domain.flow.FlowManager;
import com.torbevik.domain.online.OnlineSessionManager;
import com.torbevik.domain.patient.PatientManager;
import com.torbevik.domain.state_holder.StateHolder;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchNavigationStep_MembersInjector;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.flows.core.step.ui.factory.TytoFlowUiFactory;
import com.torbevik.flows.steps.DialogStepRegistry;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class OfflineIntegrationSummaryStep_MembersInjector implements MembersInjector<OfflineIntegrationSummaryStep> {
  /**
   * Each provider is resolved only inside injectMembers, so one injector instance can serve many
   * steps and pulls fresh values from its providers on every call.
   */
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider;

  private final Provider<DialogStepRegistry> dialogRegistryProvider;

  private final Provider<OnlineSessionManager> onlineSessionManagerProvider;

  private final Provider<FlowManager> flowManagerProvider;

  private final Provider<PatientManager> patientsManagerProvider;

  private final Provider<StateHolder> stateHolderProvider;

  /**
   * Private, so create is the sole entry point; it forwards its ten arguments in the same order.
   */
  private OfflineIntegrationSummaryStep_MembersInjector(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider, Provider<StepRegistry> stepRegistryProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<OnlineSessionManager> onlineSessionManagerProvider,
      Provider<FlowManager> flowManagerProvider,
      Provider<PatientManager> patientsManagerProvider,
      Provider<StateHolder> stateHolderProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.tytoFlowUiFactoryProvider = tytoFlowUiFactoryProvider;
    this.dialogRegistryProvider = dialogRegistryProvider;
    this.onlineSessionManagerProvider = onlineSessionManagerProvider;
    this.flowManagerProvider = flowManagerProvider;
    this.patientsManagerProvider = patientsManagerProvider;
    this.stateHolderProvider = stateHolderProvider;
  }

  /**
   * Two DispatchStep fields come first, then three DispatchNavigationStep fields, then the five
   * declared on this step. No assignment reads a field written before it, so the order matters
   * only if some provider's get() has side effects.
   */
  @Override
  public void injectMembers(OfflineIntegrationSummaryStep instance) {
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    DispatchNavigationStep_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, tytoFlowUiFactoryProvider.get());
    injectDialogRegistry(instance, dialogRegistryProvider.get());
    injectOnlineSessionManager(instance, onlineSessionManagerProvider.get());
    injectFlowManager(instance, flowManagerProvider.get());
    injectPatientsManager(instance, patientsManagerProvider.get());
    injectStateHolder(instance, stateHolderProvider.get());
  }

  /**
   * Providers must come in the constructor's order, for example dialogRegistryProvider sixth and
   * stateHolderProvider tenth. Nothing is resolved here.
   */
  public static MembersInjector<OfflineIntegrationSummaryStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<OnlineSessionManager> onlineSessionManagerProvider,
      Provider<FlowManager> flowManagerProvider,
      Provider<PatientManager> patientsManagerProvider,
      Provider<StateHolder> stateHolderProvider) {
    return new OfflineIntegrationSummaryStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, stepRegistryProvider, dispatcherProvider, tytoFlowUiFactoryProvider, dialogRegistryProvider, onlineSessionManagerProvider, flowManagerProvider, patientsManagerProvider, stateHolderProvider);
  }

  /**
   * Like the helpers after it, this is one direct field write with no null check. It is public and
   * static so code outside this injector can set the field without building an injector.
   */
  public static void injectDialogRegistry(OfflineIntegrationSummaryStep instance,
      DialogStepRegistry dialogRegistry) {
    instance.dialogRegistry = dialogRegistry;
  }

  public static void injectOnlineSessionManager(OfflineIntegrationSummaryStep instance,
      OnlineSessionManager onlineSessionManager) {
    instance.onlineSessionManager = onlineSessionManager;
  }

  public static void injectFlowManager(OfflineIntegrationSummaryStep instance,
      FlowManager flowManager) {
    instance.flowManager = flowManager;
  }

  /**
   * The parameter and field are named patientsManager while the type is PatientManager. The helper
   * name follows the field.
   */
  public static void injectPatientsManager(OfflineIntegrationSummaryStep instance,
      PatientManager patientsManager) {
    instance.patientsManager = patientsManager;
  }

  /**
   * The last field injectMembers writes. A null from the provider is stored as is.
   */
  public static void injectStateHolder(OfflineIntegrationSummaryStep instance,
      StateHolder stateHolder) {
    instance.stateHolder = stateHolder;
  }
}
