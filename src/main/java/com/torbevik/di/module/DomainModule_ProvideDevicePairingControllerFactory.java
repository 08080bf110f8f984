/*
 * Supplies DevicePairingController objects by passing eight dependencies, among them a
 * DeviceManager, a StateHolder and a TytoBus, into DomainModule.provideDevicePairingController.
 * create builds the factory around the module and eight providers. Each get call resolves them in
 * order, from the dialog registry to the bus, then goes through the static
 * provideDevicePairingController, which throws instead of returning null. Because one input is a
 * DeviceManager provider, the cost and failure modes of get include whatever that provider does to
 * produce a DeviceManager.
 */
package com.torbevik.di.module;

import com.torbevik.domain.device.DeviceManager;
import com.torbevik.domain.device.DevicePairingController;
import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.interfaces.StorageHelper;
import com.torbevik.domain.interfaces.TytoBus;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.domain.state_holder.StateHolder;
import com.torbevik.flows.steps.DialogStepRegistry;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class DomainModule_ProvideDevicePairingControllerFactory implements Factory<DevicePairingController> {
  // Module whose provideDevicePairingController builds the controller. It is stored once and
  // reused by every get call.
  private final DomainModule module;

  private final Provider<DialogStepRegistry> dialogRegistryProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<StateHolder> stateHolderProvider;

  private final Provider<DeviceManager> deviceManagerProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<StorageHelper> storageHelperProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<TytoBus> tytoBusProvider;

  // The constructor only stores the eight providers. Resolution waits until get, so creating the
  // factory has no side effects on the dependencies.
  private DomainModule_ProvideDevicePairingControllerFactory(DomainModule module,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<StateHolder> stateHolderProvider, Provider<DeviceManager> deviceManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<StorageHelper> storageHelperProvider,
      Provider<IActionDispatcher> dispatcherProvider, Provider<TytoBus> tytoBusProvider) {
    this.module = module;
    this.dialogRegistryProvider = dialogRegistryProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.stateHolderProvider = stateHolderProvider;
    this.deviceManagerProvider = deviceManagerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.storageHelperProvider = storageHelperProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.tytoBusProvider = tytoBusProvider;
  }

  @Override
  public DevicePairingController get() {
    // Resolution runs left to right: dialog registry, analytics manager, state holder,
    // DeviceManager, settings manager, storage helper, dispatcher, then TytoBus. If the
    // DeviceManager provider throws, the last four providers are never asked and no controller is
    // built. Nothing is cached, so each call builds a fresh controller through the module.
    return provideDevicePairingController(module, dialogRegistryProvider.get(), analyticsReporterProvider.get(), stateHolderProvider.get(), deviceManagerProvider.get(), settingsManagerProvider.get(), storageHelperProvider.get(), dispatcherProvider.get(), tytoBusProvider.get());
  }

  public static DomainModule_ProvideDevicePairingControllerFactory create(DomainModule module,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<StateHolder> stateHolderProvider, Provider<DeviceManager> deviceManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<StorageHelper> storageHelperProvider,
      Provider<IActionDispatcher> dispatcherProvider, Provider<TytoBus> tytoBusProvider) {
    // This is the way to get the factory, since the constructor is private. The providers are kept
    // as given, with no null checks at this point.
    return new DomainModule_ProvideDevicePairingControllerFactory(module, dialogRegistryProvider, analyticsReporterProvider, stateHolderProvider, deviceManagerProvider, settingsManagerProvider, storageHelperProvider, dispatcherProvider, tytoBusProvider);
  }

  public static DevicePairingController provideDevicePairingController(DomainModule instance,
      DialogStepRegistry dialogRegistry, AnalyticsEventsManager analyticsReporter,
      StateHolder stateHolder, DeviceManager deviceManager, SettingsManager settingsManager,
      StorageHelper storageHelper, IActionDispatcher dispatcher, TytoBus tytoBus) {
    // checkNotNullFromProvides turns a null from the module method into a NullPointerException, so
    // injection sites never receive a null DevicePairingController.
    return Preconditions.checkNotNullFromProvides(instance.provideDevicePairingController(dialogRegistry, analyticsReporter, stateHolder, deviceManager, settingsManager, storageHelper, dispatcher, tytoBus));
  }
}
