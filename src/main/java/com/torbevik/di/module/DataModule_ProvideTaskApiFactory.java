/*
 * Creates a CcmApi by resolving the Retrofit provider and passing it to DataModule.provideTaskApi.
 * The bound type is CcmApi even though the method names say task.
 */
package com.torbevik.di.module;

import com.torbevik.data.api.tasks.CcmApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class DataModule_ProvideTaskApiFactory implements Factory<CcmApi> {
  private final DataModule module;

  private final Provider<Retrofit> retrofitProvider;

  private DataModule_ProvideTaskApiFactory(DataModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CcmApi get() {
    // Retrofit is resolved anew on each get().
    return provideTaskApi(module, retrofitProvider.get());
  }

  public static DataModule_ProvideTaskApiFactory create(DataModule module,
      Provider<Retrofit> retrofitProvider) {
    return new DataModule_ProvideTaskApiFactory(module, retrofitProvider);
  }

  public static CcmApi provideTaskApi(DataModule instance, Retrofit retrofit) {
    // A null CcmApi from the module causes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideTaskApi(retrofit));
  }
}
