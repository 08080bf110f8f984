/*
 * Yields a ChimeApi by passing a Retrofit, taken from its provider, to DataModule.provideChimeApi.
 */
package com.torbevik.di.module;

import com.torbevik.data.api.chime.ChimeApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class DataModule_ProvideChimeApiFactory implements Factory<ChimeApi> {
  private final DataModule module;

  private final Provider<Retrofit> retrofitProvider;

  private DataModule_ProvideChimeApiFactory(DataModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ChimeApi get() {
    // No caching: every get() fetches Retrofit and calls the module again.
    return provideChimeApi(module, retrofitProvider.get());
  }

  public static DataModule_ProvideChimeApiFactory create(DataModule module,
      Provider<Retrofit> retrofitProvider) {
    return new DataModule_ProvideChimeApiFactory(module, retrofitProvider);
  }

  /**
   * Usable directly with a ready Retrofit; a null ChimeApi from the module raises
   * NullPointerException.
   */
  public static ChimeApi provideChimeApi(DataModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideChimeApi(retrofit));
  }
}
