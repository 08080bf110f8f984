/*
 * Builds DevicePairingWizardQrController objects for Dagger by delegating to
 * DomainModule.provideDevicePairingWizardQrController. create() stores the module and eight
 * dependency providers. Each later get() resolves all eight, in parameter order, and passes the
 * results to the static provide method. That method forwards them to the module and rejects a null
 * result, so callers receive whatever non-null object the module returns.
 */
package com.torbevik.di.module;

import com.torbevik.domain.device.DeviceManager;
import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.interfaces.TytoBus;
import com.torbevik.domain.pairing.DevicePairingWizardQrController;
import com.torbevik.domain.service_controller.ServiceController;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.domain.state_holder.StateHolder;
import com.torbevik.flows.steps.DialogStepRegistry;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * As a Factory it is itself a Provider, so it can be passed wherever a
 * Provider<DevicePairingWizardQrController> is expected. It keeps no built controller, so two
 * get() calls run the module method twice.
 */
public final class DomainModule_ProvideDevicePairingWizardQrControllerFactory implements Factory<DevicePairingWizardQrController> {
  /**
   * Does the actual construction; every get() ends in a call on this module.
   */
  private final DomainModule module;

  private final Provider<StateHolder> stateHolderProvider;

  private final Provider<DeviceManager> deviceManagerProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<DialogStepRegistry> dialogRegistryProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<ServiceController> serviceControllerProvider;

  private final Provider<TytoBus> tytoBusProvider;

  /**
   * Private, so instances come only from create(). It only stores references and resolves nothing,
   * so no dependency is built until get() runs.
   */
  private DomainModule_ProvideDevicePairingWizardQrControllerFactory(DomainModule module,
      Provider<StateHolder> stateHolderProvider, Provider<DeviceManager> deviceManagerProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<ServiceController> serviceControllerProvider,
      Provider<TytoBus> tytoBusProvider) {
    this.module = module;
    this.stateHolderProvider = stateHolderProvider;
    this.deviceManagerProvider = deviceManagerProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.dialogRegistryProvider = dialogRegistryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.serviceControllerProvider = serviceControllerProvider;
    this.tytoBusProvider = tytoBusProvider;
  }

  @Override
  public DevicePairingWizardQrController get() {
    // Java evaluates arguments left to right, so the providers are queried in this order:
    // StateHolder, DeviceManager, AnalyticsEventsManager, SettingsManager, DialogStepRegistry,
    // IActionDispatcher, ServiceController, TytoBus. If one throws, the later ones are not queried
    // and no controller is made.
    return provideDevicePairingWizardQrController(module, stateHolderProvider.get(), deviceManagerProvider.get(), analyticsReporterProvider.get(), settingsManagerProvider.get(), dialogRegistryProvider.get(), dispatcherProvider.get(), serviceControllerProvider.get(), tytoBusProvider.get());
  }

  /**
   * Each call returns a new factory wrapping the given provider references; none of them is
   * resolved here.
   */
  public static DomainModule_ProvideDevicePairingWizardQrControllerFactory create(
      DomainModule module, Provider<StateHolder> stateHolderProvider,
      Provider<DeviceManager> deviceManagerProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<ServiceController> serviceControllerProvider,
      Provider<TytoBus> tytoBusProvider) {
    return new DomainModule_ProvideDevicePairingWizardQrControllerFactory(module, stateHolderProvider, deviceManagerProvider, analyticsReporterProvider, settingsManagerProvider, dialogRegistryProvider, dispatcherProvider, serviceControllerProvider, tytoBusProvider);
  }

  /**
   * Takes already-resolved values rather than providers, so it can be called directly with
   * instances in hand. checkNotNullFromProvides throws NullPointerException when the module method
   * returns null, instead of letting the null reach the caller.
   */
  public static DevicePairingWizardQrController provideDevicePairingWizardQrController(
      DomainModule instance, StateHolder stateHolder, DeviceManager deviceManager,
      AnalyticsEventsManager analyticsEventsManager, SettingsManager settingsManager,
      DialogStepRegistry dialogStepRegistry, IActionDispatcher dispatcher,
      ServiceController serviceController, TytoBus tytoBus) {
    return Preconditions.checkNotNullFromProvides(instance.provideDevicePairingWizardQrController(stateHolder, deviceManager, analyticsEventsManager, settingsManager, dialogStepRegistry, dispatcher, serviceController, tytoBus));
  }
}
