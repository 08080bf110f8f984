/*
 * Supplies a SecurityRepository assembled by DataModule.provideSecurityRepository from a
 * SecurityApi, a PlatformInfo, a DataStore and a Gson. The factory keeps the module and one
 * provider per input. get() resolves all four providers and hands them to the static method, which
 * checks that the module did not return null.
 */
package com.torbevik.di.module;

import com.google.gson.Gson;
import com.torbevik.data.api.security.SecurityApi;
import com.torbevik.data.repository.security.SecurityRepository;
import com.torbevik.domain.data_store.DataStore;
import com.torbevik.domain.models.PlatformInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DataModule_ProvideSecurityRepositoryFactory implements Factory<SecurityRepository> {
  private final DataModule module;

  private final Provider<SecurityApi> securityApiProvider;

  private final Provider<PlatformInfo> platformInfoProvider;

  private final Provider<DataStore> dataStoreProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * Private, so instances come only from create; the providers are stored as given, without
   * checks.
   */
  private DataModule_ProvideSecurityRepositoryFactory(DataModule module,
      Provider<SecurityApi> securityApiProvider, Provider<PlatformInfo> platformInfoProvider,
      Provider<DataStore> dataStoreProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.securityApiProvider = securityApiProvider;
    this.platformInfoProvider = platformInfoProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public SecurityRepository get() {
    // Providers are resolved in the module method's parameter order: api, platform info, data
    // store, then Gson. Every get() repeats this.
    return provideSecurityRepository(module, securityApiProvider.get(), platformInfoProvider.get(), dataStoreProvider.get(), gsonProvider.get());
  }

  public static DataModule_ProvideSecurityRepositoryFactory create(DataModule module,
      Provider<SecurityApi> securityApiProvider, Provider<PlatformInfo> platformInfoProvider,
      Provider<DataStore> dataStoreProvider, Provider<Gson> gsonProvider) {
    return new DataModule_ProvideSecurityRepositoryFactory(module, securityApiProvider, platformInfoProvider, dataStoreProvider, gsonProvider);
  }

  public static SecurityRepository provideSecurityRepository(DataModule instance,
      SecurityApi securityApi, PlatformInfo platformInfo, DataStore dataStore, Gson gson) {
    // A null from the module throws NullPointerException rather than being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideSecurityRepository(securityApi, platformInfo, dataStore, gson));
  }
}
