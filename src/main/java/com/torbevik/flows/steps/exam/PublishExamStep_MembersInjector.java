/*
 * Writes the dependencies of an already constructed PublishExamStep as a Dagger MembersInjector.
 * create captures seven providers, and each injectMembers call takes one value from every provider
 * and stores it on the step. Only the flow serializer and exam repository go through
 * DispatchStep_MembersInjector. Unlike the navigation steps, no DispatchNavigationStep setters are
 * used, and the other five fields are written by the static setters in this class. The providers
 * are the injector's only state and are reused for each step it fills.
 */
package com.torbevik.flows.steps.exam;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.domain.online.OnlineSessionManager;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.domain.state_holder.StateHolder;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.flows.steps.DialogStepRegistry;
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class PublishExamStep_MembersInjector implements MembersInjector<PublishExamStep> {
  /**
   * Final references fixed at construction; the values they yield are fetched on each injection
   * rather than cached here.
   */
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<DispatchUtilHandler> dispatchUtilHandlerProvider;

  private final Provider<OnlineSessionManager> onlineSessionManagerProvider;

  private final Provider<StateHolder> stateHolderProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<DialogStepRegistry> dialogStepRegistryProvider;

  /**
   * Private constructor reached only through create; it leaves the providers uncalled until
   * injectMembers runs.
   */
  private PublishExamStep_MembersInjector(Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider,
      Provider<OnlineSessionManager> onlineSessionManagerProvider,
      Provider<StateHolder> stateHolderProvider, Provider<SettingsManager> settingsManagerProvider,
      Provider<DialogStepRegistry> dialogStepRegistryProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.dispatchUtilHandlerProvider = dispatchUtilHandlerProvider;
    this.onlineSessionManagerProvider = onlineSessionManagerProvider;
    this.stateHolderProvider = stateHolderProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.dialogStepRegistryProvider = dialogStepRegistryProvider;
  }

  @Override
  public void injectMembers(PublishExamStep instance) {
    // Base-class fields first, then the five declared by PublishExamStep. If any get() throws, the
    // fields already assigned stay set and the rest remain unassigned.
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    injectDispatchUtilHandler(instance, dispatchUtilHandlerProvider.get());
    injectOnlineSessionManager(instance, onlineSessionManagerProvider.get());
    injectStateHolder(instance, stateHolderProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectDialogStepRegistry(instance, dialogStepRegistryProvider.get());
  }

  /**
   * Takes the providers in the same order the constructor stores them. Each parameter has a
   * distinct type, so a mismatched argument fails to compile.
   */
  public static MembersInjector<PublishExamStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider,
      Provider<OnlineSessionManager> onlineSessionManagerProvider,
      Provider<StateHolder> stateHolderProvider, Provider<SettingsManager> settingsManagerProvider,
      Provider<DialogStepRegistry> dialogStepRegistryProvider) {
    return new PublishExamStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, dispatchUtilHandlerProvider, onlineSessionManagerProvider, stateHolderProvider, settingsManagerProvider, dialogStepRegistryProvider);
  }

  public static void injectDispatchUtilHandler(PublishExamStep instance,
      DispatchUtilHandler dispatchUtilHandler) {
    instance.dispatchUtilHandler = dispatchUtilHandler;
  }

  public static void injectOnlineSessionManager(PublishExamStep instance,
      OnlineSessionManager onlineSessionManager) {
    instance.onlineSessionManager = onlineSessionManager;
  }

  /**
   * Each static setter performs one plain assignment, so the step's field must be visible from
   * this package, and a null value is accepted without a check.
   */
  public static void injectStateHolder(PublishExamStep instance, StateHolder stateHolder) {
    instance.stateHolder = stateHolder;
  }

  public static void injectSettingsManager(PublishExamStep instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  public static void injectDialogStepRegistry(PublishExamStep instance,
      DialogStepRegistry dialogStepRegistry) {
    instance.dialogStepRegistry = dialogStepRegistry;
  }
}
