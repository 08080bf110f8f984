/*
 * Supplies an ISignalingServiceWebSocketClient by calling
 * AppModule.provideISignalingServiceWebSocketClient with eight collaborators, among them a
 * DialogStepRegistry, a UserApi and a TytoBus. create stores the module and the eight Providers.
 * get() resolves them in the module method's parameter order and routes the call through the
 * static provideISignalingServiceWebSocketClient, which also serves callers holding ready
 * instances and refuses a null client. Nothing is cached here, so every get() asks the module
 * again.
 */
package com.torbevik.di.module;

import com.torbevik.data.api.user.UserApi;
import com.torbevik.data.repository.user.UserRepository;
import com.torbevik.domain.data_store.DataStore;
import com.torbevik.domain.interfaces.NetworkAnalyzer;
import com.torbevik.domain.interfaces.TytoBus;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.flows.steps.DialogStepRegistry;
import com.torbevik.ui.router.IActionDispatcher;
import com.torbevik.web_rtc.core.ISignalingServiceWebSocketClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppModule_ProvideISignalingServiceWebSocketClientFactory implements Factory<ISignalingServiceWebSocketClient> {
  private final AppModule module;

  private final Provider<DialogStepRegistry> dialogRegistryProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<NetworkAnalyzer> networkAnalyzerProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<UserApi> userApiProvider;

  private final Provider<TytoBus> tytoBusProvider;

  private final Provider<DataStore> dataStoreProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  /**
   * Only stores what create passes in. No Provider is called yet, so building the factory
   * constructs none of the collaborators.
   */
  private AppModule_ProvideISignalingServiceWebSocketClientFactory(AppModule module,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<NetworkAnalyzer> networkAnalyzerProvider,
      Provider<IActionDispatcher> dispatcherProvider, Provider<UserApi> userApiProvider,
      Provider<TytoBus> tytoBusProvider, Provider<DataStore> dataStoreProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.module = module;
    this.dialogRegistryProvider = dialogRegistryProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.networkAnalyzerProvider = networkAnalyzerProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.userApiProvider = userApiProvider;
    this.tytoBusProvider = tytoBusProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public ISignalingServiceWebSocketClient get() {
    // Resolves the eight Providers left to right, dialog registry first and user repository last.
    // A throw from one stops the rest, and the module method is skipped.
    return provideISignalingServiceWebSocketClient(module, dialogRegistryProvider.get(), settingsManagerProvider.get(), networkAnalyzerProvider.get(), dispatcherProvider.get(), userApiProvider.get(), tytoBusProvider.get(), dataStoreProvider.get(), userRepositoryProvider.get());
  }

  public static AppModule_ProvideISignalingServiceWebSocketClientFactory create(AppModule module,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<NetworkAnalyzer> networkAnalyzerProvider,
      Provider<IActionDispatcher> dispatcherProvider, Provider<UserApi> userApiProvider,
      Provider<TytoBus> tytoBusProvider, Provider<DataStore> dataStoreProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new AppModule_ProvideISignalingServiceWebSocketClientFactory(module, dialogRegistryProvider, settingsManagerProvider, networkAnalyzerProvider, dispatcherProvider, userApiProvider, tytoBusProvider, dataStoreProvider, userRepositoryProvider);
  }

  /**
   * The parameter order here, from dialogRegistry through userRepository, is the order the module
   * method takes, and both get() and any direct caller must supply values in it.
   */
  public static ISignalingServiceWebSocketClient provideISignalingServiceWebSocketClient(
      AppModule module, DialogStepRegistry dialogRegistry, SettingsManager settingsManager,
      NetworkAnalyzer networkAnalyzer, IActionDispatcher dispatcher, UserApi userApi,
      TytoBus tytoBus, DataStore dataStore, UserRepository userRepository) {
    // Throws a NullPointerException if the module returns null; otherwise the client is returned
    // as is.
    return Preconditions.checkNotNullFromProvides(module.provideISignalingServiceWebSocketClient(dialogRegistry, settingsManager, networkAnalyzer, dispatcher, userApi, tytoBus, dataStore, userRepository));
  }
}
