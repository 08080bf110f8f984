/*
 * Fills the dependency fields of a GoToTdPairingStep that was built without them. create stores
 * six providers, and each injectMembers call pulls one value from every provider and writes it
 * straight into the step's fields. The flow serializer and exam repository go through
 * DispatchStep_MembersInjector's setters, and the other four go through the static setters here,
 * which other injectors in this package reuse for their own step types. Nothing is cached between
 * calls.
 */
package com.torbevik.flows.steps.device;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.domain.device.DeviceManager;
import com.torbevik.domain.flow.FlowManager;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.ui.router.ContextProvider;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class GoToTdPairingStep_MembersInjector implements MembersInjector<GoToTdPairingStep> {
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<DeviceManager> deviceManagerProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<FlowManager> flowManagerProvider;

  private final Provider<ContextProvider> contextProvider;

  /**
   * Private, so create is the only way to build one. It only stores the providers and calls none
   * of them, so no dependency is resolved until injectMembers runs.
   */
  private GoToTdPairingStep_MembersInjector(Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<DeviceManager> deviceManagerProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<FlowManager> flowManagerProvider, Provider<ContextProvider> contextProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.deviceManagerProvider = deviceManagerProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.flowManagerProvider = flowManagerProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Calls get on each provider in field order and assigns the results. Whether two injected steps
   * share an object depends on how that binding is scoped, not on this class.
   */
  @Override
  public void injectMembers(GoToTdPairingStep instance) {
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    injectDeviceManager(instance, deviceManagerProvider.get());
    injectDispatcher(instance, dispatcherProvider.get());
    injectFlowManager(instance, flowManagerProvider.get());
    injectContextProvider(instance, contextProvider.get());
  }

  public static MembersInjector<GoToTdPairingStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<DeviceManager> deviceManagerProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<FlowManager> flowManagerProvider, Provider<ContextProvider> contextProvider) {
    return new GoToTdPairingStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, deviceManagerProvider, dispatcherProvider, flowManagerProvider, contextProvider);
  }

  /**
   * Public and static so injectors for other step types can set this field. It is a bare
   * assignment with no null check, and it compiles only while deviceManager is visible from this
   * package on GoToTdPairingStep.
   */
  public static void injectDeviceManager(GoToTdPairingStep instance, DeviceManager deviceManager) {
    instance.deviceManager = deviceManager;
  }

  public static void injectDispatcher(GoToTdPairingStep instance, IActionDispatcher dispatcher) {
    instance.dispatcher = dispatcher;
  }

  public static void injectFlowManager(GoToTdPairingStep instance, FlowManager flowManager) {
    instance.flowManager = flowManager;
  }

  public static void injectContextProvider(GoToTdPairingStep instance,
      ContextProvider contextProvider) {
    instance.contextProvider = contextProvider;
  }
}
