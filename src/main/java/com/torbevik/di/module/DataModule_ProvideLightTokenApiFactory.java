/*
 * Produces a LightTokenApi by passing a Retrofit from its provider to
 * DataModule.provideLightTokenApi. A null from the module ends in NullPointerException.
 */
package com.torbevik.di.module;

import com.torbevik.data.api.light_token.LightTokenApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

/**
 * The Retrofit provider is typed only as Retrofit, so which Retrofit it receives is decided by
 * whatever provider is handed to create(). One example is the one from provideLightTokenRetrofit.
 */
public final class DataModule_ProvideLightTokenApiFactory implements Factory<LightTokenApi> {
  private final DataModule module;

  private final Provider<Retrofit> retrofitProvider;

  private DataModule_ProvideLightTokenApiFactory(DataModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LightTokenApi get() {
    return provideLightTokenApi(module, retrofitProvider.get());
  }

  public static DataModule_ProvideLightTokenApiFactory create(DataModule module,
      Provider<Retrofit> retrofitProvider) {
    return new DataModule_ProvideLightTokenApiFactory(module, retrofitProvider);
  }

  public static LightTokenApi provideLightTokenApi(DataModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideLightTokenApi(retrofit));
  }
}
