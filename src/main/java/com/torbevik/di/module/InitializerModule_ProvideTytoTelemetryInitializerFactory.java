/*
 * Supplies the Initializer from InitializerModule.provideTytoTelemetryInitializer. create stores
 * the module and seven providers: Application, TytoTelemetryWrapper, TytoBus, SettingsManager,
 * DataStore, PlatformInfo and Gson. Each get() call resolves all seven in that order and passes
 * them through the static provide method, which forwards them to the module and rejects a null
 * result. Nothing is resolved when the factory is built, and this class keeps no Initializer
 * between calls.
 */
package com.torbevik.di.module;

import android.app.Application;

import com.google.gson.Gson;
import com.torbevik.domain.data_store.DataStore;
import com.torbevik.domain.interfaces.TytoBus;
import com.torbevik.domain.models.PlatformInfo;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.feature.telemetry.TytoTelemetryWrapper;
import com.torbevik.initializer.Initializer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class InitializerModule_ProvideTytoTelemetryInitializerFactory
    implements Factory<Initializer> {
  private final InitializerModule module;

  private final Provider<Application> applicationProvider;

  /**
   * This provider yields a TytoTelemetryWrapper. The module receives that object under the
   * parameter name tytoTelemetry.
   */
  private final Provider<TytoTelemetryWrapper> tytoTelemetryProvider;

  private final Provider<TytoBus> tytoBusProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<DataStore> dataStoreProvider;

  private final Provider<PlatformInfo> platformInfoProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * The constructor is private, so create is the only route to an instance. All seven providers
   * have distinct type arguments, so if arguments are reordered here or in create, the code does
   * not compile.
   */
  private InitializerModule_ProvideTytoTelemetryInitializerFactory(
      InitializerModule module,
      Provider<Application> applicationProvider,
      Provider<TytoTelemetryWrapper> tytoTelemetryProvider,
      Provider<TytoBus> tytoBusProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<DataStore> dataStoreProvider,
      Provider<PlatformInfo> platformInfoProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.tytoTelemetryProvider = tytoTelemetryProvider;
    this.tytoBusProvider = tytoBusProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.platformInfoProvider = platformInfoProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Initializer get() {
    // Seven reads happen per call, with the Application first and Gson last. If, for example, the
    // SettingsManager provider throws, the DataStore, PlatformInfo and Gson providers are not read
    // and no Initializer is built.
    return provideTytoTelemetryInitializer(
        module,
        applicationProvider.get(),
        tytoTelemetryProvider.get(),
        tytoBusProvider.get(),
        settingsManagerProvider.get(),
        dataStoreProvider.get(),
        platformInfoProvider.get(),
        gsonProvider.get());
  }

  public static InitializerModule_ProvideTytoTelemetryInitializerFactory create(
      InitializerModule module,
      Provider<Application> applicationProvider,
      Provider<TytoTelemetryWrapper> tytoTelemetryProvider,
      Provider<TytoBus> tytoBusProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<DataStore> dataStoreProvider,
      Provider<PlatformInfo> platformInfoProvider,
      Provider<Gson> gsonProvider) {
    return new InitializerModule_ProvideTytoTelemetryInitializerFactory(
        module,
        applicationProvider,
        tytoTelemetryProvider,
        tytoBusProvider,
        settingsManagerProvider,
        dataStoreProvider,
        platformInfoProvider,
        gsonProvider);
  }

  /**
   * Callers that already hold the seven resolved objects can call this directly. get() also routes
   * through it, so both paths share the same null check.
   */
  public static Initializer provideTytoTelemetryInitializer(
      InitializerModule module,
      Application application,
      TytoTelemetryWrapper tytoTelemetry,
      TytoBus tytoBus,
      SettingsManager settingsManager,
      DataStore dataStore,
      PlatformInfo platformInfo,
      Gson gson) {
    // The module receives the objects in the same order they were resolved. A null result raises a
    // NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(
        module.provideTytoTelemetryInitializer(
            application, tytoTelemetry, tytoBus, settingsManager, dataStore, platformInfo, gson));
  }
}
