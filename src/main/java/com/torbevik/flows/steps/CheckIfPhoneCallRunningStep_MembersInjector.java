/*
 * Assigns the six dependencies of a CheckIfPhoneCallRunningStep from Dagger providers. create
 * captures the providers, and injectMembers calls get on each once and writes the results. The
 * serializer and exam repository go through DispatchStep_MembersInjector, then the state holder,
 * platform delegate, online session manager and dialog registry through this class's static
 * helpers. The helpers are public, so a single field can also be set directly.
 */
package com.torbevik.flows.steps;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.domain.interfaces.PlatformDelegate;
import com.torbevik.domain.online.OnlineSessionManager;
import com.torbevik.domain.state_holder.StateHolder;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * Holds providers, not values, so the same injector can fill any number of step instances.
 */
public final class CheckIfPhoneCallRunningStep_MembersInjector implements MembersInjector<CheckIfPhoneCallRunningStep> {
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<StateHolder> stateHolderProvider;

  private final Provider<PlatformDelegate> platformDelegateProvider;

  private final Provider<OnlineSessionManager> onlineSessionManagerProvider;

  private final Provider<DialogStepRegistry> dialogRegistryProvider;

  private CheckIfPhoneCallRunningStep_MembersInjector(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StateHolder> stateHolderProvider,
      Provider<PlatformDelegate> platformDelegateProvider,
      Provider<OnlineSessionManager> onlineSessionManagerProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.stateHolderProvider = stateHolderProvider;
    this.platformDelegateProvider = platformDelegateProvider;
    this.onlineSessionManagerProvider = onlineSessionManagerProvider;
    this.dialogRegistryProvider = dialogRegistryProvider;
  }

  /**
   * If a get throws partway through, the fields assigned before it stay set and the rest keep
   * their previous values.
   */
  @Override
  public void injectMembers(CheckIfPhoneCallRunningStep instance) {
    // Base fields are set before the step's own fields, the same order every injector here uses.
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    injectStateHolder(instance, stateHolderProvider.get());
    injectPlatformDelegate(instance, platformDelegateProvider.get());
    injectOnlineSessionManager(instance, onlineSessionManagerProvider.get());
    injectDialogRegistry(instance, dialogRegistryProvider.get());
  }

  /**
   * Providers are not called here, so building the injector does no lookup.
   */
  public static MembersInjector<CheckIfPhoneCallRunningStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StateHolder> stateHolderProvider,
      Provider<PlatformDelegate> platformDelegateProvider,
      Provider<OnlineSessionManager> onlineSessionManagerProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider) {
    return new CheckIfPhoneCallRunningStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, stateHolderProvider, platformDelegateProvider, onlineSessionManagerProvider, dialogRegistryProvider);
  }

  public static void injectStateHolder(CheckIfPhoneCallRunningStep instance,
      StateHolder stateHolder) {
    instance.stateHolder = stateHolder;
  }

  /**
   * A direct write, so platformDelegate on the step cannot be private. The value is stored without
   * a null check.
   */
  public static void injectPlatformDelegate(CheckIfPhoneCallRunningStep instance,
      PlatformDelegate platformDelegate) {
    instance.platformDelegate = platformDelegate;
  }

  public static void injectOnlineSessionManager(CheckIfPhoneCallRunningStep instance,
      OnlineSessionManager onlineSessionManager) {
    instance.onlineSessionManager = onlineSessionManager;
  }

  public static void injectDialogRegistry(CheckIfPhoneCallRunningStep instance,
      DialogStepRegistry dialogRegistry) {
    instance.dialogRegistry = dialogRegistry;
  }
}
