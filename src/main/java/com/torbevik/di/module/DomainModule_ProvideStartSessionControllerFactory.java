/*
 * Supplies StartSessionController instances by resolving six collaborators and passing them to
 * DomainModule.provideStartSessionController: action dispatcher, patient manager, online session
 * manager, state holder, flow manager and device manager. The factory is built through create()
 * and keeps one provider per dependency next to the module. On each get() it resolves all six in
 * parameter order before calling the module method, with no caching at this level. The static
 * provideStartSessionController accepts already-resolved objects for callers that bypass the
 * providers.
 */
package com.torbevik.di.module;

import com.torbevik.domain.device.DeviceManager;
import com.torbevik.domain.flow.FlowManager;
import com.torbevik.domain.online.OnlineSessionManager;
import com.torbevik.domain.online.start.StartSessionController;
import com.torbevik.domain.patient.PatientManager;
import com.torbevik.domain.state_holder.StateHolder;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DomainModule_ProvideStartSessionControllerFactory implements Factory<StartSessionController> {
  private final DomainModule module;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<PatientManager> patientManagerProvider;

  private final Provider<OnlineSessionManager> onlineSessionManagerProvider;

  private final Provider<StateHolder> stateHolderProvider;

  /**
   * FlowManager is also the input of the smart-checkup and Teladoc flow manager factories, so the
   * same type feeds several flow-related bindings.
   */
  private final Provider<FlowManager> flowManagerProvider;

  private final Provider<DeviceManager> deviceManagerProvider;

  /**
   * Only stores the providers; nothing is resolved until get() runs.
   */
  private DomainModule_ProvideStartSessionControllerFactory(DomainModule module,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<PatientManager> patientManagerProvider,
      Provider<OnlineSessionManager> onlineSessionManagerProvider,
      Provider<StateHolder> stateHolderProvider, Provider<FlowManager> flowManagerProvider,
      Provider<DeviceManager> deviceManagerProvider) {
    this.module = module;
    this.dispatcherProvider = dispatcherProvider;
    this.patientManagerProvider = patientManagerProvider;
    this.onlineSessionManagerProvider = onlineSessionManagerProvider;
    this.stateHolderProvider = stateHolderProvider;
    this.flowManagerProvider = flowManagerProvider;
    this.deviceManagerProvider = deviceManagerProvider;
  }

  @Override
  public StartSessionController get() {
    // If any provider throws, the ones after it in this argument list are never queried and no
    // controller is created.
    return provideStartSessionController(module, dispatcherProvider.get(), patientManagerProvider.get(), onlineSessionManagerProvider.get(), stateHolderProvider.get(), flowManagerProvider.get(), deviceManagerProvider.get());
  }

  public static DomainModule_ProvideStartSessionControllerFactory create(DomainModule module,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<PatientManager> patientManagerProvider,
      Provider<OnlineSessionManager> onlineSessionManagerProvider,
      Provider<StateHolder> stateHolderProvider, Provider<FlowManager> flowManagerProvider,
      Provider<DeviceManager> deviceManagerProvider) {
    return new DomainModule_ProvideStartSessionControllerFactory(module, dispatcherProvider, patientManagerProvider, onlineSessionManagerProvider, stateHolderProvider, flowManagerProvider, deviceManagerProvider);
  }

  public static StartSessionController provideStartSessionController(DomainModule instance,
      IActionDispatcher dispatcher, PatientManager patientManager,
      OnlineSessionManager onlineSessionManager, StateHolder stateHolder,
      FlowManager flowManager, DeviceManager deviceManager) {
    // checkNotNullFromProvides converts a null module result into a NullPointerException at
    // injection time.
    return Preconditions.checkNotNullFromProvides(instance.provideStartSessionController(dispatcher, patientManager, onlineSessionManager, stateHolder, flowManager, deviceManager));
  }
}
