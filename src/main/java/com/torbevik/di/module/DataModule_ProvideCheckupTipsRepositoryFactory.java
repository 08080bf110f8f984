/*
 * Assembles a CheckupTipsRepository from two dependencies, a ConfigurationApi and a DataStore,
 * each fetched from its own provider when get() runs. The static provideCheckupTipsRepository
 * passes both to the module and refuses a null result.
 */
package com.torbevik.di.module;

import com.torbevik.data.api.configuration.ConfigurationApi;
import com.torbevik.data.repository.checkup_tips.CheckupTipsRepository;
import com.torbevik.domain.data_store.DataStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DataModule_ProvideCheckupTipsRepositoryFactory implements Factory<CheckupTipsRepository> {
  private final DataModule module;

  private final Provider<ConfigurationApi> configurationApiProvider;

  private final Provider<DataStore> dataStoreProvider;

  /**
   * Keeps providers, not values, so neither dependency is created before the first get().
   */
  private DataModule_ProvideCheckupTipsRepositoryFactory(DataModule module,
      Provider<ConfigurationApi> configurationApiProvider,
      Provider<DataStore> dataStoreProvider) {
    this.module = module;
    this.configurationApiProvider = configurationApiProvider;
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public CheckupTipsRepository get() {
    // Arguments are evaluated left to right: the configuration API is resolved before the data
    // store, and an exception from the first skips the second and the module call.
    return provideCheckupTipsRepository(module, configurationApiProvider.get(), dataStoreProvider.get());
  }

  public static DataModule_ProvideCheckupTipsRepositoryFactory create(DataModule module,
      Provider<ConfigurationApi> configurationApiProvider,
      Provider<DataStore> dataStoreProvider) {
    return new DataModule_ProvideCheckupTipsRepositoryFactory(module, configurationApiProvider, dataStoreProvider);
  }

  public static CheckupTipsRepository provideCheckupTipsRepository(DataModule instance,
      ConfigurationApi configurationApi, DataStore dataStore) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideCheckupTipsRepository(configurationApi, dataStore));
  }
}
