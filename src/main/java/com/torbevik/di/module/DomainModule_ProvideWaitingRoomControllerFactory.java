/*
 * Assembles a WaitingRoomController from fourteen collaborators by handing them to
 * DomainModule.provideWaitingRoomController. They cover state, services, online session,
 * dispatching, flows, storage, data store, settings, patients, platform, dialog steps, devices,
 * exams and visits. create only records the module and the fourteen providers, so no dependency is
 * touched until get() runs. get() resolves each provider once per call and forwards to the static
 * provideWaitingRoomController, which can also be used directly when the instances are already at
 * hand. The module's result must be non-null, or a NullPointerException is thrown.
 */
package com.torbevik.di.module;

import com.torbevik.data.repository.visit.VisitRepository;
import com.torbevik.domain.data_store.DataStore;
import com.torbevik.domain.device.DeviceManager;
import com.torbevik.domain.exam.ExamManager;
import com.torbevik.domain.flow.FlowManager;
import com.torbevik.domain.interfaces.PlatformDelegate;
import com.torbevik.domain.interfaces.StorageHelper;
import com.torbevik.domain.online.OnlineSessionManager;
import com.torbevik.domain.patient.PatientManager;
import com.torbevik.domain.service_controller.ServiceController;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.domain.state_holder.StateHolder;
import com.torbevik.domain.waiting_room.WaitingRoomController;
import com.torbevik.flows.steps.DialogStepRegistry;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DomainModule_ProvideWaitingRoomControllerFactory implements Factory<WaitingRoomController> {
  /**
   * This is the module whose provideWaitingRoomController does the actual construction. A null
   * value here is only detected when get() dereferences it.
   */
  private final DomainModule module;

  /**
   * The fields hold providers rather than resolved instances, so each dependency is fetched at
   * get() time. Whether the same object comes back each time depends on the provider.
   */
  private final Provider<StateHolder> stateHolderProvider;

  private final Provider<ServiceController> serviceControllerProvider;

  private final Provider<OnlineSessionManager> onlineSessionManagerProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<FlowManager> flowManagerProvider;

  private final Provider<StorageHelper> storageHelperProvider;

  private final Provider<DataStore> dataStoreProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<PatientManager> patientManagerProvider;

  private final Provider<PlatformDelegate> platformDelegateProvider;

  private final Provider<DialogStepRegistry> dialogRegistryProvider;

  private final Provider<DeviceManager> deviceManagerProvider;

  private final Provider<ExamManager> examManagerProvider;

  private final Provider<VisitRepository> visitRepositoryProvider;

  /**
   * The constructor is private, so create is the single construction path. It stores its arguments
   * without null checks.
   */
  private DomainModule_ProvideWaitingRoomControllerFactory(DomainModule module,
      Provider<StateHolder> stateHolderProvider,
      Provider<ServiceController> serviceControllerProvider,
      Provider<OnlineSessionManager> onlineSessionManagerProvider,
      Provider<IActionDispatcher> dispatcherProvider, Provider<FlowManager> flowManagerProvider,
      Provider<StorageHelper> storageHelperProvider, Provider<DataStore> dataStoreProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<PatientManager> patientManagerProvider,
      Provider<PlatformDelegate> platformDelegateProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<DeviceManager> deviceManagerProvider, Provider<ExamManager> examManagerProvider,
      Provider<VisitRepository> visitRepositoryProvider) {
    this.module = module;
    this.stateHolderProvider = stateHolderProvider;
    this.serviceControllerProvider = serviceControllerProvider;
    this.onlineSessionManagerProvider = onlineSessionManagerProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.flowManagerProvider = flowManagerProvider;
    this.storageHelperProvider = storageHelperProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.patientManagerProvider = patientManagerProvider;
    this.platformDelegateProvider = platformDelegateProvider;
    this.dialogRegistryProvider = dialogRegistryProvider;
    this.deviceManagerProvider = deviceManagerProvider;
    this.examManagerProvider = examManagerProvider;
    this.visitRepositoryProvider = visitRepositoryProvider;
  }

  @Override
  public WaitingRoomController get() {
    // Each get() makes fourteen Provider.get() calls, left to right from the state holder to the
    // visit repository, then one module call. For example, if the ninth provider (patient manager)
    // throws, the last five providers and the module method never run. The result is not cached,
    // so two get() calls repeat all fifteen calls.
    return provideWaitingRoomController(module, stateHolderProvider.get(), serviceControllerProvider.get(), onlineSessionManagerProvider.get(), dispatcherProvider.get(), flowManagerProvider.get(), storageHelperProvider.get(), dataStoreProvider.get(), settingsManagerProvider.get(), patientManagerProvider.get(), platformDelegateProvider.get(), dialogRegistryProvider.get(), deviceManagerProvider.get(), examManagerProvider.get(), visitRepositoryProvider.get());
  }

  /**
   * Argument order here mirrors the constructor and the get() call. Every parameter has a distinct
   * Provider type, so swapping two providers fails to compile rather than wiring the wrong
   * dependency.
   */
  public static DomainModule_ProvideWaitingRoomControllerFactory create(DomainModule module,
      Provider<StateHolder> stateHolderProvider,
      Provider<ServiceController> serviceControllerProvider,
      Provider<OnlineSessionManager> onlineSessionManagerProvider,
      Provider<IActionDispatcher> dispatcherProvider, Provider<FlowManager> flowManagerProvider,
      Provider<StorageHelper> storageHelperProvider, Provider<DataStore> dataStoreProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<PatientManager> patientManagerProvider,
      Provider<PlatformDelegate> platformDelegateProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<DeviceManager> deviceManagerProvider, Provider<ExamManager> examManagerProvider,
      Provider<VisitRepository> visitRepositoryProvider) {
    return new DomainModule_ProvideWaitingRoomControllerFactory(module, stateHolderProvider, serviceControllerProvider, onlineSessionManagerProvider, dispatcherProvider, flowManagerProvider, storageHelperProvider, dataStoreProvider, settingsManagerProvider, patientManagerProvider, platformDelegateProvider, dialogRegistryProvider, deviceManagerProvider, examManagerProvider, visitRepositoryProvider);
  }

  /**
   * The method is static so the module method can be called with ready-made instances, bypassing
   * providers. The same fourteen values reach the module in the same order as they do from get().
   */
  public static WaitingRoomController provideWaitingRoomController(DomainModule instance,
      StateHolder stateHolder, ServiceController serviceController,
      OnlineSessionManager onlineSessionManager, IActionDispatcher dispatcher,
      FlowManager flowManager, StorageHelper storageHelper, DataStore dataStore,
      SettingsManager settingsManager, PatientManager patientManager,
      PlatformDelegate platformDelegate, DialogStepRegistry dialogRegistry,
      DeviceManager deviceManager, ExamManager examManager, VisitRepository visitRepository) {
    // checkNotNullFromProvides returns its argument unchanged when it is non-null and throws
    // NullPointerException otherwise, so callers of get() never receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideWaitingRoomController(stateHolder, serviceController, onlineSessionManager, dispatcher, flowManager, storageHelper, dataStore, settingsManager, patientManager, platformDelegate, dialogRegistry, deviceManager, examManager, visitRepository));
  }
}
