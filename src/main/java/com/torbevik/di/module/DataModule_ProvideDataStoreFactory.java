/*
 * Obtains a DataStore by handing a StorageHelper, resolved at call time, to
 * DataModule.provideDataStore, and rejects a null store.
 */
package com.torbevik.di.module;

import com.torbevik.domain.data_store.DataStore;
import com.torbevik.domain.interfaces.StorageHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DataModule_ProvideDataStoreFactory implements Factory<DataStore> {
  private final DataModule module;

  /**
   * Source of the StorageHelper; it is not touched until get() is called.
   */
  private final Provider<StorageHelper> storageHelperProvider;

  private DataModule_ProvideDataStoreFactory(DataModule module,
      Provider<StorageHelper> storageHelperProvider) {
    this.module = module;
    this.storageHelperProvider = storageHelperProvider;
  }

  @Override
  public DataStore get() {
    // Each call builds through the module again; whether the same DataStore comes back is up to
    // DataModule.
    return provideDataStore(module, storageHelperProvider.get());
  }

  public static DataModule_ProvideDataStoreFactory create(DataModule module,
      Provider<StorageHelper> storageHelperProvider) {
    return new DataModule_ProvideDataStoreFactory(module, storageHelperProvider);
  }

  public static DataStore provideDataStore(DataModule instance, StorageHelper storageHelper) {
    // A null from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideDataStore(storageHelper));
  }
}
