/*
 * Creates a Retrofit from four pieces: a DataStore, an OkHttpClient, a CallAdapter.Factory and a
 * Gson. get() resolves those providers in that order and passes them, with the held DataModule, to
 * provideLightTokenRetrofit. That method calls the module and throws NullPointerException on a
 * null result. A Retrofit produced here can be fed to a LightTokenApi factory through that
 * factory's Retrofit provider.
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

public final class DataModule_ProvideLightTokenRetrofitFactory implements Factory<Retrofit> {
  private final DataModule module;

  private final Provider<DataStore> dataStoreProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<CallAdapter.Factory> callAdapterFactoryProvider;

  private final Provider<Gson> gsonProvider;

  private DataModule_ProvideLightTokenRetrofitFactory(DataModule module,
      Provider<DataStore> dataStoreProvider, Provider<OkHttpClient> okHttpClientProvider,
      Provider<CallAdapter.Factory> callAdapterFactoryProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.dataStoreProvider = dataStoreProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.callAdapterFactoryProvider = callAdapterFactoryProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Retrofit get() {
    // All four providers are resolved on each call. A new OkHttpClient or Gson may therefore be
    // built per Retrofit unless those providers hand back a shared instance.
    return provideLightTokenRetrofit(module, dataStoreProvider.get(), okHttpClientProvider.get(), callAdapterFactoryProvider.get(), gsonProvider.get());
  }

  public static DataModule_ProvideLightTokenRetrofitFactory create(DataModule module,
      Provider<DataStore> dataStoreProvider, Provider<OkHttpClient> okHttpClientProvider,
      Provider<CallAdapter.Factory> callAdapterFactoryProvider, Provider<Gson> gsonProvider) {
    return new DataModule_ProvideLightTokenRetrofitFactory(module, dataStoreProvider, okHttpClientProvider, callAdapterFactoryProvider, gsonProvider);
  }

  public static Retrofit provideLightTokenRetrofit(DataModule instance, DataStore dataStore,
      OkHttpClient okHttpClient, CallAdapter.Factory callAdapterFactory, Gson gson) {
    return Preconditions.checkNotNullFromProvides(instance.provideLightTokenRetrofit(dataStore, okHttpClient, callAdapterFactory, gson));
  }
}
