/*
 * Supplies a GeneralRepository by pulling a GeneralApi and a ConfigurationApi from their providers
 * and handing both, with the held DataModule, to DataModule.provideGeneralRepository. The instance
 * method get() and the static provideGeneralRepository follow one path, so the null check applies
 * whichever is used.
 */
package com.torbevik.di.module;

import com.torbevik.data.api.configuration.ConfigurationApi;
import com.torbevik.data.api.general.GeneralApi;
import com.torbevik.data.repository.general.GeneralRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DataModule_ProvideGeneralRepositoryFactory implements Factory<GeneralRepository> {
  private final DataModule module;

  private final Provider<GeneralApi> generalApiProvider;

  private final Provider<ConfigurationApi> configurationApiProvider;

  private DataModule_ProvideGeneralRepositoryFactory(DataModule module,
      Provider<GeneralApi> generalApiProvider, Provider<ConfigurationApi> configurationApiProvider) {
    this.module = module;
    this.generalApiProvider = generalApiProvider;
    this.configurationApiProvider = configurationApiProvider;
  }

  @Override
  public GeneralRepository get() {
    // Each call resolves both providers again, general API first and then configuration API, by
    // Java's left-to-right argument order. It then asks the module for a result; nothing is cached
    // in this class.
    return provideGeneralRepository(module, generalApiProvider.get(), configurationApiProvider.get());
  }

  public static DataModule_ProvideGeneralRepositoryFactory create(DataModule module,
      Provider<GeneralApi> generalApiProvider, Provider<ConfigurationApi> configurationApiProvider) {
    return new DataModule_ProvideGeneralRepositoryFactory(module, generalApiProvider, configurationApiProvider);
  }

  public static GeneralRepository provideGeneralRepository(DataModule instance, GeneralApi generalApi,
      ConfigurationApi configurationApi) {
    return Preconditions.checkNotNullFromProvides(instance.provideGeneralRepository(generalApi, configurationApi));
  }
}
