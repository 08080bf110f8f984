/*
 * Produces the Retrofit instance by combining a DataStore, an OkHttpClient, a CallAdapter.Factory
 * and a Gson, each fetched from its provider, inside DataModule.provideRetrofit. get() resolves
 * the four providers and forwards them to the static provideRetrofit, which rejects a null result
 * with a NullPointerException.
 */
package com.torbevik.di.module;

import com.google.gson.Gson;
import com.torbevik.domain.data_store.DataStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;

public final class DataModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final DataModule module;

  private final Provider<DataStore> dataStoreProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  /**
   * Supplies the CallAdapter.Factory, which is passed unchanged to the module method.
   */
  private final Provider<CallAdapter.Factory> callAdapterFactoryProvider;

  private final Provider<Gson> gsonProvider;

  private DataModule_ProvideRetrofitFactory(DataModule module, Provider<DataStore> dataStoreProvider,
      Provider<OkHttpClient> okHttpClientProvider, Provider<CallAdapter.Factory> callAdapterFactoryProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.dataStoreProvider = dataStoreProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.callAdapterFactoryProvider = callAdapterFactoryProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Retrofit get() {
    // This factory holds no built Retrofit; each get() resolves all four providers and calls the
    // module method again.
    return provideRetrofit(module, dataStoreProvider.get(), okHttpClientProvider.get(), callAdapterFactoryProvider.get(), gsonProvider.get());
  }

  public static DataModule_ProvideRetrofitFactory create(DataModule module,
      Provider<DataStore> dataStoreProvider, Provider<OkHttpClient> okHttpClientProvider,
      Provider<CallAdapter.Factory> callAdapterFactoryProvider, Provider<Gson> gsonProvider) {
    return new DataModule_ProvideRetrofitFactory(module, dataStoreProvider, okHttpClientProvider, callAdapterFactoryProvider, gsonProvider);
  }

  /**
   * Static entry point that bypasses the providers; its arguments go to the module in the same
   * order they are taken here.
   */
  public static Retrofit provideRetrofit(DataModule instance, DataStore dataStore,
      OkHttpClient okHttpClient, CallAdapter.Factory callAdapterFactory, Gson gson) {
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofit(dataStore, okHttpClient, callAdapterFactory, gson));
  }
}
