/*
 * Supplies AcademyApi by having DataModule build it from a Retrofit instance. get resolves
 * Retrofit from its provider and passes it to the static provide method, which rejects a null
 * result.
 */
package com.torbevik.di.module;

import com.torbevik.data.api.academy.AcademyApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class DataModule_ProvideAcademyApiFactory implements Factory<AcademyApi> {
  private final DataModule module;

  private final Provider<Retrofit> retrofitProvider;

  private DataModule_ProvideAcademyApiFactory(DataModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AcademyApi get() {
    // Each get call runs provideAcademyApi again, so this factory itself reuses no AcademyApi
    // between calls.
    return provideAcademyApi(module, retrofitProvider.get());
  }

  public static DataModule_ProvideAcademyApiFactory create(DataModule module,
      Provider<Retrofit> retrofitProvider) {
    return new DataModule_ProvideAcademyApiFactory(module, retrofitProvider);
  }

  public static AcademyApi provideAcademyApi(DataModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideAcademyApi(retrofit));
  }
}
