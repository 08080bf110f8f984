/*
 * Builds a Gson instance by passing the DataStore from its provider to DataModule.provideGson, and
 * rejects a null result.
 */
package com.torbevik.di.module;

import com.google.gson.Gson;
import com.torbevik.domain.data_store.DataStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DataModule_ProvideGsonFactory implements Factory<Gson> {
  private final DataModule module;

  private final Provider<DataStore> dataStoreProvider;

  private DataModule_ProvideGsonFactory(DataModule module, Provider<DataStore> dataStoreProvider) {
    this.module = module;
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public Gson get() {
    return provideGson(module, dataStoreProvider.get());
  }

  public static DataModule_ProvideGsonFactory create(DataModule module,
      Provider<DataStore> dataStoreProvider) {
    return new DataModule_ProvideGsonFactory(module, dataStoreProvider);
  }

  public static Gson provideGson(DataModule instance, DataStore dataStore) {
    // checkNotNullFromProvides returns the value unchanged when it is non-null and throws
    // NullPointerException otherwise. A module method that yields null therefore fails here rather
    // than at the point of injection.
    return Preconditions.checkNotNullFromProvides(instance.provideGson(dataStore));
  }
}
