/*
 * Turns the Retrofit from its provider into a PatientApi via DataModule.providePatientApi. get()
 * delegates to the static providePatientApi, which performs the module call and the non-null
 * check.
 */
package com.torbevik.di.module;

import com.torbevik.data.api.patient.PatientApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class DataModule_ProvidePatientApiFactory implements Factory<PatientApi> {
  private final DataModule module;

  /**
   * Whichever Retrofit this provider yields at each get() is the one the PatientApi is built from.
   * The choice is made by the provider given to create().
   */
  private final Provider<Retrofit> retrofitProvider;

  private DataModule_ProvidePatientApiFactory(DataModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PatientApi get() {
    return providePatientApi(module, retrofitProvider.get());
  }

  public static DataModule_ProvidePatientApiFactory create(DataModule module,
      Provider<Retrofit> retrofitProvider) {
    return new DataModule_ProvidePatientApiFactory(module, retrofitProvider);
  }

  public static PatientApi providePatientApi(DataModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.providePatientApi(retrofit));
  }
}
