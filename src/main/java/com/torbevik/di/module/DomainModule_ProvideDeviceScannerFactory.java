/*
 * Builds DeviceScanner objects by passing nine resolved dependencies to
 * DomainModule.provideDeviceScanner. create() captures the module plus one Provider per
 * dependency. Each get() pulls a value from every provider, in the constructor's parameter order.
 * The static provideDeviceScanner then forwards those values to the module and throws if the
 * module yields null. The factory holds no scanner, so every get() repeats the whole sequence.
 */
package com.torbevik.di.module;

import com.torbevik.domain.data_store.DataStore;
import com.torbevik.domain.device.DeviceScanner;
import com.torbevik.domain.device.log.DeviceLogManager;
import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.interfaces.NetworkAnalyzer;
import com.torbevik.domain.interfaces.TytoBus;
import com.torbevik.domain.models.PlatformInfo;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.domain.state_holder.StateHolder;
import com.torbevik.web_rtc.core.ISignalingServiceWebSocketClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DomainModule_ProvideDeviceScannerFactory implements Factory<DeviceScanner> {
  /**
   * Receives every provideDeviceScanner call; the same module instance is used for the whole life
   * of this factory.
   */
  private final DomainModule module;

  private final Provider<PlatformInfo> platformInfoProvider;

  private final Provider<NetworkAnalyzer> networkAnalyzerProvider;

  private final Provider<StateHolder> stateHolderProvider;

  private final Provider<DeviceLogManager> deviceLogManagerProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<DataStore> dataStoreProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<TytoBus> tytoBusProvider;

  /**
   * Last of the nine providers, so the signaling client is resolved only after every other
   * dependency has been obtained.
   */
  private final Provider<ISignalingServiceWebSocketClient> signalingServiceWebSocketClientProvider;

  /**
   * Reachable only through create(). It performs assignments only, so building the factory never
   * triggers creation of PlatformInfo, NetworkAnalyzer or any other dependency.
   */
  private DomainModule_ProvideDeviceScannerFactory(DomainModule module,
      Provider<PlatformInfo> platformInfoProvider,
      Provider<NetworkAnalyzer> networkAnalyzerProvider,
      Provider<StateHolder> stateHolderProvider,
      Provider<DeviceLogManager> deviceLogManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<DataStore> dataStoreProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<TytoBus> tytoBusProvider,
      Provider<ISignalingServiceWebSocketClient> signalingServiceWebSocketClientProvider) {
    this.module = module;
    this.platformInfoProvider = platformInfoProvider;
    this.networkAnalyzerProvider = networkAnalyzerProvider;
    this.stateHolderProvider = stateHolderProvider;
    this.deviceLogManagerProvider = deviceLogManagerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.tytoBusProvider = tytoBusProvider;
    this.signalingServiceWebSocketClientProvider = signalingServiceWebSocketClientProvider;
  }

  @Override
  public DeviceScanner get() {
    // Each call asks all nine providers again; whether they hand back shared or new objects is
    // decided by the providers, not here. If any provider throws, the exception propagates and the
    // module method is not called.
    return provideDeviceScanner(module, platformInfoProvider.get(), networkAnalyzerProvider.get(), stateHolderProvider.get(), deviceLogManagerProvider.get(), settingsManagerProvider.get(), dataStoreProvider.get(), analyticsReporterProvider.get(), tytoBusProvider.get(), signalingServiceWebSocketClientProvider.get());
  }

  /**
   * Returns a new factory on every call; code that wants a single shared factory has to keep the
   * result.
   */
  public static DomainModule_ProvideDeviceScannerFactory create(DomainModule module,
      Provider<PlatformInfo> platformInfoProvider,
      Provider<NetworkAnalyzer> networkAnalyzerProvider,
      Provider<StateHolder> stateHolderProvider,
      Provider<DeviceLogManager> deviceLogManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<DataStore> dataStoreProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<TytoBus> tytoBusProvider,
      Provider<ISignalingServiceWebSocketClient> signalingServiceWebSocketClientProvider) {
    return new DomainModule_ProvideDeviceScannerFactory(module, platformInfoProvider, networkAnalyzerProvider, stateHolderProvider, deviceLogManagerProvider, settingsManagerProvider, dataStoreProvider, analyticsReporterProvider, tytoBusProvider, signalingServiceWebSocketClientProvider);
  }

  /**
   * Usable with values already in hand. checkNotNullFromProvides turns a null from the module into
   * a NullPointerException, so a DeviceScanner returned from here is never null.
   */
  public static DeviceScanner provideDeviceScanner(DomainModule instance, PlatformInfo platformInfo,
      NetworkAnalyzer networkAnalyzer, StateHolder stateHolder, DeviceLogManager deviceLogManager,
      SettingsManager settingsManager, DataStore dataStore,
      AnalyticsEventsManager analyticsEventsManager, TytoBus tytoBus,
      ISignalingServiceWebSocketClient signalingServiceWebSocketClient) {
    return Preconditions.checkNotNullFromProvides(instance.provideDeviceScanner(platformInfo, networkAnalyzer, stateHolder, deviceLogManager, settingsManager, dataStore, analyticsEventsManager, tytoBus, signalingServiceWebSocketClient));
  }
}
