/*
 * Hands the DataStore from its provider to DataModule.provideHostInterceptor and returns the
 * resulting OkHttp Interceptor, throwing NullPointerException if the module returns null.
 */
package com.torbevik.di.module;

import com.torbevik.domain.data_store.DataStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.Interceptor;

public final class DataModule_ProvideHostInterceptorFactory implements Factory<Interceptor> {
  private final DataModule module;

  private final Provider<DataStore> dataStoreProvider;

  private DataModule_ProvideHostInterceptorFactory(DataModule module,
      Provider<DataStore> dataStoreProvider) {
    this.module = module;
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public Interceptor get() {
    // The data store is fetched anew and the module is called again on every get(). Reuse of one
    // interceptor across calls therefore depends on how the module or the provider scopes it, not
    // on this class.
    return provideHostInterceptor(module, dataStoreProvider.get());
  }

  public static DataModule_ProvideHostInterceptorFactory create(DataModule module,
      Provider<DataStore> dataStoreProvider) {
    return new DataModule_ProvideHostInterceptorFactory(module, dataStoreProvider);
  }

  public static Interceptor provideHostInterceptor(DataModule instance, DataStore dataStore) {
    return Preconditions.checkNotNullFromProvides(instance.provideHostInterceptor(dataStore));
  }
}
