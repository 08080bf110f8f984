/*
 * Supplies DeviceManager objects by gathering seventeen dependencies and handing them to
 * DomainModule.provideDeviceManager. create stores the module and seventeen providers. Each get
 * call resolves every provider in the order the fields are declared and passes the results by
 * position to the static provideDeviceManager, which rejects a null result. The ChatEngine,
 * CheckupManager and DevicePairingController factories each take a DeviceManager provider, so a
 * DeviceManager sits underneath those objects, and it needs other managers such as PatientManager
 * and DeviceLogManager in turn.
 */
package com.torbevik.di.module;

import com.torbevik.data.api.device.DeviceApi;
import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.domain.data_store.DataStore;
import com.torbevik.domain.device.DeviceManager;
import com.torbevik.domain.device.DeviceScanner;
import com.torbevik.domain.device.log.DeviceLogManager;
import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.interfaces.NetworkAnalyzer;
import com.torbevik.domain.interfaces.StorageHelper;
import com.torbevik.domain.models.PlatformInfo;
import com.torbevik.domain.patient.PatientManager;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.domain.state_holder.StateHolder;
import com.torbevik.feature.telemetry.TytoTelemetry;
import com.torbevik.flows.steps.DialogStepRegistry;
import com.torbevik.ui.router.ContextProvider;
import com.torbevik.ui.router.IActionDispatcher;
import com.torbevik.web_rtc.core.ISignalingServiceWebSocketClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Silences unchecked, raw type, cast, deprecation, Kotlin-internal and field-initialization
 * nullness warnings for the provider wiring below.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class DomainModule_ProvideDeviceManagerFactory implements Factory<DeviceManager> {
  // Module on which provideDeviceManager is invoked. It is held for the factory's lifetime and
  // shared by every get call.
  private final DomainModule module;

  private final Provider<PatientManager> patientManagerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<DeviceScanner> deviceScannerProvider;

  private final Provider<DataStore> dataStoreProvider;

  private final Provider<DeviceApi> deviceApiProvider;

  private final Provider<StorageHelper> storageHelperProvider;

  private final Provider<PlatformInfo> platformInfoProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<NetworkAnalyzer> networkAnalyzerProvider;

  private final Provider<StateHolder> stateHolderProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<DeviceLogManager> deviceLogManagerProvider;

  // Despite its name, this holds a Provider of the router's ContextProvider type, not an Android
  // Context. get calls contextProvider.get() to obtain that ContextProvider instance.
  private final Provider<ContextProvider> contextProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<ISignalingServiceWebSocketClient> signalingServiceWebSocketClientProvider;

  private final Provider<DialogStepRegistry> dialogRegistryProvider;

  private final Provider<TytoTelemetry> tytoTelemetryProvider;

  // Only stores references. No provider is resolved until get, so building the factory never
  // triggers construction of any dependency.
  private DomainModule_ProvideDeviceManagerFactory(DomainModule module,
      Provider<PatientManager> patientManagerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<DeviceScanner> deviceScannerProvider, Provider<DataStore> dataStoreProvider,
      Provider<DeviceApi> deviceApiProvider, Provider<StorageHelper> storageHelperProvider,
      Provider<PlatformInfo> platformInfoProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<NetworkAnalyzer> networkAnalyzerProvider, Provider<StateHolder> stateHolderProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<DeviceLogManager> deviceLogManagerProvider, Provider<ContextProvider> contextProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<ISignalingServiceWebSocketClient> signalingServiceWebSocketClientProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<TytoTelemetry> tytoTelemetryProvider) {
    this.module = module;
    this.patientManagerProvider = patientManagerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.deviceScannerProvider = deviceScannerProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.deviceApiProvider = deviceApiProvider;
    this.storageHelperProvider = storageHelperProvider;
    this.platformInfoProvider = platformInfoProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.networkAnalyzerProvider = networkAnalyzerProvider;
    this.stateHolderProvider = stateHolderProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.deviceLogManagerProvider = deviceLogManagerProvider;
    this.contextProvider = contextProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.signalingServiceWebSocketClientProvider = signalingServiceWebSocketClientProvider;
    this.dialogRegistryProvider = dialogRegistryProvider;
    this.tytoTelemetryProvider = tytoTelemetryProvider;
  }

  @Override
  public DeviceManager get() {
    // Arguments are evaluated left to right, so PatientManager is resolved first and TytoTelemetry
    // last. If, say, the twelfth provider (deviceLogManagerProvider) throws, the last five are
    // skipped and no DeviceManager is built. Every call repeats all seventeen resolutions.
    return provideDeviceManager(module, patientManagerProvider.get(), examRepositoryProvider.get(), deviceScannerProvider.get(), dataStoreProvider.get(), deviceApiProvider.get(), storageHelperProvider.get(), platformInfoProvider.get(), settingsManagerProvider.get(), networkAnalyzerProvider.get(), stateHolderProvider.get(), dispatcherProvider.get(), deviceLogManagerProvider.get(), contextProvider.get(), analyticsReporterProvider.get(), signalingServiceWebSocketClientProvider.get(), dialogRegistryProvider.get(), tytoTelemetryProvider.get());
  }

  public static DomainModule_ProvideDeviceManagerFactory create(DomainModule module,
      Provider<PatientManager> patientManagerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<DeviceScanner> deviceScannerProvider, Provider<DataStore> dataStoreProvider,
      Provider<DeviceApi> deviceApiProvider, Provider<StorageHelper> storageHelperProvider,
      Provider<PlatformInfo> platformInfoProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<NetworkAnalyzer> networkAnalyzerProvider, Provider<StateHolder> stateHolderProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<DeviceLogManager> deviceLogManagerProvider, Provider<ContextProvider> contextProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<ISignalingServiceWebSocketClient> signalingServiceWebSocketClientProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<TytoTelemetry> tytoTelemetryProvider) {
    // Providers are passed through unchanged. To add a dependency, it has to appear in the same
    // position in the fields, the constructor, create, get and provideDeviceManager.
    return new DomainModule_ProvideDeviceManagerFactory(module, patientManagerProvider, examRepositoryProvider, deviceScannerProvider, dataStoreProvider, deviceApiProvider, storageHelperProvider, platformInfoProvider, settingsManagerProvider, networkAnalyzerProvider, stateHolderProvider, dispatcherProvider, deviceLogManagerProvider, contextProvider, analyticsReporterProvider, signalingServiceWebSocketClientProvider, dialogRegistryProvider, tytoTelemetryProvider);
  }

  // Static entry that takes already-resolved instances, so callers outside the factory can build a
  // DeviceManager the same way get does. Its parameter order mirrors the module method.
  public static DeviceManager provideDeviceManager(DomainModule instance,
      PatientManager patientManager, ExamRepository examRepository, DeviceScanner deviceScanner,
      DataStore dataStore, DeviceApi deviceApi, StorageHelper storageHelper,
      PlatformInfo platformInfo, SettingsManager settingsManager, NetworkAnalyzer networkAnalyzer,
      StateHolder stateHolder, IActionDispatcher dispatcher, DeviceLogManager deviceLogManager,
      ContextProvider contextProvider, AnalyticsEventsManager analyticsReporter,
      ISignalingServiceWebSocketClient signalingServiceWebSocketClient,
      DialogStepRegistry dialogRegistry, TytoTelemetry tytoTelemetry) {
    // If the module method returns null, this throws a NullPointerException, so get never hands a
    // null DeviceManager to a dependent such as the pairing controller.
    return Preconditions.checkNotNullFromProvides(instance.provideDeviceManager(patientManager, examRepository, deviceScanner, dataStore, deviceApi, storageHelper, platformInfo, settingsManager, networkAnalyzer, stateHolder, dispatcher, deviceLogManager, contextProvider, analyticsReporter, signalingServiceWebSocketClient, dialogRegistry, tytoTelemetry));
  }
}
