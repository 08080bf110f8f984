/*
 * Fills the dependency fields of a CreateOnlineVisitStep instance through Dagger's MembersInjector
 * contract. The create factory stores one provider per dependency. Each injectMembers call pulls a
 * value from every provider and writes it into the target. It first writes the flow serializer and
 * exam repository through DispatchStep_MembersInjector's shared setters, then the six fields
 * specific to this step through the static setters below. Those setters write straight into the
 * instance, so the target fields cannot be private.
 */
package com.torbevik.flows.steps.online;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.domain.flow.FlowManager;
import com.torbevik.domain.online.OnlineSessionManager;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.domain.state_holder.StateHolder;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.flows.steps.DialogStepRegistry;
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class CreateOnlineVisitStep_MembersInjector implements MembersInjector<CreateOnlineVisitStep> {
  /**
   * The fields keep providers rather than values, so nothing is resolved until injectMembers runs,
   * and a later injection resolves each dependency again.
   */
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<OnlineSessionManager> onlineSessionManagerProvider;

  private final Provider<DialogStepRegistry> dialogRegistryProvider;

  private final Provider<FlowManager> flowManagerProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<StateHolder> stateHolderProvider;

  private final Provider<DispatchUtilHandler> dispatchUtilHandlerProvider;

  /**
   * The constructor is private, so create is the only way to build this injector; the arguments
   * are stored as given, without checks.
   */
  private CreateOnlineVisitStep_MembersInjector(Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<OnlineSessionManager> onlineSessionManagerProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<FlowManager> flowManagerProvider, Provider<SettingsManager> settingsManagerProvider,
      Provider<StateHolder> stateHolderProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.onlineSessionManagerProvider = onlineSessionManagerProvider;
    this.dialogRegistryProvider = dialogRegistryProvider;
    this.flowManagerProvider = flowManagerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.stateHolderProvider = stateHolderProvider;
    this.dispatchUtilHandlerProvider = dispatchUtilHandlerProvider;
  }

  /**
   * Every provider must be non-null, because each one is dereferenced here with no check, and the
   * first null one throws NullPointerException.
   */
  @Override
  public void injectMembers(CreateOnlineVisitStep instance) {
    // Fields handled by the dispatch-step base are set first through its injector's setters, so
    // that code sits in one place and is not copied into every step injector.
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    // The fields belonging to this step come after the base fields; none of these setters reads
    // another field, so their relative order has no effect on the result.
    injectOnlineSessionManager(instance, onlineSessionManagerProvider.get());
    injectDialogRegistry(instance, dialogRegistryProvider.get());
    injectFlowManager(instance, flowManagerProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectStateHolder(instance, stateHolderProvider.get());
    injectDispatchUtilHandler(instance, dispatchUtilHandlerProvider.get());
  }

  /**
   * Each parameter has a different Provider type argument, so passing two of them in swapped
   * positions fails to compile instead of wiring the wrong dependency.
   */
  public static MembersInjector<CreateOnlineVisitStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<OnlineSessionManager> onlineSessionManagerProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<FlowManager> flowManagerProvider, Provider<SettingsManager> settingsManagerProvider,
      Provider<StateHolder> stateHolderProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider) {
    return new CreateOnlineVisitStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, onlineSessionManagerProvider, dialogRegistryProvider, flowManagerProvider, settingsManagerProvider, stateHolderProvider, dispatchUtilHandlerProvider);
  }

  /**
   * The static setters can be called without building an injector, in the same way this class
   * calls DispatchStep_MembersInjector's setters for the base fields.
   */
  public static void injectOnlineSessionManager(CreateOnlineVisitStep instance,
      OnlineSessionManager onlineSessionManager) {
    instance.onlineSessionManager = onlineSessionManager;
  }

  public static void injectDialogRegistry(CreateOnlineVisitStep instance,
      DialogStepRegistry dialogRegistry) {
    instance.dialogRegistry = dialogRegistry;
  }

  public static void injectFlowManager(CreateOnlineVisitStep instance, FlowManager flowManager) {
    instance.flowManager = flowManager;
  }

  public static void injectSettingsManager(CreateOnlineVisitStep instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  public static void injectStateHolder(CreateOnlineVisitStep instance, StateHolder stateHolder) {
    instance.stateHolder = stateHolder;
  }

  /**
   * Because this is the last write in injectMembers, the step has all eight dependencies only
   * after this setter returns.
   */
  public static void injectDispatchUtilHandler(CreateOnlineVisitStep instance,
      DispatchUtilHandler dispatchUtilHandler) {
    instance.dispatchUtilHandler = dispatchUtilHandler;
  }
}
