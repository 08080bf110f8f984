/*
 * Turns the Retrofit from its provider into a KioskApi via DataModule.provideKioskApi, with a
 * non-null check on the result.
 */
package com.torbevik.di.module;

import com.torbevik.data.api.kiosk.KioskApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class DataModule_ProvideKioskApiFactory implements Factory<KioskApi> {
  private final DataModule module;

  private final Provider<Retrofit> retrofitProvider;

  private DataModule_ProvideKioskApiFactory(DataModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public KioskApi get() {
    // The Retrofit is taken from the provider at each get(), so the KioskApi is built from
    // whichever Retrofit that provider returns at the time of the call.
    return provideKioskApi(module, retrofitProvider.get());
  }

  public static DataModule_ProvideKioskApiFactory create(DataModule module,
      Provider<Retrofit> retrofitProvider) {
    return new DataModule_ProvideKioskApiFactory(module, retrofitProvider);
  }

  public static KioskApi provideKioskApi(DataModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideKioskApi(retrofit));
  }
}
