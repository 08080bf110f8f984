/*
 * Supplies ServiceController instances by pulling five collaborators from their providers and
 * handing them to DomainModule.provideServiceController: analytics events manager, settings
 * manager, device manager, state holder and signaling WebSocket client. The private constructor
 * makes create() the entry point. The factory keeps only the module and the provider references,
 * so every get() resolves all five dependencies anew and calls the module method again. The static
 * provideServiceController can also be called directly with already-resolved objects, which skips
 * the providers.
 */
package com.torbevik.di.module;

import com.torbevik.domain.device.DeviceManager;
import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.service_controller.ServiceController;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.domain.state_holder.StateHolder;
import com.torbevik.web_rtc.core.ISignalingServiceWebSocketClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DomainModule_ProvideServiceControllerFactory implements Factory<ServiceController> {
  private final DomainModule module;

  /**
   * Holds the AnalyticsEventsManager provider under the analyticsReporter name; it feeds the first
   * argument of the module method.
   */
  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<DeviceManager> deviceManagerProvider;

  private final Provider<StateHolder> stateHolderProvider;

  private final Provider<ISignalingServiceWebSocketClient> signalingServiceWebSocketClientProvider;

  private DomainModule_ProvideServiceControllerFactory(DomainModule module,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<DeviceManager> deviceManagerProvider,
      Provider<StateHolder> stateHolderProvider,
      Provider<ISignalingServiceWebSocketClient> signalingServiceWebSocketClientProvider) {
    this.module = module;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.deviceManagerProvider = deviceManagerProvider;
    this.stateHolderProvider = stateHolderProvider;
    this.signalingServiceWebSocketClientProvider = signalingServiceWebSocketClientProvider;
  }

  @Override
  public ServiceController get() {
    // Providers are queried left to right in the module method's parameter order, so any side
    // effects of resolving one dependency happen before the next is requested.
    return provideServiceController(module, analyticsReporterProvider.get(), settingsManagerProvider.get(), deviceManagerProvider.get(), stateHolderProvider.get(), signalingServiceWebSocketClientProvider.get());
  }

  public static DomainModule_ProvideServiceControllerFactory create(DomainModule module,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<DeviceManager> deviceManagerProvider,
      Provider<StateHolder> stateHolderProvider,
      Provider<ISignalingServiceWebSocketClient> signalingServiceWebSocketClientProvider) {
    return new DomainModule_ProvideServiceControllerFactory(module, analyticsReporterProvider, settingsManagerProvider, deviceManagerProvider, stateHolderProvider, signalingServiceWebSocketClientProvider);
  }

  public static ServiceController provideServiceController(DomainModule instance,
      AnalyticsEventsManager analyticsEventsManager, SettingsManager settingsManager,
      DeviceManager deviceManager, StateHolder stateHolder,
      ISignalingServiceWebSocketClient signalingServiceWebSocketClient) {
    // A null return from the module method makes checkNotNullFromProvides throw a
    // NullPointerException instead of passing null into the graph.
    return Preconditions.checkNotNullFromProvides(instance.provideServiceController(analyticsEventsManager, settingsManager, deviceManager, stateHolder, signalingServiceWebSocketClient));
  }
}
