/*
 * Assembles a KioskRepository from four inputs: the KioskApi, the SettingsManager, a Gson instance
 * and PlatformInfo. get() pulls each input from its provider and routes them, with the held
 * DataModule, through the static provideKioskRepository. That method calls the module and rejects
 * a null result.
 */
package com.torbevik.di.module;

import com.google.gson.Gson;
import com.torbevik.data.api.kiosk.KioskApi;
import com.torbevik.data.repository.kiosk.KioskRepository;
import com.torbevik.domain.models.PlatformInfo;
import com.torbevik.domain.settings.SettingsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DataModule_ProvideKioskRepositoryFactory implements Factory<KioskRepository> {
  private final DataModule module;

  private final Provider<KioskApi> apiProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<PlatformInfo> platformInfoProvider;

  private DataModule_ProvideKioskRepositoryFactory(DataModule module, Provider<KioskApi> apiProvider,
      Provider<SettingsManager> settingsManagerProvider, Provider<Gson> gsonProvider,
      Provider<PlatformInfo> platformInfoProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.gsonProvider = gsonProvider;
    this.platformInfoProvider = platformInfoProvider;
  }

  @Override
  public KioskRepository get() {
    // Arguments are fetched in turn: API, settings, Gson, then platform info. Each one is a
    // separate provider call on every get(), and a failure in one skips the rest.
    return provideKioskRepository(module, apiProvider.get(), settingsManagerProvider.get(), gsonProvider.get(), platformInfoProvider.get());
  }

  public static DataModule_ProvideKioskRepositoryFactory create(DataModule module,
      Provider<KioskApi> apiProvider, Provider<SettingsManager> settingsManagerProvider,
      Provider<Gson> gsonProvider, Provider<PlatformInfo> platformInfoProvider) {
    return new DataModule_ProvideKioskRepositoryFactory(module, apiProvider, settingsManagerProvider, gsonProvider, platformInfoProvider);
  }

  /**
   * Public and static, so the module method can be invoked directly with ready-made arguments
   * without the provider fields. The null check still applies on that route.
   */
  public static KioskRepository provideKioskRepository(DataModule instance, KioskApi api,
      SettingsManager settingsManager, Gson gson, PlatformInfo platformInfo) {
    return Preconditions.checkNotNullFromProvides(instance.provideKioskRepository(api, settingsManager, gson, platformInfo));
  }
}
